/*
 * Click listener for the save action view that routes taps to the fragment's options handling with
 * its saveItem, as if that menu item were selected.
 */
package com.samsung.android.app.reminder.ui.detail.add;

import android.view.View;

public final class AddFragmentClickListener implements android.view.View.OnClickListener {
    public final AddFragment fragment;

    public AddFragmentClickListener(AddFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onOptionsItemSelected(fragment.saveItem);
    }
}
