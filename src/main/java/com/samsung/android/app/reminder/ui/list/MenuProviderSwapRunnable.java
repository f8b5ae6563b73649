/*
 * Replaces the activity's options-menu provider. The old provider is removed, the new one is added
 * and tied to the fragment's lifecycle, and 50 ms later the view is faded in through
 * FadeInRunnable.
 */
package com.samsung.android.app.reminder.ui.list;

import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.core.view.MenuProvider;

public final class MenuProviderSwapRunnable implements Runnable {
    public final BaseListActivity activity;
    public final MenuProvider oldMenuProvider;
    public final MenuProvider newMenuProvider;
    public final ListFragment lifecycleOwner;
    public final View view;

    public MenuProviderSwapRunnable(BaseListActivity baseListActivity, MenuProvider oldProvider, MenuProvider newProvider, ListFragment listFragment, View view) {
        this.activity = baseListActivity;
        this.oldMenuProvider = oldProvider;
        this.newMenuProvider = newProvider;
        this.lifecycleOwner = listFragment;
        this.view = view;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ComponentActivity componentActivity = this.activity;
        componentActivity.removeMenuProvider(this.oldMenuProvider);
        // With the fragment passed as lifecycle owner, androidx removes this provider on its own
        // when that fragment's lifecycle is destroyed.
        componentActivity.addMenuProvider(this.newMenuProvider, this.lifecycleOwner);
        // FadeInRunnable resets alpha to zero only when it runs, so the view stays as it is for
        // these first 50 ms.
        this.view.postDelayed(new FadeInRunnable(this.view), 50L);
    }
}
