package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/** What the feeds tests read from and add to the stand-in's store (its lookups are package-private). */
public final class FeedsStore {

    private FeedsStore() {
    }

    /** The stored row whose key holds the value, or null. */
    public static JsonObject find(BackendStandIn backend, String table, String key, String value) {
        synchronized (backend) {
            return backend.find(table, key, value);
        }
    }

    /** Stores a row written as JSON, as another user's device would have made it. */
    public static void add(BackendStandIn backend, String table, String json) {
        synchronized (backend) {
            backend.table(table).add(JsonParser.parseString(json));
        }
    }

    /** How many files the stand-in holds under uploads/ (what the app's transfers stored). */
    public static int uploads(BackendStandIn backend) {
        synchronized (backend) {
            int count = 0;
            for (String path : backend.files.keySet()) {
                if (path.startsWith("uploads/")) count++;
            }
            return count;
        }
    }
}
