/*
 * Loads space categories for the given type ids through loadSpaceCategoriesByTypes. It then posts
 * the list and both callbacks to the owner's executor inside a ListDeliveryTask.
 */
package app.space.sync;

import com.samsung.android.app.reminder.model.repository.ActionCallback;
import com.samsung.android.app.reminder.model.repository.ItemListCallback;
import com.samsung.android.app.reminder.room.dao.SpaceCategoryDao;

import java.util.Arrays;
import java.util.List;

public final class ReminderQueryTask implements Runnable {
    public final ReminderLocalDataSource owner;
    public final int[] ids;
    public final ActionCallback callback;
    public final ItemListCallback errorCallback;

    public ReminderQueryTask(final ReminderLocalDataSource owner, final int[] ids, final ActionCallback callback, final ItemListCallback errorCallback) {
        this.owner = owner;
        this.ids = ids;
        this.callback = callback;
        this.errorCallback = errorCallback;
    }

    @Override
    public final void run() {
        final ReminderLocalDataSource owner = this.owner;
        final SpaceCategoryDao spaceCategoryDao = owner.spaceCategoryDao;
        final int[] ids = this.ids;
        // Passes a copy of the id array, so the DAO works on its own array and not the one this
        // task holds. A null array throws on ids.length.
        final List list = spaceCategoryDao.loadSpaceCategoriesByTypes(Arrays.copyOf(ids, ids.length));
        // Delivery runs on the owner's executor, not on the thread that ran the query.
        owner.appExecutors.executor.execute(new ListDeliveryTask(list, this.callback, this.errorCallback));
    }
}
