package com.samsung.android.app.reminder.model.type;

import java.util.function.Consumer;

/**
 * Consumer that calls Contents.Companion.markCheckListDirty on each Contents it receives.
 */
public final class ContentsConsumer implements Consumer {
    public ContentsConsumer() {
    }

    @Override
    public final void accept(Object obj) {
        Contents.Companion.markCheckListDirty((Contents) obj);
    }
}
