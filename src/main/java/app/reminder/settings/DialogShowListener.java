/*
 * Show listener that ConfirmDialogFragment installs to restyle the built AlertDialog's standard
 * message view once the dialog is on screen.
 */
package app.reminder.settings;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;

import com.samsung.android.app.reminder.R;
import androidx.appcompat.app.AlertDialog;

/**
 * On show, recolors the message text; the color change is skipped when the message view is absent.
 */
public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final ConfirmDialogFragment dialog;
    public final AlertDialog dialogRef;
    public final Context context;

    public DialogShowListener(ConfirmDialogFragment dialog, AlertDialog dialogRef, Context context) {
        this.dialog = dialog;
        this.dialogRef = dialogRef;
        this.context = context;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        Context context = this.context;
        // The lookup is done in onShow because the dialog's content views exist by then;
        // android.R.id.message is the platform id of the message TextView.
        TextView messageView = (TextView) this.dialogRef.findViewById(android.R.id.message);
        if (messageView != null) {
            // getColor resolves against the theme of the context captured when the dialog was
            // built.
            messageView.setTextColor(context.getColor(R.color.secondary_text_color));
        }

    }
}
