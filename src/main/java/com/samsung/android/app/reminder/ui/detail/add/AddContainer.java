/*
 * Holds a single final reference to an AddViewImpl, fixed at construction.
 */
package com.samsung.android.app.reminder.ui.detail.add;

public final class AddContainer {
    public final AddViewImpl presenter;

    public AddContainer(AddViewImpl presenter) {
        this.presenter = presenter;
    }
}
