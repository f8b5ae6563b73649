/*
 * Submits the search field's text when the IME search action or the Enter key is pressed, then
 * hides the keyboard, clears the search view's focus and hides the overlay. The search activity,
 * the activity, the search view and the overlay all come from the SearchViewDelegate. An empty
 * field submits nothing and leaves the event unhandled.
 */
package com.samsung.android.app.reminder.ui.list.search;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import app.annotations2.ActivityHelper;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final EditText input;
    public final SearchViewDelegate searchBar;

    public SearchEditorActionListener(EditText input, SearchViewDelegate searchBar) {
        this.input = input;
        this.searchBar = searchBar;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The enter key's up event follows a down event that already submitted; it is consumed
        // without a second submit.
        if (actionId != EditorInfo.IME_ACTION_SEARCH && event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                && event.getAction() == KeyEvent.ACTION_UP) {
            return true;
        }
        // Submits on the IME search action or the enter key when the query is not empty.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                && event.getAction() == KeyEvent.ACTION_DOWN)) {
            EditText editText = this.input;
            CharSequence text = editText.getText();
            // An empty or null text skips the submit and falls through to return false, so
            // pressing Enter on an empty field changes nothing.
            if (text != null && text.length() > 0) {
                SearchViewDelegate searchBar = this.searchBar;
                // Trace: the IME search action with an Enter key-up event skips the check above
                // because actionId matches, and it submits here.
                searchBar.searchListActivity.submitSearchKeyword(editText.getText().toString());
                ActivityHelper.hideKeyboardFromActivity(searchBar.activity);
                SearchView searchView = searchBar.searchView;
                // Focus is cleared only when the search view holds it; a null search view or
                // overlay skips its step.
                if (searchView != null && searchView.hasFocus()) {
                    searchView.clearFocus();
                }
                View overlayView = searchBar.overlayView;
                if (overlayView != null) {
                    overlayView.setVisibility(View.GONE);
                }
                // Returning true marks the action as handled, so the IME does not also run its
                // default action.
                return true;
            }
        }
        // Reached for other actions, for non-Enter key events, and for an empty query.
        return false;
    }
}
