/*
 * Consumer that writes the captured text into a Contents object as a String; because
 * String.valueOf is used, a null text becomes the string "null".
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders;

import com.samsung.android.app.reminder.model.type.Contents;

import java.util.function.Consumer;

public final class SetTextConsumer implements Consumer {
    public final CharSequence text;

    public SetTextConsumer(CharSequence charSequence) {
        this.text = charSequence;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        ((Contents) obj).setText(String.valueOf(this.text));
    }
}
