/*
 * Runnable whose kind picks one of two deferred actions. Kind 0 sets a contents holder as its text
 * view's click listener and adds a key-press listener, a ContentUriLoader built around that
 * holder, so that backspace sends the edited contents and the row height to the holder's adapter.
 * Any other kind updates a MainListFragment's options menu and then reloads its presenter with
 * false.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders;

import com.samsung.android.app.reminder.ui.list.main.MainListFragment;

public final class KeyListenerRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public KeyListenerRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                ContentsTextViewHolder contentsTextViewHolder = (ContentsTextViewHolder) obj;
                contentsTextViewHolder.getTextView().setOnClickListener(contentsTextViewHolder);
                contentsTextViewHolder.getTextView().setKeyPressedListener(new ContentUriLoader(contentsTextViewHolder));
                return;
            default:
                MainListFragment mainListFragment = (MainListFragment) obj;
                mainListFragment.updateOptionsMenu();
                mainListFragment.presenter.reload(false);
                return;
        }
    }
}
