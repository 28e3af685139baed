// Stand-in for Realm's RealmChangeListener written for this project (in-memory store): called after a
// committed transaction changed the data a result list watches.
package io.realm;

public interface RealmChangeListener<T> {
    void onChange(T t);
}
