/*
 * Function that unwraps a WeakReference to a MainListScreen and returns null once the referent has
 * been collected.
 */
package com.samsung.android.app.reminder.ui.list.main;

import java.lang.ref.WeakReference;
import java.util.function.Function;

public final class WeakRefUnwrapFunction implements Function<Object, Object> {
    @Override
    public Object apply(Object obj) {
        return (MainListScreen) ((WeakReference) obj).get();
    }
}
