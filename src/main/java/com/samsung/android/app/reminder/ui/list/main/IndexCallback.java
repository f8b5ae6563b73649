/*
 * Receives the combined sort option chosen with the sort dialog's positive button.
 */
package com.samsung.android.app.reminder.ui.list.main;

public interface IndexCallback {
    void onOptionSelected(int sortOption);
}
