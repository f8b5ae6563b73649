/*
 * Receives reminder lists, either as a first load or as an update.
 */
package com.samsung.android.app.reminder.remote.widget;

import java.util.ArrayList;

public interface ReminderListCallback {
    void onListLoaded(ArrayList list);

    void onListUpdated(ArrayList list);
}
