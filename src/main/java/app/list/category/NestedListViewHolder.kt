/*
 * Shows a search-results item as a vertical list of text rows nested inside the outer list.
 * initViews builds the inner RecyclerView and a TextListAdapter whose click callback points back
 * at this holder. bindContent then swaps in the item's pairs. initViews must run first, because
 * bindContent does nothing while adapter is null.
 */
package app.list.category

import com.samsung.android.app.reminder.R

import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class NestedListViewHolder(parent: ViewGroup, layoutId: Int, callback: ListActionCallback) :
    ListItemViewHolder(parent, layoutId, callback) {

    private var recyclerView: RecyclerView? = null
    private var adapter: TextListAdapter? = null

    override fun bindContent() {
        val item = item
        // Items that are not a SearchResultsItem are skipped, so the rows from the previous bind
        // stay on screen.
        val searchResults = item as? SearchResultsItem? ?: null
        searchResults?.let {
            adapter?.let { adapter ->
                val newItems = it.items
                val currentItems = adapter.items
                // Clearing and refilling replaces every row, and notifyDataSetChanged rebinds them
                // all, since no finer change is reported.
                currentItems.clear()
                currentItems.addAll(newItems as Collection<android.util.Pair<*, *>>)
                adapter.notifyDataSetChanged()
            }
        }
    }

    override fun initViews() {
        recyclerView = itemView.findViewById(R.id.rv_suggestion_list)
        recyclerView?.let { recyclerView ->
            recyclerView.layoutManager = LinearLayoutManager(itemView.context)
        }

        val requestCallback = ServiceRequestCallback(this)
        val listAdapter = TextListAdapter(requestCallback)
        adapter = listAdapter
        recyclerView?.let { recyclerView ->
            recyclerView.adapter = listAdapter
        }
        // With nested scrolling off, the inner list does not take part in nested scrolling with
        // the outer scrolling parent.
        recyclerView?.isNestedScrollingEnabled = false
    }
}
