/*
 * Holds two parallel untyped lists, keys and values, and reads a value back by its index as a
 * String.
 */
package app.data;

import java.util.ArrayList;

public final class KeyValueList {
    public final ArrayList keys;
    public final ArrayList values;

    public KeyValueList() {
        this.keys = new ArrayList();
        this.values = new ArrayList();
    }

    public final String getValue(int i) {
        // Returns null whenever keys is empty, whatever i is; otherwise values.get(i) is cast to
        // String.
        if (this.keys.size() > 0) {
            return (String)this.values.get(i);
        }
        return null;
    }
}
