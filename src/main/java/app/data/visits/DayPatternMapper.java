/*
 * Maps one Bundle to a DayOfWeekPattern for stream map calls. Missing keys fall back to the Bundle
 * getter defaults, 0 for the ints and 0.0 for the float.
 */
package app.data.visits;

import android.os.Bundle;

import java.util.function.Function;

public final class DayPatternMapper implements Function {
    @Override
    public final Object apply(Object obj) {
        // Any input that is not a Bundle fails here with ClassCastException.
        Bundle bundle = (Bundle) obj;

        DayOfWeekPattern pattern = new DayOfWeekPattern();

        // The day, state and value of the bundle fill the pattern.
        pattern.dayOfWeek = bundle.getInt("KEY_DAY_OF_WEEK");
        pattern.transportationState = bundle.getInt("KEY_TRANSPORTATION_PATTERN_STATE");
        pattern.transportationValue = bundle.getFloat("KEY_TRANSPORTATION_PATTERN_VALUE");

        return pattern;
    }
}
