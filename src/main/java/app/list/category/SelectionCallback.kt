package app.list.category

/**
 * Auto-scroll of a category drag (ListCategoryReorderDelegate.onAutoScroll): the grid does not
 * scroll itself, so the scroll amount goes to the outer list through the section's callback.
 */
class SelectionCallback(private val holder: ListCategoryViewHolder) : (Int) -> Unit {
    override fun invoke(dy: Int) {
        holder.callback?.onScrolled(dy)
    }
}
