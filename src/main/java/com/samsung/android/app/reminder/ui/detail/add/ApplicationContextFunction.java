/*
 * Maps a Context to its application Context; an input that is not a Context fails the cast with
 * ClassCastException.
 */
package com.samsung.android.app.reminder.ui.detail.add;

import android.content.Context;

import java.util.function.Function;

public final class ApplicationContextFunction implements Function {
    @Override
    public final Object apply(Object obj) {
        Context context = (Context) obj;
        return context.getApplicationContext();
    }
}
