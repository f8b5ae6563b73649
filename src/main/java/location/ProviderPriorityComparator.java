/*
 * Orders provider names by their place in LocationManagerModel.providers. Listed names come before
 * unlisted ones, and two unlisted names compare as equal.
 */
package location;

import java.util.Comparator;
import java.util.List;

public final class ProviderPriorityComparator implements Comparator {
    @Override
    public final int compare(Object o1, Object o2) {
        String first = (String) o1;
        String second = (String) o2;
        // Example: for ("gps", "network") the walk reaches "network" first and returns 1, so
        // network sorts before gps.
        for (String provider : (List<String>) LocationManagerModel.providers) {
            if (first.equals(provider)) {
                return -1;
            }
            if (second.equals(provider)) {
                return 1;
            }
        }
        return 0;
    }
}
