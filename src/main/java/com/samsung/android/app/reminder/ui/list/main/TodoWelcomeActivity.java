/*
 * Welcome screen that finishes with result 0 when the user presses back or Up. Once finishOnResume
 * is true, it finishes with RESULT_OK (-1) on resume or when it regains window focus. onCreate
 * sets up the layout, insets, the optional action bar, two clickable views and a network
 * permission dialog whose callback finishes the activity.
 */
package com.samsung.android.app.reminder.ui.list.main;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.TooltipCompat;

import app.analytics.SamsungAnalyticsHelper;
import app.log2.Logger2;
import app.widget.category.ActionClickListener2;
import app.widget.category.MultiClickListener;
import com.samsung.android.app.reminder.base.utils.ActivityHelper;
import com.samsung.android.app.reminder.base.utils.ActivityUiUtils;
import com.samsung.android.app.reminder.base.utils.BooleanLogUtils;
import network.ComponentBaseActivity;
import app.reminder.settings.ActivityIdleTask;

import java.util.Optional;

public class TodoWelcomeActivity extends ComponentBaseActivity {
    public static final int DEFAULT_RESULT_CODE = 0;
    /**
     * This field is public and never set in this class. Once it is true, the next onResume or
     * focus gain finishes the activity.
     */
    public boolean finishOnResume = false;

    @Override
    public final void onBackPressed() {
        Logger2.logInfo("TodoWelcomeActivity", "onBackPressed");
        SamsungAnalyticsHelper.logEvent(this, 2131953229, 2131952431);
        // The result is set before super.onBackPressed, which may finish the activity.
        setResult(0);
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Logger2.logInfo("TodoWelcomeActivity", "onCreate");
        setContentView(2131559232);
        ActivityUiUtils.INSTANCE.applyDefaultInsets(this);
        Optional.ofNullable(getSupportActionBar()).ifPresent(new TodoWelcomeDismissConsumer());
        findViewById(2131364438).setOnClickListener(new MultiClickListener(this, 2));
        View view = findViewById(2131364437);
        TooltipCompat.setTooltipText(view, getString(2131952852));
        view.setOnClickListener(new ActionClickListener2(this, 2));
        // Touching outside the window also finishes the activity.
        setFinishOnTouchOutside(true);
        ActivityHelper.showNetworkPermissionDialog(this, new ActivityIdleTask(), this::finish);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        Logger2.logInfo("TodoWelcomeActivity", "onDestroy");
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            SamsungAnalyticsHelper.logEvent(this, 2131953229, 2131952431);
            setResult(0);
            // After finish is called, super still runs, so the item is passed on as usual.
            finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public final void onResume() {
        super.onResume();
        BooleanLogUtils.appendBooleanLog("TodoWelcomeActivity", new StringBuilder("onResume "), this.finishOnResume);
        if (this.finishOnResume) {
            setResult(-1);
            finish();
        }
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        BooleanLogUtils.appendBooleanLog("TodoWelcomeActivity", new StringBuilder("onWindowFocusChanged").append(hasFocus).append(" "), this.finishOnResume);
        super.onWindowFocusChanged(hasFocus);
        // Finishing here needs both the flag and window focus; losing focus never finishes the
        // activity.
        if (this.finishOnResume && hasFocus) {
            setResult(-1);
            finish();
        }
    }
}
