/*
 * Returns the adapter currently held by the wrapped list category holder.
 */
package app.list.category

class AdapterGetter(val host: ListCategoryViewHolder) : () -> ReminderListAdapter {
    override fun invoke(): ReminderListAdapter = host.adapter
}
