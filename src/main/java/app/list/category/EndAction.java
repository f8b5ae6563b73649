/*
 * Runnable dispatched by index. Index 0 tells a ReminderViewHolder's callback that selection has
 * started. Any other index shows a DeleteConfirmDialogFragment's dialog if it has one and then
 * applies its saved window state.
 */
package app.list.category;

import android.app.Dialog;

import app.ui.dialog.DeleteConfirmDialogFragment;

public final class EndAction implements Runnable {
    public final int index;
    public final Object target;

    public EndAction(Object target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.index) {
            case 0:
                ((ReminderViewHolder) this.target).callback.onSelectionStart();
                return;
            default:
                DeleteConfirmDialogFragment deleteConfirmDialogFragment = (DeleteConfirmDialogFragment) this.target;
                Dialog dialog = deleteConfirmDialogFragment.getDialog();
                if (dialog != null) {
                    dialog.show();
                }
                // This runs even when getDialog returned null, and it calls getDialog again, so
                // applyWindowState gets whatever the fragment returns at this point.
                deleteConfirmDialogFragment.applyWindowState(deleteConfirmDialogFragment.getDialog(), deleteConfirmDialogFragment.getSavedState());
                return;
        }
    }
}
