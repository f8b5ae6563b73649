package app.data.visits;

import android.os.Bundle;

import java.util.function.Function;

/**
 * Maps one Bundle to a DayOfWeekPattern.
 */
public final class DayPatternMapper implements Function {
    @Override
    public final Object apply(Object obj) {
        Bundle bundle = (Bundle) obj;

        DayOfWeekPattern pattern = new DayOfWeekPattern();

        // These three values are read but never stored, so the returned pattern is always a fresh
        // default instance.
        int dayOfWeek = bundle.getInt("KEY_DAY_OF_WEEK");
        int transportationState = bundle.getInt("KEY_TRANSPORTATION_PATTERN_STATE");
        float transportationValue = bundle.getFloat("KEY_TRANSPORTATION_PATTERN_VALUE");

        return pattern;
    }
}
