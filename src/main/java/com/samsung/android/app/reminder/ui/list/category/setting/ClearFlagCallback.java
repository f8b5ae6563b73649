package com.samsung.android.app.reminder.ui.list.category.setting;

import com.google.android.material.snackbar.Snackbar;

/**
 * Clears the owner's postponed flag once the error snackbar is dismissed.
 */
public final class ClearFlagCallback extends Snackbar.Callback {
    public final CategoryFragment owner;

    public ClearFlagCallback(CategoryFragment categoryFragment) {
        this.owner = categoryFragment;
    }

    @Override
    public final void onDismissed(Snackbar snackbar, int event) {
        this.owner.isPostponed = false;
    }
}
