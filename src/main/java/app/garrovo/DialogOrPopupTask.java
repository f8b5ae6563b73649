/*
 * Runs one of two UI actions, chosen by kind. With kind 0 the target is a GarroVoSettingsFragment,
 * and a two-button confirmation dialog is built, shown and stored on the fragment. With any other
 * kind the target is a DropdownPopupDelegate, whose popup-showing state is read again and
 * reported. When a button is pressed, TrashConfirmListener clears the stored dialog, so that field
 * keeps a second dialog from being shown while one is open.
 */
package app.garrovo;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import dropdown.DropdownPopupDelegate;
import androidx.appcompat.app.AlertDialog;
import app.sync.GarroVoUtils;

public final class DialogOrPopupTask implements Runnable {
    public final int kind;
    public final Object target;

    public DialogOrPopupTask(Object target2, int kind2) {
        this.kind = kind2;
        this.target = target2;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                GarroVoSettingsFragment garroVoSettingsFragment = (GarroVoSettingsFragment) this.target;
                // Does nothing while a dialog is already stored, so repeated runs never stack
                // dialogs.
                if (garroVoSettingsFragment.dialogBuilder == null) {
                    Context context = garroVoSettingsFragment.getContext();
                    int i = garroVoSettingsFragment.syncCount;
                    TrashConfirmListener trashConfirmListener = new TrashConfirmListener(garroVoSettingsFragment);
                    // The preference defaults to true when it is unset. Together with whether
                    // syncCount is above one, it picks one of four titles and one of two plural
                    // messages, and the count is passed both as the quantity and as the format
                    // argument.
                    boolean movePuddingOfflineItemsToTrash = GarroVoUtils.getCommonPreferences(context).getBoolean("settings_reminder_trash_enable", true);
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
                    // Example: syncCount 3 with the preference on takes the first title, while
                    // syncCount 1 with it off takes the last.
                    alertDialogBuilder.setTitle(i > 1 ? movePuddingOfflineItemsToTrash ? 2131953632 : 2131953631 : movePuddingOfflineItemsToTrash ? 2131953630 : 2131953629);
                    alertDialogBuilder.setMessage(movePuddingOfflineItemsToTrash ? context.getResources().getQuantityString(2131820571, i, new Object[]{Integer.valueOf(i)}) : context.getResources().getQuantityString(2131820570, i, new Object[]{Integer.valueOf(i)}));
                    alertDialogBuilder.setPositiveButton(2131953972, trashConfirmListener);
                    alertDialogBuilder.setNegativeButton(2131953578, trashConfirmListener);
                    // Back presses and outside taps are ignored, so only the buttons close the
                    // dialog and reach TrashConfirmListener, which clears the stored dialog.
                    alertDialogBuilder.setCancelable(false);
                    AlertDialog dialog = alertDialogBuilder.create();
                    // The view lookup below has to follow show(), because the dialog's views exist
                    // only once it is shown.
                    dialog.show();
                    ((TextView) dialog.findViewById(16908299)).setMovementMethod(LinkMovementMethod.getInstance());
                    garroVoSettingsFragment.dialogBuilder = dialog;
                    return;
                }
                return;
            default:
                DropdownPopupDelegate delegate = (DropdownPopupDelegate) this.target;
                boolean isPopupShowing = delegate.autoCompleteView.isPopupShowing();
                // The callback runs before lastPopupShowing is updated, so during the callback the
                // field still holds the previous state.
                delegate.onPopupShowingChanged(isPopupShowing);
                delegate.lastPopupShowing = isPopupShowing;
                return;
        }
    }
}
