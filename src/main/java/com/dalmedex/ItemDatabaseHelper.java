/*
 * Creates a SQLite database with one table of stories and fills it from STORIES the first time the
 * database file is created. It then reads every row back as StoryEntry objects in id order.
 * onCreate is the only place that inserts rows, and the version stays 1, so edits to STORIES reach
 * only databases that are created after the edit. getItems opens the readable database on demand
 * and closes only its cursor.
 */
package com.dalmedex;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * Keeps the stories in their own table, filled with the rows below when the database is first
 * created.
 */
public class ItemDatabaseHelper extends SQLiteOpenHelper {
    // name, heading, body (HTML), tag
    static final String[][] STORIES={
            {"त्वचा की जलन के लिए एलोवेरा","जलन और धूप से झुलसी त्वचा",
                    "<p>एलोवेरा की ताज़ी पत्ती काटकर उसका <b>जेल</b> निकालें।</p><p>इसे जली या धूप से झुलसी त्वचा पर हल्के हाथ से लगाएँ और सूखने दें।<br>दिन में दो-तीन बार दोहराएँ।</p>","त्वचा"},
            {"बालों के लिए एलोवेरा","रूसी और रूखे बालों का उपाय",
                    "<p>दो चम्मच एलोवेरा जेल में एक चम्मच <b>नारियल तेल</b> मिलाएँ।</p><p>सिर की त्वचा पर लगाकर आधा घंटा छोड़ दें, फिर धो लें।</p>","बाल"},
            {"पाचन के लिए एलोवेरा जूस","कब्ज़ और पेट की गर्मी",
                    "<p>सुबह खाली पेट दो चम्मच <b>एलोवेरा जूस</b> एक गिलास पानी में मिलाकर पिएँ।</p><p>गर्भवती महिलाएँ इसे डॉक्टर की सलाह के बिना न लें।</p>","पेट"}
    };
    public ItemDatabaseHelper(Context context)
    {
        // A null cursor factory gives default cursors, and version 1 makes SQLiteOpenHelper call
        // onCreate only when the file does not yet exist.
        super(context,"stories.db",null,1);
    }
    @Override
    public void onCreate(SQLiteDatabase db) {
        // On a fresh table AUTOINCREMENT gives ids 1, 2, 3 in insertion order, so ordering by id
        // in getItems keeps the order of STORIES.
        db.execSQL("CREATE TABLE items(id INTEGER PRIMARY KEY AUTOINCREMENT,name TEXT,heading TEXT,body TEXT,tag TEXT)");
        // Each inner array must have at least four entries (name, heading, body, tag); a shorter
        // one throws ArrayIndexOutOfBoundsException here.
        for(String[] story:STORIES)
        {
            ContentValues values=new ContentValues();
            values.put("name",story[0]);
            values.put("heading",story[1]);
            values.put("body",story[2]);
            values.put("tag",story[3]);
            db.insert("items",null,values);
        }
    }
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
    public ArrayList<StoryEntry> getItems()
    {
        ArrayList<StoryEntry> items=new ArrayList<>();
        // This column order fixes the indexes read below: id 0, name 1, heading 2, body 3, tag 4;
        // rows sort by ascending id.
        Cursor cursor=getReadableDatabase().query("items",new String[]{"id","name","heading","body","tag"},null,null,null,null,"id");
        while(cursor.moveToNext())
        {
            items.add(new StoryEntry(cursor.getInt(0),cursor.getString(1),cursor.getString(2),cursor.getString(3),cursor.getString(4)));
        }
        // Only the cursor is closed; the helper keeps owning the open database.
        cursor.close();
        return items;
    }
}
