/* Stand-in for Realm Java's RealmObject (io.realm:realm-android, not served by any registry): the base
 * class of the app's Realm models. Rows are plain Java objects kept by Realm's in-memory store. */
package io.realm;

public abstract class RealmObject {
}
