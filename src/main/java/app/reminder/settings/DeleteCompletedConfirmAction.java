package app.reminder.settings;

import android.content.DialogInterface;

import listener.DeleteCompletedListener;

/**
 * Buttons of the "delete old completed reminders" confirm dialog: the positive button confirms,
 * the negative button and a cancelled dialog cancel.
 */
public final class DeleteCompletedConfirmAction implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener {
    private final DeleteCompletedListener listener;

    public DeleteCompletedConfirmAction(DeleteCompletedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            this.listener.onDeleteCompleteConfirmed();
        } else {
            this.listener.onDeleteCompleteCancelled();
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        this.listener.onDeleteCompleteCancelled();
    }
}
