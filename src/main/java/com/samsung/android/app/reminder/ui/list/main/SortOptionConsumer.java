/*
 * Carries one combined sort option and delivers it to an IndexCallback. SortDialogFragment wraps
 * its listener in an Optional, so a missing listener is skipped.
 */
package com.samsung.android.app.reminder.ui.list.main;

import java.util.function.Consumer;

public final class SortOptionConsumer implements Consumer {
    public final int index;

    public SortOptionConsumer(int sortOption) {
        this.index = sortOption;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        ((IndexCallback) obj).onOptionSelected(this.index);
    }
}
