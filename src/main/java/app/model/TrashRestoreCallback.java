/*
 * Receives restore results in batches and merges each batch into a shared map and running count.
 * It then shows the new total in the trash restore progress dialog when the list screen can still
 * reach it. The map and counter come in through the constructor and only grow here.
 */
package app.model;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.log2.Logger2;
import com.samsung.android.app.reminder.ui.list.ListFragment;
import com.samsung.android.app.reminder.ui.list.ListPresenterHolder;
import com.samsung.android.app.reminder.ui.list.TrashRestoreProgressDialogFragment;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public final class TrashRestoreCallback implements kotlin.jvm.functions.Function1 {
    public final HashMap results;
    public final AtomicInteger restoredCount;
    public final ListPresenterHolder listPresenter;

    public TrashRestoreCallback(HashMap results, AtomicInteger restoredCount, ListPresenterHolder listPresenter) {
        this.results = results;
        this.restoredCount = restoredCount;
        this.listPresenter = listPresenter;
    }

    @Override
    public final Object invoke(Object result) {
        Map map = (Map) result;
        this.results.putAll(map);
        // The count grows by batch size, not by distinct keys. Batches of 3 and 2 show 3, then 5,
        // even if a key repeats and putAll only overwrites it.
        this.restoredCount.addAndGet(map.size());
        ListPresenterHolder listPresenter = this.listPresenter;
        if (listPresenter != null) {
            int count = this.restoredCount.get();
            Fragment fragment = (ListFragment) listPresenter.presenter.getListView();
            // The dialog is found through the fragment's parent manager. A fragment that is not
            // added only logs an error, and the display is skipped for this batch.
            if (!fragment.isAdded()) {
                Logger2.logError("ListFragment", "cannot updateTrashRestoreDialog");
            } else {
                FragmentManager fragmentManager = fragment.getParentFragmentManager();
                if (fragmentManager == null) {
                    Logger2.logError("TrashRestoreProgressDialogFragment", "cannot update due to fragmentManager");
                } else {
                    TrashRestoreProgressDialogFragment dialog = (TrashRestoreProgressDialogFragment) fragmentManager.findFragmentByTag("TrashRestoreProgressDialogFragment");
                    // If no dialog is showing under this tag, the count is still kept but not
                    // displayed.
                    if (dialog != null) {
                        dialog.updateProgress(count);
                    }
                }
            }
        }
        // A Kotlin Function1 must return a value, and Unit stands for none.
        return kotlin.Unit.INSTANCE;
    }
}
