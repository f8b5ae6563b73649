/*
 * One-method callback handed a single TrashItem through onNestedResult, returning nothing.
 */
package com.samsung.android.app.reminder.model.repository;

import app.reminder.attachment.TrashItem;

public interface NestedListCallback {
    void onNestedResult(TrashItem item);
}
