/*
 * Orders Integer values ascending; for example, comparing 3 with 7 gives a negative result.
 */
package app.list;

import java.util.Comparator;

public final class IdComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        return ((Integer) obj).compareTo((Integer) obj2);
    }
}
