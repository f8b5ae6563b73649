/*
 * Starts the stored intent on the Display passed to accept. setLaunchDisplayId in the
 * ActivityOptions bundle routes the new activity to that display's id.
 */
package com.samsung.android.app.reminder.remote.widget.utils;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;

import java.util.function.Consumer;

public final class DisplayIntentStarter implements Consumer {
    public final Context context;
    public final Intent intent;

    public DisplayIntentStarter(Context context, Intent intent) {
        this.context = context;
        this.intent = intent;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        Display display = (Display) obj;
        Bundle bundle = ActivityOptions.makeBasic().setLaunchDisplayId(display.getDisplayId()).toBundle();
        context.startActivity(intent, bundle);
    }
}
