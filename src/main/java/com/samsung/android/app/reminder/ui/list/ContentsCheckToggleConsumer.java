/*
 * Handles a tap on a checklist entry of a reminder. For contents of type 2 only, it first logs an
 * analytics event whose detail is the state the entry is about to take. If a reminder was
 * supplied, it then asks the presenter's repository to write the flipped check state for that
 * contents id and the reminder's group type. Any other contents type, or null contents, does
 * nothing.
 */
package com.samsung.android.app.reminder.ui.list;

import android.content.Context;

import app.analytics.SamsungAnalyticsHelper;
import app.log2.Logger2;
import repository.ReminderRepository;

import com.samsung.android.app.reminder.model.repository.ListenerMarker;
import com.samsung.android.app.reminder.model.type.Contents;
import com.samsung.android.app.reminder.model.type.Reminder;

import java.util.function.Consumer;

public final class ContentsCheckToggleConsumer implements Consumer {
    public final Contents contents;
    public final Context context;
    public final ListFragment fragment;

    public ContentsCheckToggleConsumer(ListFragment listFragment, Contents contents, Context context) {
        this.fragment = listFragment;
        this.contents = contents;
        this.context = context;
    }

    @Override
    public final void accept(Object obj) {
        Reminder reminder = (Reminder) obj;
        Contents contents = this.contents;
        // Contents type 2 is the same test IsCheckContentsPredicate applies; other types are
        // ignored here.
        if (contents != null && contents.getContentsType() == 2) {
            boolean isChecked = contents.isChecked();
            ListFragment listFragment = this.fragment;
            int screenId = listFragment.getScreenId();
            // The detail is the new state, not the current one: an entry now checked logs "0" and
            // an unchecked one logs "1".
            String str = "1";
            if (isChecked) {
                str = "0";
            }
            SamsungAnalyticsHelper.logEventWithDetail(screenId, 2131952225, this.context, str);
            BaseListContract presenter = listFragment.getPresenter();
            // Fails fast with NullPointerException if the fragment has no presenter yet; analytics
            // has already been logged by then.
            presenter.getClass();
            if (reminder != null && contents.getContentsType() == 2) {
                // XOR with true flips the flag, so an entry that is checked now is written as
                // unchecked, and the reverse.
                boolean isChecked2 = true ^ contents.isChecked();
                Logger2.logInfo("BaseListContract", "toggleCheckContents " + reminder.getUuid() + " " + contents.getId() + " " + isChecked2);
                // The repository is typed as ListenerMarker and cast to ReminderRepository on the
                // next line; any other implementation would throw ClassCastException.
                ListenerMarker repository = presenter.getReminderRepository();
                ((ReminderRepository) repository).loadRemindersForType(contents.getId(), reminder.getGroupType(), isChecked2);
            }
        }
    }
}
