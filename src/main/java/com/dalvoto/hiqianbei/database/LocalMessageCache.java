/*
 * Reads one direction of a chat from the app's Realm: all stored messages whose sender is ownerId
 * and whose receiver is targetId, sorted by timestamp, returned as detached copies.
 */
package com.dalvoto.hiqianbei.database;

import com.dalvoto.hiqianbei.model.database.FieldCommon;
import com.dalvoto.hiqianbei.model.database.LocalMessage;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

/**
 * Chat messages kept on this device, read per pair of users.
 */
public class LocalMessageCache {

    /**
     * Copies of the messages ownerId sent to targetId, oldest first; never null.
     */
    public List<LocalMessage> getConversation(String ownerId, String targetId) {
        List<LocalMessage> messages = new ArrayList<>();
        Realm realm = RealmHolder.getRealm();
        // Only rows from ownerId to targetId match, so the other side's replies need a second call
        // with the two ids swapped.
        RealmResults<LocalMessage> result = realm.where(LocalMessage.class)
                .equalTo(FieldCommon.FIELD_FROM, ownerId)
                .equalTo(FieldCommon.FIELD_TO, targetId)
                .findAllSorted(FieldCommon.FIELD_TIMESTAMP, Sort.ASCENDING);
        for (LocalMessage row : result) {
            // Managed rows can't be read after realm.close(), so each field is copied into a new
            // unmanaged LocalMessage that stays usable afterwards.
            LocalMessage message = new LocalMessage();
            message.setLocalMessageId(row.getLocalMessageId());
            message.setMsgType(row.getMsgType());
            message.setFromId(row.getFromId());
            message.setToId(row.getToId());
            message.setTimestamp(row.getTimestamp());
            message.setLocalContent(row.getLocalContent());
            messages.add(message);
        }
        // Closing must come after the loop, since the copy step still reads the managed rows.
        realm.close();
        return messages;
    }
}
