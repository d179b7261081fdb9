/*
 * Wraps one cloud-stored Topic record: the text fields, price (amount and currency), duration,
 * tags, publish date and state are read by key. getMentor follows the mentor pointer with a cast
 * to Mentor, so it throws ClassCastException if that pointer was loaded as another subclass.
 */
package com.dalvoto.hiqianbei.model.lean;

import android.os.Parcelable;

import com.avos.avoscloud.AVClassName;
import com.avos.avoscloud.AVObject;

import java.util.Date;
import java.util.List;

@AVClassName("Topic")
public class Topic extends Base {

    public static final Parcelable.Creator CREATOR = AVObject.AVObjectCreator.instance;

    public String getTitle() {
        return getString("title");
    }

    public String getSummary() {
        return getString("summary");
    }

    public String getContent() {
        return getString("content");
    }

    public String getCurrency() {
        return getString("currency");
    }

    public int getAmount() {
        return getInt("amount");
    }

    public int getDuration() {
        return getInt("duration");
    }

    public List getTags() {
        return getList("tags");
    }

    public Date getPublishAt() {
        return getDate("publishAt");
    }

    public Mentor getMentor(){
        return (Mentor)getAVObject("mentor");
    }

    public int getState() {
        return getInt("state");
    }

    /**
     * These state codes use the same numbers as Mentor's MENTOR_STATE constants, with 0 meaning
     * draft instead of init.
     */
    public static final int TOPIC_STATE_DRAFT = 0;
    public static final int TOPIC_STATE_VERIFY = 100;
    public static final int TOPIC_STATE_REJECT = 110;
    public static final int TOPIC_STATE_OFFLINE = 120;
    public static final int TOPIC_STATE_ONLINE = 130;
    public static final int TOPIC_STATE_RECEIVE = 140;
}
