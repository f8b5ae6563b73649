/*
 * Immutable holder grouping a BundleFactory key, a list of items, a ContentsTextCallback parent
 * and a name. It keeps the given list reference rather than copying it.
 */
package app.telemetry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Batch {
    public static final int NONE = 0;
    public final ContentsTextCallback parent;
    public final BundleFactory key;
    public final List items;
    public final String name;

    static {
        Collections.unmodifiableList(new ArrayList());
    }

    public Batch(BundleFactory key, List items, ContentsTextCallback parent, String name) {
        this.key = key;
        this.items = items;
        this.parent = parent;
        this.name = name;
    }
}
