/*
 * Consumer dispatching on kind. Kind 0 takes one local uuid string and deletes that to-do through
 * the target LocalDataSource's SyncItemHelper with request type GRAPH. ContentsListConsumer builds
 * it this way for each id in a list. Any other kind passes a FragmentActivity to a
 * CategoryShareCallback target.
 */
package app.reminder.sync;

import com.samsung.android.app.reminder.model.repository.DataCallback;
import com.samsung.android.app.reminder.ui.list.category.select.CategoryShareCallback;

import java.util.function.Consumer;

public final class LocalUuidDeleteDispatcher implements Consumer {
    public final int kind;
    public final Object target;

    public LocalUuidDeleteDispatcher(final Object target, final int n) {
        this.kind = n;
        this.target = target;
    }

    @Override
    public final void accept(final Object o) {
        final int kind = this.kind;
        final Object target = this.target;
        switch (kind) {
            default: {
                ((CategoryShareCallback)target).invoke((androidx.fragment.app.FragmentActivity)o);
                return;
            }
            case 0: {
                ((LocalDataSource)target).syncItemHelper.deleteLocalTodo((String)o, DataCallback.RequestType.GRAPH);
                return;
            }
        }
    }
}
