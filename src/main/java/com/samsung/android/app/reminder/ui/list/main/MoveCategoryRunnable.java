package com.samsung.android.app.reminder.ui.list.main;

/**
 * Moves the selected reminders to the category picked in the select-category screen (result
 * 30003); posted so that it does not run inside the result callback.
 */
public final class MoveCategoryRunnable implements Runnable {
    public final MainListActivity activity;
    public final int groupType;
    public final String groupId;
    public final String spaceId;

    public MoveCategoryRunnable(MainListActivity mainListActivity, int groupType, String groupId, String spaceId) {
        this.activity = mainListActivity;
        this.groupType = groupType;
        this.groupId = groupId;
        this.spaceId = spaceId;
    }

    @Override
    public final void run() {
        this.activity.moveSelectedTo(this.groupType, this.groupId, this.spaceId);
    }
}
