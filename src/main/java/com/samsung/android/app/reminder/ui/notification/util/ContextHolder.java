/*
 * Holds a single Android Context in a public final field for passing around.
 */
package com.samsung.android.app.reminder.ui.notification.util;

import android.content.Context;

public final class ContextHolder {
    public final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}
