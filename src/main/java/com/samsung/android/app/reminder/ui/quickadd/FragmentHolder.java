package com.samsung.android.app.reminder.ui.quickadd;

/**
 * Keeps a fragment manager reference.
 */
public final class FragmentHolder {

    public final androidx.fragment.app.e0_2 fragmentManager;

    public FragmentHolder(androidx.fragment.app.e0_2 fragmentManager) {
        this.fragmentManager = fragmentManager;
    }
}
