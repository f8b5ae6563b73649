package realtime;

import java.util.HashMap;

/**
 * In-process store for the string sets PreferenceProvider keeps while marketing consent is absent;
 * its values are lost with the process. Callers lock on the instance.
 */
public final class MemoryStore {
    private static MemoryStore instance;

    /** Key to value (string sets are HashSet<String>). */
    public final HashMap<String, Object> values = new HashMap<>();

    private MemoryStore() {
    }

    public static synchronized MemoryStore getInstance() {
        if (instance == null) {
            instance = new MemoryStore();
        }
        return instance;
    }
}
