/*
 * Forwards each accepted value, cast to String, to ScrollEventBus.sendScrollTo; a value that is
 * not a String throws ClassCastException.
 */
package com.samsung.android.app.reminder.ui.list;

import java.util.function.Consumer;

public final class AdapterObserver implements Consumer {
    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        ScrollEventBus.sendScrollTo((String) obj);
    }
}
