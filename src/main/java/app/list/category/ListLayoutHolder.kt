package app.list.category

/**
 * Run by the expand toggle before the grid animates: rebinds the section's grid so its rows exist
 * when the expand animation measures and fades them.
 */
class ListLayoutHolder(private val holder: ListCategoryViewHolder) : () -> Unit {
    override fun invoke() {
        holder.adapter.notifyDataSetChanged()
    }
}
