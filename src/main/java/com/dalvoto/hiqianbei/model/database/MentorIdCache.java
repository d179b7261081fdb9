package com.dalvoto.hiqianbei.model.database;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * One cached mentor id of the mentors tab, saved per user by MentorIdCacheStore.
 */
public class MentorIdCache extends RealmObject {
    @PrimaryKey
    private String mentorId;
    private String userId;

    public String getMentorId() {
        return mentorId;
    }

    public void setMentorId(String mentorId) {
        this.mentorId = mentorId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
