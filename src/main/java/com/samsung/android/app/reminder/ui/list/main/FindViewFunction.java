/*
 * Function that maps a FragmentActivity to the view with one fixed resource id, returning null
 * when no such view exists.
 */
package com.samsung.android.app.reminder.ui.list.main;

import androidx.fragment.app.FragmentActivity;

import java.util.function.Function;

public final class FindViewFunction implements Function<Object, Object> {
    @Override
    public Object apply(Object obj) {
        return ((FragmentActivity) obj).findViewById(2131364327);
    }
}
