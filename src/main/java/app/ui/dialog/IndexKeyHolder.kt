package app.ui.dialog

import android.content.DialogInterface
import app.ui.click.ClickGuard

/**
 * The cancel button of DeleteConfirmDialogFragment: closes the dialog and, like a cancel, stamps
 * the click time so a tap right after is held back.
 */
class IndexKeyHolder(private val fragment: DeleteConfirmDialogFragment) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        ClickGuard.lastClickTime = System.currentTimeMillis()
        dialog?.dismiss()
    }
}
