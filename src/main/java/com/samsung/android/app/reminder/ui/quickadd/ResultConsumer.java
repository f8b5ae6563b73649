/*
 * Rx consumer that hands each emitted item to the finish action, so any emission finishes the
 * cover activity. Items other than Unit fail that action's cast.
 */
package com.samsung.android.app.reminder.ui.quickadd;

import io.reactivex.functions.Consumer;

public final class ResultConsumer implements Consumer {
    public final FinishActivityAction liveA;

    public ResultConsumer(FinishActivityAction finishActivityAction) {
        this.liveA = finishActivityAction;
    }

    @Override
    public final void accept(Object obj) {
        int request = QuickAddCoverActivity.DEFAULT_REQUEST;
        this.liveA.invoke(obj);
    }
}
