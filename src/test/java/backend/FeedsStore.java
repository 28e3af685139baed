package backend;

import com.google.gson.JsonObject;

/** What the feeds tests read from the stand-in's store (its lookups are package-private). */
public final class FeedsStore {

    private FeedsStore() {
    }

    /** The stored row whose key holds the value, or null. */
    public static JsonObject find(BackendStandIn backend, String table, String key, String value) {
        synchronized (backend) {
            return backend.find(table, key, value);
        }
    }
}
