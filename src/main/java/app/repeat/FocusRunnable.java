/*
 * Posted runnable that selects all text in the controller's interval input, then requests the soft
 * keyboard on that same field, so typing replaces the whole value. It reads the field from the
 * controller at run time, not at construction.
 */
package app.repeat;

import android.content.Context;

import com.samsung.android.libcalendar.picker.repeat.view.viewholder.RepeatListEditText;

import app.annotations2.ActivityHelper;

public final class FocusRunnable implements Runnable {

    public final RepeatDurationController host;
    public final Context context;

    public FocusRunnable(RepeatDurationController repeatDurationController, Context context) {
        this.host = repeatDurationController;
        this.context = context;
    }

    @Override
    public final void run() {
        RepeatDurationController host = this.host;
        host.view.intervalInput.selectAll();
        RepeatListEditText editText = host.view.intervalInput;
        ActivityHelper.showSoftInputOnView(context, editText);
    }
}
