package com.dalmedex;

/**
 * Fixed content: the usage tags that the list places between the stories, with the remedy article
 * of each (same index), and the other apps that the exit screen shows.
 */
public class RemedyCatalog {
    /**
     * usageTags[i] goes with remedyArticles[i], so both arrays must have the same length.
     */
    public static String[] usageTags={"एलोवेरा जेल कैसे निकालें","एलोवेरा लगाने में सावधानियाँ"};
    public static String[] remedyArticles={
            "<p>सबसे मोटी निचली पत्ती चुनें और जड़ के पास से काटें।</p><p>पीला रस बह जाने दें, फिर छिलका हटाकर <b>पारदर्शी जेल</b> चम्मच से निकाल लें।</p>",
            "<p>पहली बार लगाने से पहले कलाई पर थोड़ा जेल लगाकर <b>एलर्जी</b> की जाँच करें।</p><p>गहरे घाव पर न लगाएँ।</p>"
    };
    /**
     * appPackages, appTitles and appIcons pair by index, and the exit grid shows one cell per
     * package.
     */
    public static String[] appPackages={"com.dalmedex.sample.neem","com.dalmedex.sample.tulsi"};
    public static String[] appTitles={"नीम के फायदे","तुलसी के फायदे"};
    public static int[] appIcons={R.drawable.app_neem,R.drawable.app_tulsi};
}
