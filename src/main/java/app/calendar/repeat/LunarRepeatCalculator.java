/*
 * Adapts a lunar-aware month-name lookup into a one-argument Kotlin function: invoke unboxes an
 * Integer month value and passes it, with the held Calendar and the RepeatData's lunar mode, to
 * RepeatTextHelper.
 */
package app.calendar.repeat;

import com.samsung.android.libcalendar.picker.repeat.core.model.RepeatData;

import java.util.Calendar;

import kotlin.jvm.functions.Function1;
public final class LunarRepeatCalculator implements Function1 {
    public final Calendar calendar;
    public final RepeatData repeatData;

    public LunarRepeatCalculator(Calendar calendar, RepeatData repeatData) {
        this.calendar = calendar;
        this.repeatData = repeatData;
    }

    @Override
    public final Object invoke(Object obj) {
        int value = (Integer) obj;
        return RepeatTextHelper.INSTANCE.getMonthName(this.calendar, this.repeatData.isLunarMode(), true, value);
    }
}
