/*
 * Combines the base list contract with a lifecycle observer, so implementers can observe a
 * lifecycle.
 */
package com.samsung.android.app.reminder.ui.list.main;

import com.samsung.android.app.reminder.ui.list.BaseListContract;

public interface MainListScreen extends BaseListContract, androidx.lifecycle.DefaultLifecycleObserver {
}
