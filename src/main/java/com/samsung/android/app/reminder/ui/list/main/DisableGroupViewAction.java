/*
 * Supplier action that first announces an accessibility label built with
 * OptionLabelFunction(false), then turns pin favorites off on the fragment through
 * setPinFavorites(false).
 */
package com.samsung.android.app.reminder.ui.list.main;

import androidx.core.util.Supplier;

import com.samsung.android.app.reminder.ui.common.utils.AccessibilityUtils2;

public final class DisableGroupViewAction implements Supplier {
    public final MainListFragment fragment;

    public DisableGroupViewAction(MainListFragment mainListFragment) {
        this.fragment = mainListFragment;
    }

    @Override
    public final Object get() {
        MainListFragment mainListFragment = this.fragment;
        AccessibilityUtils2.announce(mainListFragment.getContext(), new OptionLabelFunction(false));
        mainListFragment.setPinFavorites(false);
        // The TRUE result is fixed and does not depend on whether the setting actually changed.
        return Boolean.TRUE;
    }
}
