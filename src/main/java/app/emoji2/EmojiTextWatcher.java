/*
 * Watches edits in an EditText and, for text that grows, either runs EmojiCompat.g over just the
 * inserted range or, in load states 0 and 3, passes a lazily created EditTextEmojiUpdater to
 * EmojiCompat.h so the field can be handled later. The static reprocessText runs g over the whole
 * editable text and then restores the cursor or selection that was present before the call.
 */
package app.emoji2;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.widget.EditText;

import app.network.EmojiCompat;

public final class EmojiTextWatcher implements TextWatcher {
    public final EditText editText;
    public EditTextEmojiUpdater watcher;
    /**
     * Starts true in the constructor; while false, onTextChanged lets every edit through
     * untouched.
     */
    public boolean enabled;

    public EmojiTextWatcher(final EditText editText) {
        this.editText = editText;
        enabled = true;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence sequence, int start, int before, int count) {
        final EditText editText = this.editText;
        // Edit-mode views, such as a layout preview, skip all processing.
        if (editText.isInEditMode()) {
            return;
        }
        if (!enabled) {
            return;
        }
        if (!EmojiCompat.d()) {
            return;
        }
        // For example, replacing five characters with two gives before 5 and count 2, so the
        // method returns here.
        if (before > count) {
            // text is deleted, running the spans will not take any effect
            return;
        }
        if (!(sequence instanceof Spannable)) {
            return;
        }

        // state 1 processes the changed range now, states 0 and 3 wait for initialization
        final int loadState = EmojiCompat.a().c();
        switch (loadState) {
            case 0:
            case 3: {
                final EmojiCompat emojiCompat = EmojiCompat.a();
                // Created once and reused, so repeated edits while waiting always hand the same
                // updater object to h.
                if (watcher == null) {
                    watcher = new EditTextEmojiUpdater(editText);
                }
                emojiCompat.h(watcher);
                break;
            }
            case 1: {
                final Spannable spannable = (Spannable) sequence;
                // Only the inserted span is passed: typing three characters at offset 10 gives
                // g(10, 13, 0, spannable).
                EmojiCompat.a().g(start, start + count, 0, spannable);
            }
            default: {
                // no-op
            }
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    public static void reprocessText(int caller, EditText editText) {
        // Any caller value other than 1 makes the method do nothing.
        if (caller == 1) {
            if (editText == null) {
                return;
            }
            if (!editText.isAttachedToWindow()) {
                return;
            }
            final Editable sequence = editText.getEditableText();

            // The selection is read before g runs so it can be put back afterwards.
            final int selectionStart = Selection.getSelectionStart(sequence);
            final int selectionEnd = Selection.getSelectionEnd(sequence);

            final EmojiCompat emojiCompat = EmojiCompat.a();
            int length = sequence == null ? 0 : sequence.length();
            emojiCompat.g(0, length, 0, sequence);

            // Both ends valid restore the full range; if only one end is valid, the cursor is
            // placed at that single offset.
            if (selectionStart >= 0 && selectionEnd >= 0) {
                Selection.setSelection(sequence, selectionStart, selectionEnd);
                return;
            }
            if (selectionStart >= 0) {
                Selection.setSelection(sequence, selectionStart);
                return;
            }
            if (selectionEnd >= 0) {
                Selection.setSelection(sequence, selectionEnd);
            }
        }
    }
}
