/*
 * Maps a Window to its decor view through getDecorView; an argument that is not a Window throws
 * ClassCastException.
 */
package com.samsung.android.app.reminder.ui.list;

import android.view.Window;

import java.util.function.Function;

public final class WindowDecorViewFunction implements Function {
    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        return ((Window) obj).getDecorView();
    }
}
