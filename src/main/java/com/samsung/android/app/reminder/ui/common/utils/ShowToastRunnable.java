/*
 * Runnable that shows a toast whose message is a string resource formatted with the given text,
 * displayed through the application context.
 */
package com.samsung.android.app.reminder.ui.common.utils;

import android.content.Context;

import app.log2.ActivityUtils2;

public final class ShowToastRunnable implements Runnable {

    public final Context context;

    public final String text;

    public ShowToastRunnable(Context context, String str) {
        this.context = context;
        this.text = str;
    }

    @Override
    public final void run() {
        Context context = this.context;
        ActivityUtils2.showToastMessage(context.getApplicationContext(), context.getResources().getString(2131952869, this.text));
    }
}
