/*
 * Receives the voice recognition result and submits it as the search view's query. When searchOpen
 * is set, the text comes from the "query" extra. Otherwise it comes from the first entry of the
 * recognizer's results list.
 */
package com.samsung.android.app.reminder.ui.list.search

import android.widget.EditText
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.log2.Logger2

class VoiceSearchResultCallback(private val delegate: SearchViewDelegate) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        val intent = result.data
        val resultCode = result.resultCode
        // -1 is Activity.RESULT_OK. A cancelled result or a missing intent leaves the search view
        // untouched.
        if (intent == null || resultCode != -1) {
            Logger2.logWarn("SearchViewDelegate", "Voice search: cannot find result")
            return
        }

        val query = if (delegate.searchOpen) {
            intent.getStringExtra("query")
        } else {
            val results = intent.getStringArrayListExtra("android.speech.extra.RESULTS")
            if (results == null || results.isEmpty()) {
                Logger2.logWarn("SearchViewDelegate", "Voice search: cannot find EXTRA_RESULTS")
                return
            }
            results[0]
        }

        val searchView = delegate.searchView
        val editText = if (searchView != null) searchView.findViewById<EditText>(2131363967) else null

        // setQuery with submit set to true runs the search. The caret is then moved to the end of
        // the text, and the search view is focused.
        searchView?.setQuery(query, true)
        editText?.setSelection(editText.length())
        delegate.searchView?.requestFocus()
    }
}
