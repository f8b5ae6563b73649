/*
 * Consumer that looks up where item 5 sits in the strategy owner's item list and has the given
 * scroll helper scroll there, with the fixed arguments false, true and 2.
 */
package com.samsung.android.app.reminder.ui.detail.add;

import java.util.function.Consumer;

public final class ScrollToBottomConsumer implements Consumer {
    public final MapStrategy presenter;

    public ScrollToBottomConsumer(MapStrategy presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object item) {
        AddScrollHelper addScrollHelper = (AddScrollHelper) item;
        MapStrategy dateConditionViewModel = presenter;
        int position = dateConditionViewModel.owner.items.positionOf(5);
        AddScrollHelper.scrollToPosition$default(addScrollHelper, position, false, true, 2);
    }
}
