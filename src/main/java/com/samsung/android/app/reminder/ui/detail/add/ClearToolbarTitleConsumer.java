/*
 * Consumer that blanks the title of the Toolbar it receives by setting it to an empty string.
 */
package com.samsung.android.app.reminder.ui.detail.add;

import androidx.appcompat.widget.Toolbar;

import java.util.function.Consumer;

public final class ClearToolbarTitleConsumer implements Consumer {
    @Override
    public final void accept(Object obj) {
        ((Toolbar) obj).setTitle("");
    }
}
