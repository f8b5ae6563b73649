/*
 * Handles both buttons of the fragment's confirmation dialog. The positive button calls signOut2
 * on the presenter, and either button then dismisses the stored dialog and clears the field.
 */
package app.garrovo;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

public final class TrashConfirmListener implements DialogInterface.OnClickListener {
    public final GarroVoSettingsFragment fragment;

    public TrashConfirmListener(GarroVoSettingsFragment fragment2) {
        this.fragment = fragment2;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        GarroVoSettingsFragment fragment2 = this.fragment;
        // -1 is the positive button
        if (i == -1) {
            fragment2.getPresenter().signOut2();
        }
        AlertDialog dialog = fragment2.dialogBuilder;
        if (dialog != null) {
            dialog.dismiss();
        }
        // Clearing the field lets DialogOrPopupTask show the dialog again on a later run.
        fragment2.dialogBuilder = null;
    }
}
