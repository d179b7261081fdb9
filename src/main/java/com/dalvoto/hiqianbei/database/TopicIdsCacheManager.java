/*
 * Keeps a per-user set of topic ids in Realm, one TopicIdsCache row per id. Each method opens and
 * closes its own Realm from RealmHolder. replaceTopicIds runs clearTopicIds and then saveTopicIds
 * as two separate transactions, so the user's rows are absent between them.
 */
package com.dalvoto.hiqianbei.database;

import android.text.TextUtils;

import com.dalvoto.hiqianbei.model.database.TopicIdsCache;

import io.realm.RealmResults;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

public class TopicIdsCacheManager {
    /**
     * A null list or empty userId does nothing, and an empty list opens no transaction. Empty ids
     * are skipped, and copyToRealmOrUpdate overwrites a row with the same primary key instead of
     * failing on a duplicate.
     */
    public void saveTopicIds(List<String> topicIds, String userId) {
        if ((topicIds != null) && (!TextUtils.isEmpty(userId))) {
            Realm realm = RealmHolder.getRealm();
            if (topicIds.size() > 0) {
                realm.beginTransaction();
                for (String topidId : topicIds) {
                    if (!TextUtils.isEmpty(topidId)) {
                        TopicIdsCache temp = new TopicIdsCache();
                        temp.setTopicId(topidId);
                        temp.setUserId(userId);
                        realm.copyToRealmOrUpdate(temp);
                    }
                }

                realm.commitTransaction();
            }

            realm.close();
        }
    }

    public void clearTopicIds(String userId) {
        if (!TextUtils.isEmpty(userId)) {
            Realm realm = RealmHolder.getRealm();
            realm.beginTransaction();
            RealmResults<TopicIdsCache> realmList = realm.where(TopicIdsCache.class).equalTo("userId", userId).findAll();
            if ((realmList != null) && (realmList.size() > 0)) {
                realmList.clear();
                realm.commitTransaction();
            } else {
                realm.cancelTransaction();
            }

            realm.close();
        }
    }

    /**
     * Never returns null: no matching rows gives an empty list. Only the id strings are copied
     * out, so the list stays valid after the close.
     */
    public List<String> getTopicIds(String userId) {
        List<String> topicIds = new ArrayList<>();
        Realm realm = RealmHolder.getRealm();
        RealmResults<TopicIdsCache> realmList = realm.where(TopicIdsCache.class).equalTo("userId", userId).findAll();
        if ((realmList != null) && (realmList.size() > 0)) {
            for (TopicIdsCache cache : realmList) {
                topicIds.add(cache.getTopicId());
            }
        }

        realm.close();

        return topicIds;
    }

    public void replaceTopicIds(List<String> topicIds, String userId) {
        clearTopicIds(userId);
        saveTopicIds(topicIds, userId);
    }
}
