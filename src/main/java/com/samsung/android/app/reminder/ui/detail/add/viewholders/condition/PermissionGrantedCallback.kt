package com.samsung.android.app.reminder.ui.detail.add.viewholders.condition

/**
 * The location permission is there: the place row loads its place menu, and when the row was
 * just switched on ([expand]) it opens its options.
 */
class PermissionGrantedCallback(
    private val fragment: ConditionViewFragment,
    private val expand: Boolean
) : CompletionCallback {
    override fun onComplete() {
        val holder = fragment.conditionViewHolder ?: return
        holder.updatePlaceData(-1)
        if (expand) {
            holder.setExpanded(true)
        }
    }
}
