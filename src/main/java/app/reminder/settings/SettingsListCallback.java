/*
 * Serves one of two roles, chosen by what presenter holds: a MainListFragment for drag-move
 * checks, or a SyncSettingsPresenter for clearing the default category. Calling the method meant
 * for the other role fails at its cast.
 */
package app.reminder.settings;

import io.reactivex.functions.Consumer;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import com.samsung.android.app.reminder.ui.list.main.ItemMoveChecker2;
import com.samsung.android.app.reminder.ui.list.main.MainListFragment;

public final class SettingsListCallback implements Consumer, ItemMoveChecker2 {
    public final Object presenter;

    public SettingsListCallback(Object presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean isMoveAllowed(int from, int to) {
        MainListFragment fragment = (MainListFragment)this.presenter;
        ViewHolder fromHolder = fragment.getSplitItemAt(from);
        ViewHolder toHolder = fragment.getSplitItemAt(to);
        // A move from a position without a holder is refused. The target holder may still be null
        // and is passed unchanged to canMove.
        if (fromHolder == null) {
            return false;
        } else {
            return fragment.getDragHelper().moveCallback.canMove(fromHolder, toHolder);
        }
    }

    @Override
    public void accept(Object selectedCategory) {
        // The emitted value is ignored.
        SyncSettingsPresenter presenter = (SyncSettingsPresenter) this.presenter;
        presenter.view.updateDefaultCategory(null);
    }
}
