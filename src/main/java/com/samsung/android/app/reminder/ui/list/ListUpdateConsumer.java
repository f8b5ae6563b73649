/*
 * Receives a new item list and pushes it into the fragment's adapter. It then invalidates the
 * recycler view's item decorations so they are redrawn for the new items, and finally runs the
 * optional callback.
 */
package com.samsung.android.app.reminder.ui.list;

import java.util.List;
import java.util.function.Consumer;

public final class ListUpdateConsumer implements Consumer {
    public final ListFragment fragment;
    public final Runnable callback;

    public ListUpdateConsumer(ListFragment listFragment, Runnable runnable) {
        this.fragment = listFragment;
        this.callback = runnable;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        List list = (List) obj;
        ListFragment listFragment = this.fragment;
        // Skips every step, the callback included, when the fragment is not attached to its host.
        if (listFragment.isAdded()) {
            listFragment.getAdapter().setItems(list);
            listFragment.recyclerView.invalidateItemDecorations();
            Runnable runnable = this.callback;
            if (runnable != null) {
                runnable.run();
            }
        }
    }
}
