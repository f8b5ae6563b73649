/*
 * Sorts JUnit test Descriptions from MaxHistory records. Tests that MaxHistory reports as new come
 * first. The rest sort by latest failure time, newest first, and then by recorded duration,
 * shortest first.
 */
package test.order;

import java.util.Comparator;

import org.junit.experimental.max.MaxHistory;
import org.junit.runner.Description;

public final class NewestFailureComparator implements Comparator {
    public final MaxHistory history;

    public NewestFailureComparator(MaxHistory maxHistory) {
        this.history = maxHistory;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        Description description = (Description) obj;
        Description description2 = (Description) obj2;
        // A test with no recorded failure counts as failing at time 0.
        Long defaultTimestamp = 0L;
        MaxHistory maxHistory = this.history;
        if (maxHistory.isNewTest(description)) {
            return -1;
        }
        if (maxHistory.isNewTest(description2)) {
            return 1;
        }
        Long secondFailure = maxHistory.getFailureTimestamp(description2);
        Long secondTimestamp = secondFailure != null ? secondFailure : defaultTimestamp;
        Long firstFailure = maxHistory.getFailureTimestamp(description);
        // The operands are reversed to give newest first: failures at 200 and 100 give
        // 100.compareTo(200) = -1, so the test that failed at 200 comes first.
        int compareTo = secondTimestamp.compareTo(firstFailure != null ? firstFailure : defaultTimestamp);
        if (compareTo != 0) {
            return compareTo;
        }
        return maxHistory.getTestDuration(description).compareTo(maxHistory.getTestDuration(description2));
    }
}
