/*
 * Clears the expand icon background's drawable state by setting an empty state set.
 */
package app.list.category

internal class ExpandIconResetRunnable(val host: ListCategoryViewHolder) : Runnable {
    override fun run() {
        host.listCategoryExpandImageView.background.setState(intArrayOf())
    }
}
