package com.dalvoto.hiqianbei.database;

import android.text.TextUtils;

import com.dalvoto.hiqianbei.model.database.FieldCommon;
import com.dalvoto.hiqianbei.model.database.MentorIdCache;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the last mentor id list per user, for when listMentors cannot be reached. Works like
 * TopicIdsCacheManager.
 */
public class MentorIdCacheStore {

    /**
     * Removes the user's cached ids, then saves mentorIds; a null list leaves the user with none.
     * Empty ids are skipped, and an empty userId does nothing.
     */
    public void replaceMentorIds(List<String> mentorIds, String userId) {
        if (!TextUtils.isEmpty(userId)) {
            Realm realm = RealmHolder.getRealm();
            realm.beginTransaction();
            realm.where(MentorIdCache.class).equalTo(FieldCommon.FIELD_USER_ID, userId).findAll().clear();
            if (mentorIds != null) {
                for (String mentorId : mentorIds) {
                    if (!TextUtils.isEmpty(mentorId)) {
                        MentorIdCache cache = new MentorIdCache();
                        cache.setMentorId(mentorId);
                        cache.setUserId(userId);
                        realm.copyToRealmOrUpdate(cache);
                    }
                }
            }
            realm.commitTransaction();
            realm.close();
        }
    }

    /**
     * Never returns null; an unknown user gives an empty list.
     */
    public List<String> getMentorIds(String userId) {
        List<String> mentorIds = new ArrayList<>();
        Realm realm = RealmHolder.getRealm();
        RealmResults<MentorIdCache> caches = realm.where(MentorIdCache.class).equalTo(FieldCommon.FIELD_USER_ID, userId).findAll();
        for (MentorIdCache cache : caches) {
            mentorIds.add(cache.getMentorId());
        }
        realm.close();
        return mentorIds;
    }
}
