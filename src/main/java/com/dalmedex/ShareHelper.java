/*
 * Static helpers that take any Context and build the store URL from its package name. One opens
 * this app's store listing; the other shares a fixed Hindi description of the app followed by that
 * link.
 */
package com.dalmedex;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class ShareHelper {
    public static void openStorePage(Context context){
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName())));

    }
    public static void shareStory(Context context)
    {
        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, "एलोवेरा के फायदे");
        String linkURL="https://play.google.com/store/apps/details?id=" + context.getPackageName();
        String text="एलोवेरा के फायदे\n\n\nएलोवेरा एक औषधि के रूप में जानी जाती है। इसका उपयोग प्राचीन समय से एक संजीवनी बूटी की तरह कई रोगों के इलाज के लिए किया जा रहा है।\n" +
                "इस ऍप में हमने प्राकृतिक एलोवेरा आधारित 50+ सबसे उत्तम और दैनिक जीवन में काम आने वाले घरेलु नुस्खों का संकलन दिया है जो की बहुत सारे रोगों के उपचार में अत्यंत लाभकारी है\n\n";
        intent.putExtra(Intent.EXTRA_TEXT, text.concat(linkURL));
        // The chooser lets the user pick the receiving app on each share.
        context.startActivity(Intent.createChooser(intent,"choose one"));
    }
}
