/*
 * Adapter base for the card grid. It binds each holder through ElevatedCardViewHolder.bind, then
 * sets the holder's click, focus and enabled flags from a provider that is read at bind time.
 */
package app.list.category

import androidx.recyclerview.widget.RecyclerView

abstract class EnableStateAdapter<VH : RecyclerView.ViewHolder>(
    val enabledProvider: Function0<Boolean>
) : RecyclerView.Adapter<VH>() {

    init {
        // Stable ids are enabled in the constructor, before any observer is registered, because
        // RecyclerView rejects this change once the adapter is observed.
        setHasStableIds(true)
    }

    final override fun onBindViewHolder(holder: VH, position: Int) {
        val cardHolder = holder as ElevatedCardViewHolder
        cardHolder.bind(position)

        // The items are disabled while the provider returns true
        if (enabledProvider.invoke()) {
            cardHolder.itemView.let {
                it.isClickable = false
                it.isFocusable = false
                it.isEnabled = false
            }
        } else {
            cardHolder.itemView.let {
                it.isClickable = true
                it.isFocusable = true
                it.isEnabled = true
            }
        }
    }
}
