package app.data.visits;

/**
 * Transportation pattern of one day of the week, as the context framework's pattern bundles carry it
 * (KEY_DAY_OF_WEEK, KEY_TRANSPORTATION_PATTERN_STATE, KEY_TRANSPORTATION_PATTERN_VALUE).
 */
public final class DayOfWeekPattern {
    public int dayOfWeek;
    public int transportationState;
    public float transportationValue;

    @Override
    public final String toString() {
        return "DayOfWeekPattern{dayOfWeek=" + dayOfWeek + ", state=" + transportationState
                + ", value=" + transportationValue + '}';
    }
}
