/*
 * Dismisses a dialog when the back key is pressed and consumes that key, leaving every other key
 * for the dialog's own handling.
 */
package app.garrovo

import android.content.DialogInterface
import android.view.KeyEvent

class BackKeyDismissListener : DialogInterface.OnKeyListener {
    override fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dialog.dismiss()
            return true
        }
        return false
    }

}
