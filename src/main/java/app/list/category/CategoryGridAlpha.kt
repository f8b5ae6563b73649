package app.list.category

/**
 * Alpha of the expanded category grid: dimmed (0.6, as CategoryViewHolder.setHighlighted) while the
 * section's cards are disabled, which EnableStateAdapter does while the callback reports premium.
 */
class CategoryGridAlpha(private val holder: ListCategoryViewHolder) : () -> Float {
    override fun invoke(): Float = if (holder.callback?.isPremium() == true) 0.6f else 1.0f
}
