/*
 * Starts the stored intent on the display it is given. AddReminderIntentCallback passes it to
 * Optional.ifPresent, so it runs only when a second built-in display was found.
 */
package com.samsung.android.app.reminder.remote.widget.utils;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;

import java.util.function.Consumer;

public final class DisplayIntentLauncher implements Consumer {
    public final Context context;
    public final Intent intent;

    public DisplayIntentLauncher(Context context, Intent intent) {
        this.context = context;
        this.intent = intent;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        Display display = (Display) obj;
        // The launch display is set through ActivityOptions and passed as the start bundle.
        Bundle bundle = ActivityOptions.makeBasic().setLaunchDisplayId(display.getDisplayId()).toBundle();
        context.startActivity(intent, bundle);
    }
}
