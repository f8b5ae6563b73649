/*
 * A predicate that keeps a place key unless it is "default_location" or already in the existing
 * list. A null key throws, because equals is called on it.
 */
package app.space.sync;

import java.util.ArrayList;
import java.util.function.Predicate;

public final class NonDefaultLocationFilter implements Predicate {
    public final ArrayList existing;

    public NonDefaultLocationFilter(ArrayList arrayList) {
        this.existing = arrayList;
    }

    @Override
    public final boolean test(Object placeKey) {
        String key = (String) placeKey;
        return !key.equals("default_location") && !this.existing.contains(key);
    }
}
