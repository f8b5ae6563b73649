/*
 * Adapter for a flat list of text rows built from Pair items. Each row shows the pair's first
 * value, and clicks go through NotifyRangeBlock kind 0 to the holder behind the listener.
 */
package app.list.category

import com.samsung.android.app.reminder.R

import android.util.Pair
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class TextListAdapter(callback: ServiceRequestCallback?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Callers edit this list directly and must notify the adapter afterwards, as
     * NestedListViewHolder does.
     */
    val items = ArrayList<Pair<*, *>>()
    val listener: ServiceRequestCallback? = callback

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        val view = holder.itemView.findViewById<TextView>(R.id.title)
        // first must be a CharSequence or null; second is not used here.
        view.text = items[i].first as CharSequence?
        view.tag = Integer.valueOf(i)
        view.setOnClickListener(NotifyRangeBlock(this, view, 0))
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        return SimpleViewHolder(
            LayoutInflater.from(viewGroup.context).inflate(R.layout.item_text, viewGroup, false)
        )
    }
}
