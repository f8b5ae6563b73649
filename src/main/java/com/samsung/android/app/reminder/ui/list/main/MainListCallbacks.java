package com.samsung.android.app.reminder.ui.list.main;

import com.samsung.android.app.reminder.ui.list.ListView2;

/**
 * Callbacks for the main list.
 */
public interface MainListCallbacks extends ListView2 {
}
