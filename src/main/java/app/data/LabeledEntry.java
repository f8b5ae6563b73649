/*
 * Mutable record of a label, name, timestamp, flags and child list; no constructor sets flags or
 * children, so children starts null.
 */
package app.data;

import java.util.ArrayList;

public final class LabeledEntry {
    public String name;
    public long timestamp;
    public int flags;
    public String label;
    public ArrayList children;

    public LabeledEntry(final String label, final String name, long timestamp) {
        this.label = label;
        this.name = name;
        this.timestamp = timestamp;
    }
    public LabeledEntry(String label, String name) {
        // Same as the three-argument form with the timestamp set to 0.
        this(label, name, 0L);
    }

    public LabeledEntry() {
    }
}
