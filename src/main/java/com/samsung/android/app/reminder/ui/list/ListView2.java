/*
 * Contract a list screen gives its host: context, reminder selection and update notices,
 * select-all, and an optional move request.
 */
package com.samsung.android.app.reminder.ui.list;

import android.content.Context;

import com.samsung.android.app.reminder.model.type.Reminder;

import app.ui.preference.PreferenceChangeHandler;

import java.util.HashMap;
import java.util.Set;

public interface ListView2 extends PreferenceChangeHandler {
    Context getContext();

    /**
     * Does nothing by default, so implementers override it only when they handle moves.
     */
    default void onMoveRequested(Set set, HashMap hashMap, String str) {
    }

    void onReminderSelected(Reminder reminder);

    void onReminderUpdated(Reminder reminder);

    void setAllSelected(boolean z);
}
