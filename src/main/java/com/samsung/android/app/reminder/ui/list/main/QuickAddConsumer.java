/*
 * Consumer that updates a quick-add button layout with the inverse of its stored flag, and always
 * passes false as the second argument.
 */
package com.samsung.android.app.reminder.ui.list.main;

import com.samsung.android.app.reminder.ui.quickadd.QuickAddButtonDelegate;

import java.util.function.Consumer;

public final class QuickAddConsumer implements Consumer<Object> {
    public final boolean flag;

    public QuickAddConsumer(boolean flag) {
        this.flag = flag;
    }

    @Override
    public void accept(Object obj) {
        ((QuickAddButtonDelegate) obj).updateQuickAddLayout(!this.flag, false);
    }
}
