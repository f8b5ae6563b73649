/*
 * A fixed list entry that always reports id 0 and view type COMPLETED.
 */
package com.samsung.android.app.reminder.model.type;

public class Completed implements Item {
    @Override
    public int getId() {
        return 0;
    }

    @Override
    public ViewType getType() {
        return ViewType.COMPLETED;
    }
}
