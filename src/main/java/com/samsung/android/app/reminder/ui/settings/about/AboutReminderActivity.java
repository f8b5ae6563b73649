/*
 * Shows the about screen by placing an AboutReminderFragment in its container, reusing a restored
 * one if present, and gives it a new AboutStartTask as its presenter. One menu item finishes the
 * activity. Another opens the system app-details page for this package, or shows a toast when
 * ActivityUtils2 reports the app is restricted, and both paths log analytics events. Margins are
 * rescaled on every resume, and setBottomMargin lets callers change the container's bottom margin.
 */
package com.samsung.android.app.reminder.ui.settings.about;

import app.reminder.about.AboutStartTask;

import base.BaseActivity;

import app.analytics.SamsungAnalyticsHelper;

import app.log2.ActivityUtils2;
import app.log2.ActivityUtils2;
import app.log2.Logger2;
import app.log2.ToastUtils;

import ui.popover.PopOverUtils;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.samsung.android.app.reminder.base.utils.ActivityLauncher;
import com.samsung.android.app.reminder.ui.common.utils.LayoutParamsUtils;

public class AboutReminderActivity extends BaseActivity {
    public AboutStartTask presenter;

    @Override
    public final int getLayoutResId() {
        return 2131558408;
    }

    @Override
    public void onUpdateFloatingToolbarAware(View view) {}

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The lookup and the replaceFragment target use the same container id, so a fragment
        // restored after recreation is found here and is not added a second time.
        AboutReminderFragment aboutReminderFragment = (AboutReminderFragment) getSupportFragmentManager().findFragmentById(2131361893);
        if (aboutReminderFragment == null) {
            aboutReminderFragment = new AboutReminderFragment();
            ActivityUtils2.replaceFragment(getSupportFragmentManager(), aboutReminderFragment, 2131361893);
        }
        // A new presenter is made on every onCreate and assigned to both the field and the
        // fragment, so both point at the same object even when the fragment was restored.
        AboutStartTask aboutStartTask = new AboutStartTask();
        this.presenter = aboutStartTask;
        aboutReminderFragment.presenter = aboutStartTask;
        setToolbarTitle("");
        setFinishOnTouchOutside(true);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(2131689473, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        if (itemId == 16908332) {
            SamsungAnalyticsHelper.logEvent(getApplicationContext(), 2131953255, 2131952340);
            finish();
            return true;
        }
        if (itemId == 2131361818) {
            // When restricted, only the toast appears and no intent is sent. The analytics event
            // below is logged in both branches.
            if (ActivityUtils2.isRestricted(this)) {
                ToastUtils.showToastResId(2131953991, getApplicationContext());
            } else {
                Intent intent = new Intent();
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.addCategory("android.intent.category.DEFAULT");
                // The data URI is "package:" followed by this app's package name, which selects
                // this app's entry on the details page.
                intent.setData(Uri.parse("package:" + getPackageName()));
                // In a pop-over configuration the intent carries only FLAG_ACTIVITY_CLEAR_TASK.
                // Otherwise it carries NEW_TASK and CLEAR_TOP combined.
                intent.setFlags(PopOverUtils.isInPopOver(getResources().getConfiguration()) ? Intent.FLAG_ACTIVITY_CLEAR_TASK : Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                try {
                    ActivityLauncher.startActivity(this, intent);
                } catch (ActivityNotFoundException e) {
                    // If no activity can handle the intent, the failure is only logged and the
                    // item still counts as handled.
                    Logger2.logError("AboutReminderPresenter", "handleClickedAppInfoButton : " + e);
                }
            }
            SamsungAnalyticsHelper.logEvent(getApplicationContext(), 2131953255, 2131952336);
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public final void onResume() {
        super.onResume();
        FrameLayout frameLayout = (FrameLayout) findViewById(2131363923);
        if (frameLayout == null) {
            return;
        }
        // Runs on every resume so the scaled margins match the current configuration. Nothing
        // happens if the container is missing from the layout.
        LayoutParamsUtils.applyMarginWithScale(this, frameLayout, 0.0F, 12);
    }

    @Override
    public final void setBottomMargin(int bottomMargin) {
        // The margin is written straight into the container's existing params. requestLayout
        // follows because changing the params object alone does not start a new layout pass.
        FrameLayout frameLayout = (FrameLayout) findViewById(2131361893);
        if (frameLayout != null) {
            ((ViewGroup.MarginLayoutParams) frameLayout.getLayoutParams()).bottomMargin = bottomMargin;
            frameLayout.requestLayout();
        }
    }
}
