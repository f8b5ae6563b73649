/*
 * Receives a fragment result and routes it, by the bundle's "action" string, to the view callbacks
 * of the AddDelegate. The callbacks are read once at entry, and if they are null the result is
 * logged and dropped. Most actions map to a single callback call. "finish", "complete" and "copy"
 * call detach(false) first. "finish" can also build a result Intent that carries the reminder's
 * alert time and uuid plus the group-share fields from the bundle, and passes it to
 * onIntentResult.
 */
package com.samsung.android.app.reminder.ui.detail.add;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

import app.log2.Logger2;

import com.samsung.android.app.reminder.model.type.AlarmTime;
import com.samsung.android.app.reminder.model.type.Dates;

import java.util.Objects;

public final class GroupShareCallback implements FragmentResultListener {
    public final AddDelegate delegate;

    public GroupShareCallback(AddDelegate addDelegate) {
        this.delegate = addDelegate;
    }

    @Override // androidx.fragment.app.FragmentResultListener
    public final void onFragmentResult(String requestKey, Bundle bundle) {
        Intent intent;
        AddDelegate addDelegate = this.delegate;
        AddViewCallbacks addViewCallbacks = addDelegate.callbacks;
        if (addViewCallbacks == null) {
            Logger2.logError("AddDelegate", "cannot handleFragmentResultfalse");
            return;
        }
        // uuid is read before any branch runs, so every callback below gets this value, including
        // calls made after detach(false).
        String uuid = addDelegate.getUuid();
        String string = bundle.getString("action");
        Logger2.logInfo("AddDelegate", "handleFragmentResult " + string + " " + Objects.nonNull(addDelegate.getPresenter()) + " " + uuid + " " + string);
        // A missing "action" key gives null and nothing happens; an unrecognised action also ends
        // in the empty default case.
        if (string != null) {
            switch (string) {
                case "cancel":
                    addViewCallbacks.setTitle(uuid);
                    return;
                case "delete":
                    addViewCallbacks.onShown();
                    return;
                case "finish":
                    // A result Intent is built only when the screen came from another app or a
                    // calendar entry point and the presenter holds a reminder; otherwise intent
                    // stays null and the else branch at the end calls setTitle.
                    if ((addDelegate.fromOtherApps || addDelegate.fromCalendarQuickAdd || addDelegate.editFromCalendar || addDelegate.fromCalendarDate) && addDelegate.getPresenter() != null && addDelegate.getPresenter().model.reminder != null) {
                        intent = new Intent();
                        AlarmTime alarmTime = addDelegate.getPresenter().model.reminder.getAlarmTime();
                        Dates dates = addDelegate.getPresenter().model.reminder.getDates();
                        // alert_time picks the alarm's remind time first, then the start time of
                        // the dates, and otherwise 0. For example, a reminder with no alarm but
                        // with dates gets the dates' start time.
                        if (alarmTime != null) {
                            intent.putExtra("alert_time", alarmTime.getRemindTime());
                        } else if (dates != null) {
                            intent.putExtra("alert_time", dates.getStartTime());
                        } else {
                            intent.putExtra("alert_time", 0);
                        }
                        intent.putExtra("uuid", addDelegate.getPresenter().model.reminder.getUuid());
                        // These fields are copied from the incoming bundle, so absent keys become
                        // false, 0 or null according to Bundle's defaults.
                        intent.putExtra("is_saved", bundle.getBoolean("is_saved"));
                        intent.putExtra("group_type", bundle.getInt("group_type"));
                        intent.putExtra("group_id", bundle.getString("group_id"));
                        intent.putExtra("space_id", bundle.getString("space_id"));
                        intent.putExtra("is_user_request_turn_on", bundle.getBoolean("is_user_request_turn_on"));
                    } else {
                        intent = null;
                    }
                    // detach(false) comes after the Intent is filled, so the presenter and its
                    // reminder are read before it.
                    addDelegate.detach(false);
                    // intent is non-null only when the first check passed, so the result goes to
                    // onIntentResult only for entry from another app or the calendar.
                    if ((addDelegate.fromOtherApps || addDelegate.fromCalendarQuickAdd || addDelegate.editFromCalendar || addDelegate.fromCalendarDate) && intent != null) {
                        addViewCallbacks.onIntentResult(intent, uuid);
                        return;
                    } else {
                        addViewCallbacks.setTitle(uuid);
                        return;
                    }
                case "complete":
                    addDelegate.detach(false);
                    return;
                case "important":
                    // "important" and "unimportant" share onTextChanged and differ only in the
                    // boolean flag.
                    addViewCallbacks.onTextChanged(uuid, true);
                    return;
                case "unimportant":
                    addViewCallbacks.onTextChanged(uuid, false);
                    return;
                case "copy":
                    addDelegate.detach(false);
                    // is_trash is false when the bundle lacks the key.
                    addViewCallbacks.onSelectionChanged(uuid, bundle.getBoolean("is_trash"));
                    return;
                case "edit":
                    addViewCallbacks.onItemFocused();
                    return;
                case "cancel_create":
                    addDelegate.finishWithResult();
                    return;
                default:
                    return;
            }
        }
    }
}
