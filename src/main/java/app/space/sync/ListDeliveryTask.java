/*
 * Delivers a list to one of two callbacks. An empty list triggers emptyCallback.onComplete with no
 * data, and a non-empty one goes to successCallback.onSuccess. Neither callback is null-checked,
 * so the selected one must be set.
 */
package app.space.sync;

import com.samsung.android.app.reminder.model.repository.ActionCallback;
import com.samsung.android.app.reminder.model.repository.ItemListCallback;

import java.util.List;

public final class ListDeliveryTask implements Runnable {
    public final List items;
    public final ActionCallback emptyCallback;
    public final ItemListCallback successCallback;

    public ListDeliveryTask(List list, ActionCallback cradTaskCallback, ItemListCallback remindersCallback) {
        this.items = list;
        this.emptyCallback = cradTaskCallback;
        this.successCallback = remindersCallback;
    }

    @Override
    public final void run() {
        if (this.items.isEmpty()) {
            this.emptyCallback.onComplete();
        } else {
            this.successCallback.onSuccess(this.items);
        }
    }
}
