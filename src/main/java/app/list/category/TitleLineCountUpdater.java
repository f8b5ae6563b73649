/*
 * Notifies a title view's listener when its laid-out line count changes, remembering the count it
 * last reported.
 */
package app.list.category;

import com.samsung.android.app.reminder.ui.list.viewholders.ReminderTitleView;

public final class TitleLineCountUpdater implements Runnable {
    public final ReminderTitleView titleView;

    public TitleLineCountUpdater(ReminderTitleView reminderTitleView) {
        this.titleView = reminderTitleView;
    }

    @Override
    public final void run() {
        int i = ReminderTitleView.DEFAULT_STATE;
        ReminderTitleView reminderTitleView = this.titleView;
        int lineCount = reminderTitleView.getLineCount();
        // A count of 0 means no layout yet, so nothing happens; with no listener savedLineCount
        // stays unchanged and a later run reports again.
        if (lineCount > 0 && reminderTitleView.savedLineCount != lineCount) {
            TextLineCallback textLineCallback = reminderTitleView.updateListener;
            if (textLineCallback != null) {
                textLineCallback.updateLine(reminderTitleView.iconWidth, reminderTitleView);
                reminderTitleView.savedLineCount = lineCount;
            }
        }
    }
}
