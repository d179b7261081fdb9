package com.dalvoto.hiqianbei.database;

import com.dalvoto.hiqianbei.model.database.FieldCommon;
import com.dalvoto.hiqianbei.model.database.ReceivedPushMessage;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.Date;

/**
 * Remembers which pushes were already shown, by push log id.
 */
public class ReceivedPushMessageCache {

    /**
     * Returns a copy of the stored mark, or null when the id was never saved.
     */
    public ReceivedPushMessage getReceived(String pushLogId) {
        ReceivedPushMessage message = null;
        Realm realm = RealmHolder.getRealm();
        RealmResults<ReceivedPushMessage> result = realm.where(ReceivedPushMessage.class).equalTo(FieldCommon.FIELD_PUSH_LG_ID, pushLogId).findAll();
        if (result.size() > 0) {
            message = new ReceivedPushMessage();
            message.setPushLogId(result.get(0).getPushLogId());
            message.setReceived(result.get(0).isReceived());
            message.setReceiveTime(result.get(0).getReceiveTime());
        }
        realm.close();
        return message;
    }

    /**
     * Saves or replaces the mark for pushLogId, stamped with the current time.
     */
    public void saveReceived(String pushLogId, boolean received) {
        ReceivedPushMessage message = new ReceivedPushMessage();
        message.setPushLogId(pushLogId);
        message.setReceived(received);
        message.setReceiveTime(new Date().getTime());
        Realm realm = RealmHolder.getRealm();
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(message);
        realm.commitTransaction();
        realm.close();
    }
}
