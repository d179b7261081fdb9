package com.dalvoto.hiqianbei.model.database;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * One cached topic id of the home feed, saved per user by TopicIdsCacheManager.
 */
public class TopicIdsCache extends RealmObject {
    @PrimaryKey
    private String topicId;
    private String userId;

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
