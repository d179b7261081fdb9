package com.dalvoto.hiqianbei.database;

import com.dalvoto.hiqianbei.HiApplication;

import io.realm.Realm;
import io.realm.RealmConfiguration;

/**
 * Opens the app's one Realm. Every caller closes the instance it gets.
 */
public class RealmHolder {

    private static RealmConfiguration configuration;

    private static RealmConfiguration getConfiguration() {
        if (configuration == null) {
            configuration = new RealmConfiguration.Builder(HiApplication.getAppContext()).build();
        }
        return configuration;
    }

    public static Realm getRealm() {
        return Realm.getInstance(getConfiguration());
    }

    /**
     * Drops every cached row: search history, id caches, banners, push marks and call durations.
     */
    public static void deleteRealm() {
        Realm.deleteRealm(getConfiguration());
    }
}
