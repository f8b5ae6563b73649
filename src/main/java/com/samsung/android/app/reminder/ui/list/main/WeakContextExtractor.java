/*
 * Unwraps a WeakReference to a Context; once the referent is collected it returns null, which
 * Optional.map turns into an empty Optional.
 */
package com.samsung.android.app.reminder.ui.list.main;

import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.function.Function;

public final class WeakContextExtractor implements Function {
    @Override
    public final Object apply(Object obj) {
        return (Context) ((WeakReference) obj).get();
    }
}
