package com.dalvoto.hiqianbei.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Process-wide handoff of objects between screens: the sender puts an object under a key (usually
 * its objectId) and passes only the key in the intent; the receiver gets it and removes it.
 */
public class DataCache {

    private static DataCache instance;

    private final Map<String, Object> values = new HashMap<String, Object>();

    public static synchronized DataCache getInstance() {
        if (instance == null) {
            instance = new DataCache();
        }
        return instance;
    }

    public synchronized void put(String key, Object value) {
        values.put(key, value);
    }

    /**
     * Returns null when nothing is stored under the key.
     */
    public synchronized Object get(String key) {
        return values.get(key);
    }

    public synchronized void remove(String key) {
        values.remove(key);
    }
}
