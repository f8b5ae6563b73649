/*
 * Keeps a reference to a list presenter so it can be passed around.
 */
package com.samsung.android.app.reminder.ui.list;

public final class ListPresenterHolder {
    public final BaseListContract presenter;

    public ListPresenterHolder(BaseListContract presenter) {
        this.presenter = presenter;
    }
}
