/*
 * Common contract for list entries: a numeric id and a ViewType.
 */
package com.samsung.android.app.reminder.model.type;

public interface Item {
    public int getId();
    public ViewType getType();
}
