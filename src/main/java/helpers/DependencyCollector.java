package helpers;

import androidx.appsearch.safeparcel.PropertyConfigParcel;
import androidx.collection.ArraySet;

import java.util.List;

/**
 * Shared step of the generated AppSearch schema converters: appends a property config to the
 * schema builder's property list and starts the (empty) set of indexable nested property names
 * for the next document property.
 */
public final class DependencyCollector {
    private DependencyCollector() {
    }

    public static ArraySet collect(List list, PropertyConfigParcel property, int capacity) {
        list.add(property);
        return new ArraySet(capacity);
    }
}
