/*
 * Plain data holder for one database row: an id plus name, heading, HTML body and tag strings.
 */
package com.dalmedex;

public class StoryEntry {
    public String name,heading,body,tag;
    public int id;
    public StoryEntry(int id,String name,String heading,String body,String tag)
    {
        this.id=id;
        this.name=name;
        this.heading=heading;
        this.body=body;
        this.tag=tag;
    }
}
