// Stand-in for Realm's OrderedRealmCollection written for this project (in-memory store): an ordered
// list of stored objects, as taken by RealmBaseAdapter.
package io.realm;

import java.util.List;

public interface OrderedRealmCollection<E> extends List<E> {
}
