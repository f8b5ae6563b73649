/*
 * Receives a click reported as an integer, such as an option view's value.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders.condition;

public interface IndexCallback {
    void onClick(int index);
}
