package reminder.data;

import java.util.Arrays;
import java.util.List;

public abstract class BooleanConverter {
    /**
     * Holds every code getConvertedCode can return. isKnownCode checks against this list.
     */
    public static final List validDayMasks = Arrays.asList(0, 1, 4, 14, 8, 9, 5, 15, 30);

    /**
     * Maps i (0 to 3) and i2 to a code. Unknown i gives 4. z matters only for i == 3, where false
     * gives 30. Example: (2, 1, any) gives 9.
     */
    public static final int getConvertedCode(int i, int i2, boolean z) {
        if (i == 0) {
            return i2 == 1 ? 14 : 4;
        }
        if (i == 1) {
            return i2 == 1 ? 0 : 1;
        }
        if (i == 2) {
            return i2 == 1 ? 9 : 8;
        } else {
            if (i != 3) {
                return 4;
            }
            if (z) {
                return i2 == 1 ? 15 : 5;
            }
            return 30;
        }
    }

    public static final int getTypeCategory(int i) {
        // Recovers i2: codes made with i2 == 1 give 1, others give 0. Code 30 and unknown codes
        // give -1.
        return (i == 1 || i == 4 || i == 5 || i == 8) ? 0 : (i == 0 || i == 9 || i == 14 || i == 15) ? 1 : -1;
    }

    public static final int getTypeGroup(int i) {
        // Recovers the i that produced the code, for example 9 gives 2. Unknown codes give -1.
        if (i == 0 || i == 1) {
            return 1;
        }
        if (i == 4 || i == 14) {
            return 0;
        }
        if (i == 8 || i == 9) {
            return 2;
        }
        return (i == 5 || i == 15 || i == 30) ? 3 : -1;
    }

    public static final boolean isDayRelated(int i) {
        return i == 0 || i == 1 || i == 8 || i == 9;
    }

    public static final boolean isKnownCode(int i) {
        return validDayMasks.contains(Integer.valueOf(i));
    }

    /**
     * The fast-scroll index tip is off for sorting types that group nothing (no ascending or
     * descending category: the custom order 30 and unknown codes).
     */
    public static final boolean isIndexTipDisabled(int i) {
        return getTypeCategory(i) == -1;
    }

    /** A stored sorting type is valid when it is one of the codes getConvertedCode makes. */
    public static final boolean isValidSortingType(int i) {
        return isKnownCode(i);
    }
}
