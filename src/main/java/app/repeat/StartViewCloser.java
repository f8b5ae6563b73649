/*
 * Runnable that may finish the repeat activity. It acts only when the stored preferred start view
 * is DAY_AND_DETAIL and the screen mode captured at construction no longer matches the current
 * display device type.
 */
package app.repeat;

import com.samsung.android.libcalendar.common.purejava.CalendarType;
import com.samsung.android.libcalendar.picker.repeat.view.RepeatActivity;

import app.calendar2.CalendarUtilsKt;
import android.content.Context;

public final class StartViewCloser implements Runnable {

    public final RepeatActivity activity;
    public final int screenMode;

    public StartViewCloser(RepeatActivity repeatActivity, int screenMode) {
        this.activity = repeatActivity;
        this.screenMode = screenMode;
    }

    @Override
    public final void run() {
        int value = CalendarType.DETAIL.value();
        RepeatActivity repeatActivity = this.activity;
        // A missing preference falls back to DETAIL, which never leads to the close.
        int startView = repeatActivity.getSharedPreferences("closed_preferences", Context.MODE_PRIVATE).getInt("preferred_startView", value);
        if (CalendarType.DAY_AND_DETAIL == CalendarType.fromValue(startView)) {
            int mode = this.screenMode;
            // Close only when the mode recorded at creation differs from the current one
            if (mode == -1 || mode == CalendarUtilsKt.getDisplayDeviceType(repeatActivity)) {
                return;
            }
            // Example: captured mode 1 and current type 2 finishes the activity; a captured -1
            // never does.
            repeatActivity.finishAfterTransition();
        }
    }
}
