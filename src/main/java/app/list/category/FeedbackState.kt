package app.list.category

/**
 * Which of the two category context-menu entries after the first are shown for a category tile
 * (ListCategoryViewHolder.createSelectionState; read by FeedbackContextMenuListener).
 */
class FeedbackState(
    @JvmField val primaryActionVisible: Boolean,
    @JvmField val secondaryActionVisible: Boolean,
)
