/*
 * One click listener class for two unrelated targets, chosen by index. Index 0 treats the target
 * as a ReminderGroupHolder and reports its item and the clicked view to the holder's listener; any
 * other index treats it as an AddMenuProvider and passes its fragment's save item to
 * onOptionsItemSelected.
 */
package app.list.category;

import android.view.View;

import com.samsung.android.app.reminder.ui.detail.add.AddMenuProvider;

public final class ClickDispatcher implements View.OnClickListener  {
    public final int index;
    public final Object target;

    public ClickDispatcher(Object target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                // A target whose type does not match the index makes this cast throw a
                // ClassCastException, so callers must pair them.
                ReminderGroupHolder groupHolder = (ReminderGroupHolder) this.target;
                ListActionCallback listener = groupHolder.getListener();
                // Without a listener the click is dropped.
                if (listener != null) {
                    listener.onItemViewClicked(groupHolder.item, view);
                    return;
                }
                return;
            default:
                AddMenuProvider menuProvider = (AddMenuProvider) this.target;
                menuProvider.fragment.onOptionsItemSelected(menuProvider.fragment.saveItem);
                return;
        }
    }
}
