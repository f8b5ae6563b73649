package app.alarm;

import com.samsung.android.app.reminder.model.type.Dates;

import java.util.function.Function;

/**
 * Casts to Dates, so a wrong element type fails at this step.
 */
public final class DatesCaster implements Function {

    @Override
    public final Object apply(Object o) {
        Dates dates = (Dates) o;
        return dates;
    }
}
