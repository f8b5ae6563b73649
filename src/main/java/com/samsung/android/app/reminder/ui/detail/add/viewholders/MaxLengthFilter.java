/*
 * Length filter that shows a short toast about the content limit whenever the base LengthFilter
 * cuts input. If the holder is expanded, it also logs an analytics event. The base filter's result
 * is returned unchanged.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders;

import android.text.InputFilter;
import android.text.Spanned;

import android.widget.Toast;

import app.analytics.SamsungAnalyticsHelper;

import appcontext.AppContextHolder;

import com.samsung.android.app.reminder.R;

public final class MaxLengthFilter extends InputFilter.LengthFilter {
    public final ReminderTextViewHolder holder;

    public MaxLengthFilter(ReminderTextViewHolder reminderTextViewHolder, int max) {
        super(max);
        this.holder = reminderTextViewHolder;
    }

    @Override // android.text.InputFilter.LengthFilter, android.text.InputFilter
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        CharSequence filter = super.filter(source, start, end, dest, dstart, dend);
        // A null result means the input fits and is kept as typed. For example, with max 10 and 8
        // characters present, pasting 5 characters returns only the first 2.
        if (filter != null) {
            ReminderTextViewHolder reminderTextViewHolder = this.holder;
            Toast.makeText(reminderTextViewHolder.itemView.getContext(), R.string.detail_reached_limit_of_content, Toast.LENGTH_SHORT).show();
            if (reminderTextViewHolder.expanded) {
                SamsungAnalyticsHelper.logEvent(AppContextHolder.getContext(), R.string.screen_reminder_editor, R.string.event_create);
            }
        }
        return filter;
    }
}
