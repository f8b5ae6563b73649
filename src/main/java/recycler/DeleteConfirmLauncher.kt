package recycler

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.ui.dialog.DeleteConfirmDialogFragment

/**
 * Opens the delete confirmation for the selected reminders of a list. The dialog reports back to
 * the list under the request key "DeleteConfirmDialogFragment" with "confirmed", and the "size" and
 * "uuidList" it was shown for, so the list deletes only a selection that still matches.
 */
object DeleteConfirmLauncher {
    @JvmStatic
    fun show(fragment: Fragment, size: Int, screenId: Int, isTrash: Boolean, uuids: ArrayList<*>) {
        if (!fragment.isAdded) {
            return
        }
        val args = Bundle()
        args.putInt("size", size)
        args.putInt("screenId", screenId)
        args.putBoolean("trashScreen", isTrash)
        args.putStringArrayList("uuidList", ArrayList(uuids.map { it.toString() }))
        val dialog = DeleteConfirmDialogFragment()
        dialog.arguments = args
        dialog.show(fragment.parentFragmentManager, "DeleteConfirmDialogFragment")
    }
}
