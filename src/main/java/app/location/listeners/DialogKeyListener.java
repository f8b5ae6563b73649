/*
 * Hands every key event the dialog receives to LocationUtils.consumeDialogKey and returns that
 * boolean unchanged, which tells the dialog whether the key was handled.
 */
package app.location.listeners;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.samsung.android.app.calendar.commonlocationpicker.utils.LocationUtils;

public final class DialogKeyListener implements DialogInterface.OnKeyListener {
    @Override // android.content.DialogInterface.OnKeyListener
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        return LocationUtils.consumeDialogKey(dialogInterface, keyCode, keyEvent);
    }
}
