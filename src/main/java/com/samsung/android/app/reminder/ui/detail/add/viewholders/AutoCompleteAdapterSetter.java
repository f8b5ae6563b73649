/*
 * Attaches a fixed autocomplete adapter to the text view it is handed. When the holder's adapter
 * is editing, the holder is editable and the text is non-empty, it then sets the text again and
 * puts the cursor at the end. The holder and the adapter are captured at construction, and the
 * text view arrives with each call.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders;

import app.autocomplete.RequestSession;

import java.util.function.Consumer;

public final class AutoCompleteAdapterSetter implements Consumer {
    public final ReminderTextViewHolder holder;
    public final RequestSession adapter;

    public AutoCompleteAdapterSetter(ReminderTextViewHolder reminderTextViewHolder, RequestSession autoCompleteAdapter) {
        this.holder = reminderTextViewHolder;
        this.adapter = autoCompleteAdapter;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        ReminderTextViewHolder reminderTextViewHolder = this.holder;
        RequestSession autoCompleteAdapter = this.adapter;
        // The argument must be an AddTextAutoCompleteTextView, or this cast throws
        // ClassCastException.
        AddTextAutoCompleteTextView addTextAutoCompleteTextView = (AddTextAutoCompleteTextView) obj;
        addTextAutoCompleteTextView.setAdapter(autoCompleteAdapter);
        if (!addTextAutoCompleteTextView.getText().isEmpty() && reminderTextViewHolder.adapter.isEditing() && reminderTextViewHolder.isEditable()) {
            addTextAutoCompleteTextView.setText(addTextAutoCompleteTextView.getText());
            // A selection at the text length, such as 12 for a 12-character text, puts the cursor
            // after the last character.
            addTextAutoCompleteTextView.setSelection(addTextAutoCompleteTextView.getText().length());
        }
    }
}
