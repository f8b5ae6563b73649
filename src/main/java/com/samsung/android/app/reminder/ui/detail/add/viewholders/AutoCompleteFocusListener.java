/*
 * Forwards focus changes from a view to its reminder text view holder, which refreshes
 * autocomplete with the new focus state on every gain or loss.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders;

import android.view.View;

public final class AutoCompleteFocusListener implements View.OnFocusChangeListener {
    public final ReminderTextViewHolder holder;


    public AutoCompleteFocusListener(ReminderTextViewHolder vh) {
        this.holder = vh;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        this.holder.refreshAutoComplete(hasFocus);
    }
}
