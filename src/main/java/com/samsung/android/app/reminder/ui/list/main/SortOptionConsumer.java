package com.samsung.android.app.reminder.ui.list.main;

import java.util.function.Consumer;

/**
 * Passes a fixed sort option to an IndexCallback; the consumed object must implement that
 * interface.
 */
public final class SortOptionConsumer implements Consumer {
    public final int index;

    public SortOptionConsumer(int i5) {
        this.index = i5;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        int i5 = this.index;
        ((IndexCallback) obj).onOptionSelected(i5);
    }
}
