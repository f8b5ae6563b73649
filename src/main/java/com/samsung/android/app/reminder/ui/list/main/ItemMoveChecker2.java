/*
 * Callback that decides whether an item may move between two adapter positions.
 */
package com.samsung.android.app.reminder.ui.list.main;

public interface ItemMoveChecker2 {
    boolean isMoveAllowed(int i, int i2);
}
