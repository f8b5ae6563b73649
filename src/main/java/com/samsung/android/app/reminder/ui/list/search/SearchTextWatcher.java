/*
 * Watches the search field. Every change restyles the hint through the delegate, and some changes
 * also update the footer background with whether the field is now non-empty.
 */
package com.samsung.android.app.reminder.ui.list.search;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

public final class SearchTextWatcher implements TextWatcher {
    public final SearchViewDelegate searchDelegate;
    public final EditText editText;

    public SearchTextWatcher(EditText editText, SearchViewDelegate searchViewDelegate) {
        this.searchDelegate = searchViewDelegate;
        this.editText = editText;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        SearchViewDelegate searchViewDelegate = this.searchDelegate;
        EditText editText = this.editText;
        searchViewDelegate.updateHintStyle(editText);
        // Runs only for pure insertions or pure deletions. Typing a into an empty field gives
        // before 0 and count 1, so true is passed. Deleting the last character gives before 1 and
        // count 0, so false is passed. A replacement is skipped.
        if (before == 0 && count > 0 || before > 0 && count == 0) {
            searchViewDelegate.searchListActivity.updateFooterBackground(!TextUtils.isEmpty(editText.getText()));
        }
    }
}
