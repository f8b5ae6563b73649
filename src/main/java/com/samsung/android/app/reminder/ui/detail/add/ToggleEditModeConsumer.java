/*
 * RxJava consumer that calls the fragment's toggleEditMode with TRUE on every emission, ignoring
 * the emitted value.
 */
package com.samsung.android.app.reminder.ui.detail.add;

import io.reactivex.functions.Consumer;

public final class ToggleEditModeConsumer implements Consumer {
    public final AddFragment fragment;

    public ToggleEditModeConsumer(AddFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Object value) {
        fragment.toggleEditMode(Boolean.TRUE);
    }
}
