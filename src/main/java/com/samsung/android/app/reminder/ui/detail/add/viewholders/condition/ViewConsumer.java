/*
 * A consumer that asks a picker callback to post focus to the stored view. The constructor accepts
 * only an EditText, which is stored as a View.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders.condition;

import android.view.View;
import android.widget.EditText;

import java.util.function.Consumer;

public final class ViewConsumer implements Consumer {
    public final View view;

    public ViewConsumer(EditText editText) {
        this.view = editText;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        ((PickerCallback) obj).postFocus(this.view);
    }
}
