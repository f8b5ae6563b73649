/*
 * Mutable record for one pending screen-on event: four time-of-day values and an epoch-millisecond
 * end time.
 */
package screenon;

import device.util.TimeOfDay2;

public final class ScreenOnEntry {
    public TimeOfDay2 weekSchedule;
    public TimeOfDay2 dayTime;
    public TimeOfDay2 dndSchedule;
    public TimeOfDay2 dndTimeRange;
    public long endTime;
}
