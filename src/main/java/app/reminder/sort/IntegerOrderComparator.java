/*
 * Compares two Integer values in ascending order, or in descending order when built with false, by
 * swapping the operands before Integer.compare.
 */
package app.reminder.sort;

import java.util.Comparator;

public final class IntegerOrderComparator implements Comparator {
    public final boolean ascending;

    public IntegerOrderComparator(boolean ascending) {
        this.ascending = ascending;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        Integer num = (Integer) obj;
        Integer num2 = (Integer) obj2;
        int first;
        int second;
        if (this.ascending) {
            // Unboxing a null Integer here throws NullPointerException.
            first = num;
            second = num2;
        } else {
            first = num2;
            second = num;
        }
        // With ascending false, comparing 3 to 5 becomes compare(5, 3), which is positive, so 5
        // sorts before 3.
        return Integer.compare(first, second);
    }
}
