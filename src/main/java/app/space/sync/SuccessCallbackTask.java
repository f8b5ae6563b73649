/*
 * Passes a stored result list to the list callback's onSuccess every time, even when the list is
 * empty, unlike EmptyResultDispatchTask.
 */
package app.space.sync;

import com.samsung.android.app.reminder.model.repository.ListCallback;

import java.util.ArrayList;
import java.util.List;

public final class SuccessCallbackTask implements Runnable {
    public final ListCallback callback;
    public final List results;

    public SuccessCallbackTask(ListCallback listCallback, ArrayList arrayList) {
        this.callback = listCallback;
        this.results = arrayList;
    }

    @Override
    public final void run() {
        this.callback.onSuccess(this.results);
    }
}
