/*
 * Maps an Integer string resource id to its text through the fragment's getString. Any input that
 * is not an Integer fails the cast with ClassCastException.
 */
package com.samsung.android.app.reminder.ui.list.main;

import kotlin.jvm.functions.Function1;
public final class ResourceStringMapper implements Function1 {
    public final MainListFragment fragment;

    public ResourceStringMapper(MainListFragment mainListFragment) {
        this.fragment = mainListFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        int iIntValue = ((Integer) obj).intValue();
        MainListFragment mainListFragment = this.fragment;
        return mainListFragment.getString(iIntValue);
    }
}
