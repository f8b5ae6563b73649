/*
 * Launches a widget's intent on a given display after adding the default group extras. The display
 * comes in through accept, and its id is set as the launch display.
 */
package com.samsung.android.app.reminder.remote.widget.utils;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.view.Display;

import com.samsung.android.app.reminder.model.type.SpaceCategory;

import java.util.function.Consumer;

public final class SpaceLaunchConsumer implements Consumer {
    public final Context context;
    public final Intent intent;

    public SpaceLaunchConsumer(Context context, Intent intent, SpaceCategory spaceCategory) {
        this.context = context;
        this.intent = intent;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        Display display = (Display) obj;
        Context context = this.context;
        Intent intent = this.intent;
        // The extras are added only when a display arrives, and they are written into the stored
        // Intent object itself.
        WidgetUtils.INSTANCE.putDefaultGroupExtras(context, intent);
        context.startActivity(intent, ActivityOptions.makeBasic().setLaunchDisplayId(display.getDisplayId()).toBundle());
    }
}
