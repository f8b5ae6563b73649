package helpers;

import androidx.collection.ArraySet;
import androidx.core.util.Preconditions;

/**
 * Checks a document property's cardinality (or another value) against its range and starts the
 * (empty) set of its indexable nested property names.
 */
public final class CardinalityHelper {
    private CardinalityHelper() {
    }

    public static ArraySet create(int capacity, String valueName, int value, int lower, int upper) {
        Preconditions.checkArgumentInRange(value, lower, upper, valueName);
        return new ArraySet(capacity);
    }
}
