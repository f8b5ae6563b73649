package app.alarm;

import android.content.Context;

import com.samsung.android.app.reminder.base.utils.AllDayPreference;

/**
 * Base that keeps a context for reading stored preferences.
 */
public abstract class ContextTask {
    public final Context context;

    public ContextTask(Context context) {
        this.context = context;
    }

    /**
     * Reads the all-day preference value and returns it as the last updated time.
     */
    public final long getLastUpdatedTime() {
        return AllDayPreference.getAllDayValue(context);
    }
}
