package app.ui.dialog

import androidx.core.util.Consumer
import androidx.fragment.app.Fragment

/**
 * Category deletion from a list screen: a confirm dialog, and on delete the chosen space ids go to
 * the caller's consumer (which deletes them). The dialog's "DeleteCategoryDialog" result is heard on
 * the fragment's child fragment manager, where the dialog is shown.
 */
object ReminderDeleter {
    private const val REQUEST_KEY = "DeleteCategoryDialog"

    /**
     * [reminderCount] reminders belong to the categories; [graphCategorySize] of them are linked
     * (graph) categories.
     */
    @JvmStatic
    fun showDeleteConfirmDialog(
        fragment: Fragment,
        spaceIds: Set<*>,
        reminderCount: Long,
        graphCategorySize: Int,
        onConfirm: Consumer<in List<String>>
    ) {
        val manager = fragment.childFragmentManager
        manager.setFragmentResultListener(REQUEST_KEY, fragment) { _, result ->
            onConfirm.accept(result.getStringArrayList("spaceId") ?: ArrayList())
        }
        val ids = ArrayList<String>()
        for (id in spaceIds) {
            if (id != null) ids.add(id.toString())
        }
        DeleteCategoryDialogFragment.newInstance(ids, reminderCount, graphCategorySize).show(manager, REQUEST_KEY)
    }

    /** The main list's form of the same confirm step. */
    @JvmStatic
    fun deleteSpaceCategory(
        fragment: Fragment,
        spaceIds: Set<*>,
        reminderCount: Int,
        graphCategorySize: Int,
        onConfirm: Consumer<in List<String>>
    ) {
        showDeleteConfirmDialog(fragment, spaceIds, reminderCount.toLong(), graphCategorySize, onConfirm)
    }
}
