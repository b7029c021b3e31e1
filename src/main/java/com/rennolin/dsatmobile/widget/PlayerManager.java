/*
 * Keeps one PlayerManager per non-empty string key in a static map, creating each one lazily in
 * getInstance. releaseInstance works through getInstance, and releaseAll releases every registered
 * key and then empties the map.
 */
package com.rennolin.dsatmobile.widget;

import android.text.TextUtils;

import com.shuyu.gsyvideoplayer.j;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class PlayerManager extends j {

    private static Map<String, PlayerManager> instances = new HashMap<>();

    public PlayerManager() {
        m();
    }

    public static synchronized PlayerManager getInstance(String key) {
        if (TextUtils.isEmpty(key)) {
            // An empty or null key is rejected before the map is touched, so no entry is ever
            // stored under it.
            throw new IllegalStateException("key not be empty");
        }
        PlayerManager playerManager = instances.get(key);
        if (playerManager == null) {
            playerManager = new PlayerManager();
            instances.put(key, playerManager);
        }
        return playerManager;
    }

    public static void releaseInstance(String key) {
        // Each getInstance call here creates and registers a manager if the key is absent, so
        // releasing an unknown key first adds it to instances.
        if (getInstance(key).f() != null) {
            getInstance(key).f().c();
        }
        getInstance(key).g();
    }

    public static void releaseAll() {
        Iterator iterator;
        if (instances.size() > 0) {
            iterator = instances.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                releaseInstance((String) entry.getKey());
            }
        }
        // The map is cleared only after every entry has been released, so later getInstance calls
        // build fresh managers.
        instances.clear();
    }
}
