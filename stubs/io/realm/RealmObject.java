// Stand-in for Realm's RealmObject written for this project: base class of entities kept in the in-memory store.
package io.realm;

public abstract class RealmObject implements RealmModel {
}
