/*
 * Closes the dialog on click, whichever button was pressed.
 */
package app.callback

import android.content.DialogInterface

class DismissClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
