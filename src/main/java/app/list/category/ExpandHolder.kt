package app.list.category

/** The category section whose grid CategoryExpandController expands and collapses. */
class ExpandHolder(@JvmField val categoryHolder: ListCategoryViewHolder)
