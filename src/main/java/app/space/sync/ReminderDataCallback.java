/*
 * Forwards a request result unchanged to the wrapped repository callback. Once that call returns,
 * it tells the spaces callback that the operation succeeded.
 */
package app.space.sync;

import app.groupshare.SpacesCallback;
import app.model.RemoveRemindersCallback;

import com.samsung.android.app.reminder.model.repository.DataCallback;
import com.samsung.android.app.reminder.model.repository.RequestCallback;

import java.util.List;

public final class ReminderDataCallback implements RequestCallback {
    public final RemoveRemindersCallback repository;
    public final SpacesCallback callback;

    public ReminderDataCallback(RemoveRemindersCallback repository, SpacesCallback spacesCallback) {
        this.repository = repository;
        this.callback = spacesCallback;
    }

    @Override
    public final void onRequestResult(final List list, final DataCallback.RequestType type,
            final List list2) {
        repository.onRequestResult(list, type, list2);
        // Reached only if the repository call returns normally; an exception there skips this
        // success signal.
        callback.onSuccess();
    }
}
