/*
 * Rebinds a card holder according to its concrete type, and leaves any other type untouched.
 */
package app.list.category

class ViewHolderRefresher : (ElevatedCardViewHolder) -> Unit {
    override fun invoke(holder: ElevatedCardViewHolder) {
        when (holder) {
            is SpaceCategoryViewHolder -> holder.bindItem(0)
            is ListCategoryItemViewHolder -> {
                // -1 means the holder is no longer bound to an adapter position, so it is skipped
                // rather than bound to an invalid index.
                val pos = holder.getBindingAdapterPosition()
                if (pos != -1) {
                    holder.bind(pos)
                }
            }
            is CategoryHeaderHolder -> holder.applyCategoryStyle()
        }
    }
}
