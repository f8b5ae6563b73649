package com.samsung.android.app.reminder.remote.widget;

import android.content.Context;

/**
 * Mutable widget parameters; all fields except the context are filled in after construction.
 */
public final class WidgetParams {
    public final Context context;
    public int id;
    public boolean enabled;
    public int type;
    public String name;
    public int size;
    public boolean visible;

    public WidgetParams(Context context) {
        this.context = context;
    }
}
