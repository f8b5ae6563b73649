/*
 * Consumer that closes the bottom floating layout of the activity it is given, and does nothing
 * when that layout is null.
 */
package com.samsung.android.app.reminder.ui.list.main;

import app.floating.FloatingLayoutActivity;
import app.scroll.FloatingLayoutBase;

import com.samsung.android.app.reminder.ui.list.FloatingToolbarAware;

import java.util.function.Consumer;

public final class CloseTaskConsumer implements Consumer<Object> {
    @Override
    public void accept(Object obj) {
        // The argument must be both a FloatingToolbarAware and a FloatingLayoutActivity, or one of
        // the casts throws ClassCastException.
        FloatingLayoutBase v = ((FloatingLayoutActivity) ((FloatingToolbarAware) obj)).bottomLayout;
        if (v != null) {
            v.close();
        }
    }
}
