package com.dalvoto.hiqianbei.database;

import com.dalvoto.hiqianbei.model.database.CallDuration;

import io.realm.Realm;

/**
 * Keeps the talk time of the running call per order, so the latest count survives the call
 * screen.
 */
public class CallDurationCache {

    /**
     * Replaces the order's saved duration with seconds.
     */
    public void saveDuration(String orderId, int seconds) {
        CallDuration duration = new CallDuration();
        duration.setOrderId(orderId);
        duration.setDuration(seconds);
        Realm realm = RealmHolder.getRealm();
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(duration);
        realm.commitTransaction();
        realm.close();
    }
}
