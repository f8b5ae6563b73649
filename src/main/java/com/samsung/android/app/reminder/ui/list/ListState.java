/*
 * A single static box, shared across the process, that holds list state.
 */
package com.samsung.android.app.reminder.ui.list;

public abstract class ListState {
    public static final ListStateBox state = new ListStateBox();
}
