/*
 * Holds one FragmentActivity reference, stored in a field named fragmentManager, and has no
 * behavior.
 */
package com.samsung.android.app.reminder.ui.quickadd;

public final class FragmentHolder {

    public final androidx.fragment.app.FragmentActivity fragmentManager;

    public FragmentHolder(androidx.fragment.app.FragmentActivity fragmentManager) {
        this.fragmentManager = fragmentManager;
    }
}
