/*
 * A consumer that asks a PickerCallback argument to post focus to the held edit text. A
 * non-callback argument makes the cast throw.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders.condition;

import android.widget.EditText;

import java.util.function.Consumer;

public final class EditTextConsumerH implements Consumer {
    public final EditText editText;

    public EditTextConsumerH(EditText editText) {
        this.editText = editText;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        ((PickerCallback) obj).postFocus(this.editText);
    }
}
