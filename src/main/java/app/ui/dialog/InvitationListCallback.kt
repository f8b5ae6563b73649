package app.ui.dialog

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import app.log2.Logger2

/**
 * The delete button of DeleteConfirmDialogFragment: reports the confirmed delete to the list
 * (fragment result "DeleteConfirmDialogFragment": confirmed, size and the uuid list the dialog
 * was opened for), which then deletes its selection or moves it to trash.
 */
class InvitationListCallback(
    private val fragment: DeleteConfirmDialogFragment,
    private val context: Context,
    private val size: Int,
    private val moveToTrash: Boolean
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        Logger2.logInfo("DeleteConfirmDialogFragment", "onClick delete $size $moveToTrash")
        val result = Bundle()
        result.putBoolean("confirmed", true)
        result.putInt("size", size)
        result.putBoolean("moveToTrash", moveToTrash)
        result.putStringArrayList("uuidList", fragment.arguments?.getStringArrayList("uuidList"))
        if (fragment.isAdded) {
            fragment.parentFragmentManager.setFragmentResult("DeleteConfirmDialogFragment", result)
        }
    }
}
