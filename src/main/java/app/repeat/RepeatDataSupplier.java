/*
 * Supplies a new RepeatData on each call, seeded from three fields of the activity's base
 * calendar, with each value marked true.
 */
package app.repeat;

import com.samsung.android.libcalendar.picker.repeat.core.model.RepeatData;
import com.samsung.android.libcalendar.picker.repeat.view.RepeatActivity;

import java.util.function.Supplier;

public final class RepeatDataSupplier implements Supplier {

    public final RepeatActivity activity;

    public RepeatDataSupplier(RepeatActivity repeatActivity) {
        this.activity = repeatActivity;
    }

    @Override
    public final Object get() {
        RepeatData repeatData = new RepeatData();
        RepeatActivity repeatActivity = this.activity;
        // Field 7 is shifted down by one and field 2 up by one; for example, get(7) returning 3
        // sets day-of-week index 2.
        repeatData.setRepeatDayOfWeeks(repeatActivity.baseCalendar.get(7) - 1, true);
        repeatData.setRepeatMonthByMonthDay(repeatActivity.baseCalendar.get(5), true);
        repeatData.setRepeatYearByMonth(repeatActivity.baseCalendar.get(2) + 1, true);
        return repeatData;
    }
}
