/*
 * Turns typing in the search field into searches and keeps the field's hint and the screen
 * subtitle in step. On each change the text, with line breaks folded to spaces, is compared with
 * the presenter's current keyword. Only a different keyword is stored, clears a status filter
 * whose phrase no longer matches, and runs doSearch. Submitting hands the raw query to the
 * activity and drops focus from the field.
 */
package com.samsung.android.app.reminder.ui.list.search

import app.log2.AppLogger
import android.content.Context
import android.text.TextUtils
import androidx.appcompat.widget.SearchView
import com.samsung.android.app.reminder.base.utils.FeatureUtils2
import com.samsung.android.app.reminder.base.utils.ReminderPhrases

class SearchQueryTextListener(private val delegate: SearchViewDelegate) : SearchView.OnQueryTextListener {

    override fun onQueryTextChange(newText: String): Boolean {
        // Line breaks of any kind are folded into a single space
        val keyword = Regex("\r\n+|\n\r+|\r+|\n+").replace(newText, " ")
        val searchViewDelegate = this.delegate
        val context: Context = searchViewDelegate.activity
        val searchListActivity = searchViewDelegate.searchListActivity
        val presenter = searchListActivity.presenter
        val searchInput = presenter.searchInput
        // Text that differs only in its line breaks maps to the same keyword, e.g. "a\nb" after "a
        // b", so no repeat search runs.
        if (searchInput.keyword == keyword) {
            AppLogger.Logger2.logInfo("SearchListPresenter", "changeSearchKeyword not updated " + keyword)
        } else {
            AppLogger.Logger2.logInfo(
                "SearchListPresenter",
                "changeSearchKeyword " + keyword.length + " " + searchInput
            )
            searchInput.keyword = keyword
            val statusType = presenter.statusType
            // A status filter survives only while the keyword equals its phrase exactly; editing
            // that phrase resets statusType to -1 before searching, and -1 itself skips the phrase
            // lookup.
            if (statusType != -1 && keyword != ReminderPhrases.PHRASES[statusType]) {
                presenter.statusType = -1
            }
            presenter.doSearch()
        }
        // Checked on the raw text, so the hint and subtitle refresh on an empty field even when no
        // search ran.
        if (TextUtils.isEmpty(newText)) {
            if (FeatureUtils2.isSupportedForCurrentRegion(context)) {
                val searchView = searchViewDelegate.searchView
                if (searchView != null) {
                    searchView.setQueryHint(searchViewDelegate.randomQueryHint())
                }
            } else {
                val searchView2 = searchViewDelegate.searchView
                if (searchView2 != null) {
                    searchView2.setQueryHint(context.getString(2131953887))
                }
            }
            if (FeatureUtils2.updateTabletState(context)) {
                val string = context.getString(2131953101)
                searchListActivity.setSubtitle(string)
            } else {
                val string2 = context.getString(2131953887)
                searchListActivity.setSubtitle(string2)
            }
        }
        return true
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        this.delegate.searchListActivity.submitSearchKeyword(query)
        val searchView = this.delegate.searchView
        if (searchView != null) {
            searchView.clearFocus()
        }
        return true
    }
}
