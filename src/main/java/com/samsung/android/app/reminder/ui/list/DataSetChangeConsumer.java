/*
 * Consumer that calls notifyDataSetChanged on the ListAdapter2 it receives. Any other type throws
 * ClassCastException.
 */
package com.samsung.android.app.reminder.ui.list;

import java.util.function.Consumer;

public final class DataSetChangeConsumer implements Consumer {
    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        ((ListAdapter2) obj).notifyDataSetChanged();
    }
}
