package merge

import com.samsung.android.app.reminder.model.type.Contents

/**
 * Joins two rows of the add screen's list when the user deletes the line break between them
 * (AddListAdapter.mergeWithNeighbor): the removed row's text is appended to the row before it.
 */
object MergeUtils {
    /**
     * Appends the text of [removed] to [target] and returns where the cursor goes in the joined
     * text: at the join, i.e. after the [targetLength] characters [target] had before.
     */
    @JvmStatic
    fun adjustLength(removed: Contents, target: Contents, targetLength: Int): Int {
        val before = target.text ?: ""
        val appended = removed.text ?: ""
        if (appended.isNotEmpty()) {
            target.text = before + appended
        }
        return minOf(targetLength, before.length)
    }
}
