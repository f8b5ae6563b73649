/*
 * Keeps the newer of two Locations by getTime(). On a tie the first is kept, and a null second
 * argument returns the first.
 */
package location;

import android.location.Location;

import java.util.function.BinaryOperator;

public final class NewerLocationReducer implements BinaryOperator {
    @Override
    public final Object apply(Object obj, Object other) {
        Location location = (Location) obj;
        Location location2 = (Location) other;
        if (location2 == null) {
            return location;
        }
        return location.getTime() >= location2.getTime() ? location : location2;
    }
}
