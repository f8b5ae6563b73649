/*
 * Forwards each dialog button click, with the dialog and the clicked button's index, to
 * LocationUtils.dismissLocationDialog and adds no logic of its own.
 */
package app.location.listeners;

import android.content.DialogInterface;

import com.samsung.android.app.calendar.commonlocationpicker.utils.LocationUtils;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        LocationUtils.dismissLocationDialog(dialogInterface, which);
    }
}
