/*
 * Focuses the fragment's name input, selects all of its text and shows the keyboard. While the
 * window lacks focus it retries every 50 ms. Each retry posts a new instance with one fewer retry,
 * so a starting count of 3 allows at most three more attempts.
 */
package com.samsung.android.app.reminder.ui.list.category.setting.add;

import androidx.appcompat.widget.AppCompatEditText;

import com.samsung.android.app.reminder.base.utils.KeyboardUtils;

import app.databinding.AddCategoryBinding;

public final class RequestEditTextFocusRunnable implements Runnable {
    public final AddCategoryFragment fragment;
    public final AppCompatEditText editText;
    public final int retryCount;

    public RequestEditTextFocusRunnable(AddCategoryFragment addCategoryFragment, AppCompatEditText appCompatEditText, int retryCount) {
        this.fragment = addCategoryFragment;
        this.editText = appCompatEditText;
        this.retryCount = retryCount;
    }

    @Override
    public final void run() {
        AddCategoryFragment fragment = this.fragment;
        // Stops silently if the fragment is detached or its binding now holds a different name
        // input, for example after the view was recreated.
        if (fragment.isAdded()) {
            AddCategoryBinding binding = fragment.binding;
            AppCompatEditText nameInput = binding != null ? binding.nameInput : null;
            AppCompatEditText editText = this.editText;
            if (nameInput == editText) {
                if (!editText.hasFocus()) {
                    editText.requestFocus();
                }
                CharSequence text = editText.getText();
                // The selection covers the whole text; null text gives the empty range 0 to 0.
                editText.setSelection(0, text != null ? text.length() : 0);
                if (editText.hasWindowFocus()) {
                    KeyboardUtils.showKeyboard(editText);
                    return;
                }
                // Retry until the window gains focus or the retries run out.
                int retryCount = this.retryCount;
                if (retryCount > 0) {
                    retryCount--;
                    editText.postDelayed(new RequestEditTextFocusRunnable(fragment, editText, retryCount), 50L);
                }
            }
        }
    }
}
