/*
 * Maps a dialog to its window, which may be null.
 */
package app.keyguard

import android.app.Dialog
import android.view.Window

class DialogWindowMapper : (Dialog) -> Window? {
    override fun invoke(receiver: Dialog): Window? {
        return receiver.window
    }
}
