/*
 * One-method callback whose onSuccess is handed a raw List of untyped elements.
 */
package com.samsung.android.app.reminder.model.repository;

import java.util.List;

public interface ReminderListCallback {
    void onSuccess(List list);
}
