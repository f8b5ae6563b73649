/*
 * Maps a Context to the app's preferences, the first step of the optional chain in
 * WeekStartProvider.getWeekStart.
 */
package app.device;

import android.content.Context;

import com.samsung.android.app.reminder.base.utils.PreferenceUtils;

import java.util.function.Function;

public final class ContextFunction implements Function {
    @Override
    public final Object apply(Object obj) {
        return PreferenceUtils.getPreferences((Context) obj);
    }
}
