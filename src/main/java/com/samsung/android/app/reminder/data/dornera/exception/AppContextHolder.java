/*
 * Holds an Android Context in a public final field that is set once by the constructor and never
 * reassigned.
 */
package com.samsung.android.app.reminder.data.dornera.exception;

import android.content.Context;

public final class AppContextHolder {
    public final Context context;

    public AppContextHolder(Context context) {
        this.context = context;
    }
}
