// Stand-in for Realm's Case written for this project (in-memory store): whether a string condition
// matches letter case.
package io.realm;

public enum Case {
    SENSITIVE,
    INSENSITIVE
}
