package app.ui.dialog

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle

/**
 * Wires the buttons of ConfirmDialogFragment's alert once it is shown: the positive button sends
 * "result_positive" true under the request key, the negative one false; both then close the
 * dialog.
 */
class ConfirmShowListener(
    private val alertDialog: AlertDialog,
    private val fragment: ConfirmDialogFragment,
    private val requestKey: String
) : DialogInterface.OnShowListener {

    override fun onShow(dialog: DialogInterface?) {
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE)?.setOnClickListener { sendResult(true) }
        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE)?.setOnClickListener { sendResult(false) }
    }

    private fun sendResult(positive: Boolean) {
        val result = Bundle()
        result.putBoolean("result_positive", positive)
        if (fragment.isAdded) {
            fragment.parentFragmentManager.setFragmentResult(requestKey, result)
        }
        fragment.dismissAllowingStateLoss()
    }
}
