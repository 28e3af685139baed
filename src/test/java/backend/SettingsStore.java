package backend;

import com.google.gson.JsonObject;

import java.util.List;

/** What the settings tests read from the stand-in's store (its lookups are package-private). */
public final class SettingsStore {

    private SettingsStore() {
    }

    /** The stored rows whose key holds the value. */
    public static List<JsonObject> where(BackendStandIn backend, String table, String key, String value) {
        synchronized (backend) {
            return backend.where(table, key, value);
        }
    }

    /** The stored row whose key holds the value, or null. */
    public static JsonObject find(BackendStandIn backend, String table, String key, String value) {
        synchronized (backend) {
            return backend.find(table, key, value);
        }
    }
}
