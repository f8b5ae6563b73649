/*
 * Delivers suggestion items. A non-empty list goes to the listener's onArrayListReady, and an
 * empty one calls the action callback's onComplete, so exactly one of the two fires per run.
 */
package app.space.sync;

import com.samsung.android.app.reminder.model.repository.ActionCallback;
import com.samsung.android.app.reminder.model.repository.ArrayListListener;

import java.util.ArrayList;

public final class SuggestionDispatchTask implements Runnable {
    public final ActionCallback actionCallback;
    public final ArrayList suggestions;
    public final ArrayListListener listener;

    public SuggestionDispatchTask(ArrayList arrayList, ArrayListListener arrayListListener, ActionCallback actionCallback) {
        this.suggestions = arrayList;
        this.listener = arrayListListener;
        this.actionCallback = actionCallback;
    }

    @Override
    public final void run() {
        // Only the callback on the branch taken is used, but that one must be non-null.
        if (!this.suggestions.isEmpty()) {
            this.listener.onArrayListReady(this.suggestions);
        } else {
            this.actionCallback.onComplete();
        }
    }
}
