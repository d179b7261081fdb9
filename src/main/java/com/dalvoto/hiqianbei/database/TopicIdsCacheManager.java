package com.dalvoto.hiqianbei.database;

import android.text.TextUtils;

import com.dalvoto.hiqianbei.model.database.TopicIdsCache;

import io.realm.aq;
import io.realm.r;

import java.util.ArrayList;
import java.util.List;

public class TopicIdsCacheManager {
    /**
     * A null list or an empty userId does nothing, and empty ids in the list are skipped.
     */
    public void saveTopicIds(List<String> topicIds, String userId) {
        if ((topicIds != null) && (!TextUtils.isEmpty(userId))) {
            r realm = RealmHolder.getRealm();
            if (topicIds.size() > 0) {
                realm.f();
                for (String topidId : topicIds) {
                    if (!TextUtils.isEmpty(topidId)) {
                        TopicIdsCache temp = new TopicIdsCache();
                        temp.setTopicId(topidId);
                        temp.setUserId(userId);
                        realm.b(temp);
                    }
                }

                realm.g();
            }

            realm.close();
        }
    }

    /**
     * Removes every cached id for userId; rows of other users are not touched.
     */
    public void clearTopicIds(String userId) {
        if (!TextUtils.isEmpty(userId)) {
            r realm = RealmHolder.getRealm();
            realm.f();
            aq<TopicIdsCache> realmList = realm.c(TopicIdsCache.class).a("userId", userId).g();
            if ((realmList != null) && (realmList.size() > 0)) {
                realmList.clear();
                realm.g();
            } else {
                realm.h();
            }

            realm.close();
        }
    }

    /**
     * Never returns null, and an unknown user gives an empty list. userId is not checked for
     * emptiness here.
     */
    public List<String> getTopicIds(String userId) {
        List<String> topicIds = new ArrayList<>();
        r realm = RealmHolder.getRealm();
        aq<TopicIdsCache> realmList = realm.c(TopicIdsCache.class).a("userId", userId).g();
        if ((realmList != null) && (realmList.size() > 0)) {
            for (TopicIdsCache cache : realmList) {
                topicIds.add(cache.getTopicId());
            }
        }

        realm.close();

        return topicIds;
    }

    public void replaceTopicIds(List<String> topicIds, String userId) {
        // Clearing does not depend on topicIds, so a null or empty list leaves the user with no
        // cached ids.
        clearTopicIds(userId);
        saveTopicIds(topicIds, userId);
    }
}
