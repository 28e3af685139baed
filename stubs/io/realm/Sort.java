// Stand-in for Realm's Sort written for this project (in-memory store): the order of a sorted query.
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
