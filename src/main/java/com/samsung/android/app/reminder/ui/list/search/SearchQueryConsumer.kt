/*
 * Pushes a fixed query string into the search list screen's search view and submits it at once,
 * doing nothing when that view is absent.
 */
package com.samsung.android.app.reminder.ui.list.search

import java.util.function.Consumer

class SearchQueryConsumer(private val query: String) : Consumer<Any?> {

    override fun accept(obj: Any?) {
        val listener = obj as SearchEventListener
        val searchViewDelegate = (listener as SearchListActivity).searchViewHolder
        val searchView = searchViewDelegate.searchView
        if (searchView != null) {
            searchView.setQuery(query, true)
        }
    }
}
