/*
 * Consumer dispatching on kind. Kind 0 deletes the local category whose space id is the incoming
 * SyncItem's graph id, through the target LocalDataSource's SyncItemHelper with request type
 * GRAPH. Any other kind applies a status bar colour from a LocationMapFragment target to a
 * FragmentActivity input.
 */
package app.reminder.sync;

import androidx.fragment.app.FragmentActivity;

import com.samsung.android.app.calendar.commonlocationpicker.LocationMapFragment;
import com.samsung.android.app.reminder.model.repository.DataCallback;

import java.util.function.Consumer;

import reminder.sync.SyncItem;

public final class GraphDeleteDispatcher implements Consumer {
    public final int kind;
    public final Object target;

    public GraphDeleteDispatcher(final Object target, final int n) {
        this.kind = n;
        this.target = target;
    }

    @Override
    public final void accept(final Object o) {
        final int kind = this.kind;
        final Object target = this.target;
        switch (kind) {
            default: {
                ((LocationMapFragment)target).applyStatusBarColor((FragmentActivity)o);
                return;
            }
            case 0: {
                ((LocalDataSource)target).syncItemHelper.deleteLocalCategory(((SyncItem)o).graphId, DataCallback.RequestType.GRAPH);
                return;
            }
        }
    }
}
