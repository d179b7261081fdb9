/* Stand-in for Realm Java's RealmConfiguration (not served by any registry): names the in-memory
 * store that Realm.getInstance opens and Realm.deleteRealm empties. */
package io.realm;

import android.content.Context;

public class RealmConfiguration {

    final String name;

    RealmConfiguration(String name) {
        this.name = name;
    }

    public static class Builder {

        public Builder(Context context) {
        }

        public RealmConfiguration build() {
            return new RealmConfiguration("default.realm");
        }
    }
}
