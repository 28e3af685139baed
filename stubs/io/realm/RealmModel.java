// Stand-in for Realm's RealmModel written for this project: marker for classes kept in the in-memory store.
package io.realm;

public interface RealmModel {
}
