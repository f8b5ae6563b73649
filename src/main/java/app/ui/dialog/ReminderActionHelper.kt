package app.ui.dialog

import android.os.Bundle
import app.widget.category.ReminderDetailFragment

/**
 * Actions on the reminder a detail screen shows. Delete asks first: the delete confirm dialog (for
 * [size] reminders, logged under [screenId], worded for the trash screen when [trashScreen]) and,
 * once confirmed, the screen deletes its reminder.
 */
object ReminderActionHelper {
    private const val REQUEST_KEY = "DeleteConfirmDialogFragment"

    @JvmStatic
    fun perform(
        fragment: ReminderDetailFragment,
        size: Int,
        screenId: Int,
        trashScreen: Boolean,
        uuidList: ArrayList<String>?
    ) {
        val manager = fragment.childFragmentManager
        manager.setFragmentResultListener(REQUEST_KEY, fragment) { _, result ->
            if (result.getBoolean("confirmed")) {
                fragment.deleteReminder()
            }
        }
        val dialog = DeleteConfirmDialogFragment()
        val args = Bundle()
        args.putInt("size", size)
        args.putInt("screenId", screenId)
        args.putBoolean("trashScreen", trashScreen)
        args.putStringArrayList("uuidList", uuidList)
        dialog.arguments = args
        dialog.show(manager, REQUEST_KEY)
    }
}
