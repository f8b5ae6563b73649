package app.ui.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.samsung.android.app.reminder.R

/**
 * Asks before the selected categories are deleted. Delete hands the space ids to the parent
 * fragment manager as the "DeleteCategoryDialog" result (DeleteCategoryClickListener); cancel only
 * closes the dialog. The message adds how many reminders go with the categories.
 */
class DeleteCategoryDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        val spaceIds: List<String> = args.getStringArrayList(ARG_SPACE_IDS) ?: ArrayList()
        val reminderCount = args.getLong(ARG_REMINDER_COUNT)
        val context = requireContext()
        var message: CharSequence = context.getString(R.string.category_setting_delete_category_message)
        if (reminderCount > 0) {
            val count = reminderCount.toInt()
            message = "$message\n" + context.resources.getQuantityString(R.plurals.common_number_of_reminders, count, count)
        }
        return AlertDialog.Builder(context)
            .setTitle(R.string.title_delete_category)
            .setMessage(message)
            .setPositiveButton(R.string.delete_button, DeleteCategoryClickListener(this, spaceIds))
            .setNegativeButton(R.string.cancel, DismissClickListener(this))
            .create()
    }

    companion object {
        const val ARG_SPACE_IDS = "spaceIds"
        const val ARG_REMINDER_COUNT = "reminderCount"
        const val ARG_GRAPH_CATEGORY_SIZE = "graphCategorySize"

        @JvmStatic
        fun newInstance(spaceIds: ArrayList<String>, reminderCount: Long, graphCategorySize: Int): DeleteCategoryDialogFragment {
            val fragment = DeleteCategoryDialogFragment()
            val bundle = Bundle()
            bundle.putStringArrayList(ARG_SPACE_IDS, spaceIds)
            bundle.putLong(ARG_REMINDER_COUNT, reminderCount)
            bundle.putInt(ARG_GRAPH_CATEGORY_SIZE, graphCategorySize)
            fragment.arguments = bundle
            return fragment
        }
    }
}
