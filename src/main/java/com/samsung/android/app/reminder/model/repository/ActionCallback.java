/*
 * One-method callback whose onComplete takes no arguments and returns nothing.
 */
package com.samsung.android.app.reminder.model.repository;

public interface ActionCallback {
    void onComplete();
}
