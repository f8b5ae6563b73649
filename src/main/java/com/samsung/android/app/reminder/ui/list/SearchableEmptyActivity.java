/*
 * Activity that opens the launcher intent from LauncherIntentFactory and closes itself during
 * onCreate, setting no content of its own. The other lifecycle callbacks only log.
 */
package com.samsung.android.app.reminder.ui.list;

import android.os.Bundle;

import app.log2.Logger2;

import com.samsung.android.app.reminder.base.utils.LauncherIntentFactory;

import network.ComponentBaseActivity;

public class SearchableEmptyActivity extends ComponentBaseActivity {
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Logger2.logInfo("SearchableEmptyActivity", "onCreate");
        startActivity(LauncherIntentFactory.createLauncherIntent(this));
        // Calling finish right after startActivity removes this activity from the back stack, so
        // Back does not return to it.
        finish();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        Logger2.logInfo("SearchableEmptyActivity", "onDestroy");
    }

    @Override
    public final void onResume() {
        super.onResume();
        Logger2.logInfo("SearchableEmptyActivity", "onResume");
    }

    @Override
    public final void onStop() {
        super.onStop();
        Logger2.logInfo("SearchableEmptyActivity", "onStop");
    }
}
