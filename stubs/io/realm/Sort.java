/* Stand-in for Realm Java's Sort (not served by any registry): sort direction of RealmQuery.findAllSorted. */
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
