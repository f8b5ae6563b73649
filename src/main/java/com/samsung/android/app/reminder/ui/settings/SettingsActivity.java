/*
 * Hosts the settings fragment and ties it to a SyncSettingsPresenter created in onCreate. It
 * forwards child-fragment pause and stop, and dialog cancel and dismiss, to whatever fragment is
 * in the settings container at that moment. onCreate also sets up the scroll view's fading edge
 * and floating layout, fills or hides a banner depending on UpdateUtils.isDowngraded, and asks
 * ActivityHelper to show a network permission dialog. onDestroy clears the presenter's
 * disposables, so it relies on onCreate having set settingsPresenter.
 */
package com.samsung.android.app.reminder.ui.settings;

import seslcompat.SeslMembers;
import app.list.category.NotifyRangeBlock;

import app.reminder.settings.ActivityIdleTask;
import app.reminder.settings.DialogListener;
import app.reminder.settings.EnableFlagConsumer;
import app.reminder.settings.FinishOrHideRunnable;
import app.reminder.settings.MarginConsumer;
import app.reminder.settings.SettingsFragment;
import app.reminder.settings.SyncSettingsHelper;
import app.reminder.settings.SyncSettingsPresenter;
import app.reminder.settings.VersionInfoDismissListener;

import base.BaseActivity;

import lifecycle.ChildFragmentLifecycle;

import app.dornera.ButtonShapeCompat;

import app.util2.UpdateUtils;

import app.scroll.FloatingLayoutBase;

import app.analytics.SamsungAnalyticsHelper;

import text.highlight.CommonUiUtils;

import app.log2.ActivityUtils2;
import app.log2.Logger2;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import com.google.android.material.appbar.AppBarLayout;
import com.samsung.android.app.reminder.base.utils.ActivityHelper;
import com.samsung.android.app.reminder.data.sync.graph.AuthHelper;
import com.samsung.android.app.reminder.ui.common.utils.LayoutParamsUtils;
import com.samsung.android.app.reminder.ui.notification.util.ContinuityUtils;

import app.device.ScreenUtil;

import java.util.Optional;

public class SettingsActivity extends BaseActivity implements DialogListener, ChildFragmentLifecycle {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Set in onCreate either to the fragment the fragment manager restored into the container or
     * to a newly added one.
     */
    public SettingsFragment settingsFragment;
    /**
     * Created again on every onCreate, including after recreation, and shared with the fragment
     * and its sync helper. onDestroy clears its disposables.
     */
    public SyncSettingsPresenter settingsPresenter;
    public NestedScrollView scrollView;

    /**
     * Holds the application context rather than the activity. The presenter and the downgrade
     * check receive this context.
     */
    public Context context;

    @Override
    public final int getLayoutResId() {
        return 2131558420;
    }

    @Override
    public final void onChildFragmentPause() {
        // The fragment is looked up on each call instead of using settingsFragment, so whichever
        // fragment is in the container gets the callback. The instanceof check turns the call into
        // a no-op when the container is empty or its fragment lacks the interface.
        Fragment fragment = getSupportFragmentManager().findFragmentById(2131364063);
        if (fragment instanceof ChildFragmentLifecycle) {
            ((ChildFragmentLifecycle) fragment).onChildFragmentPause();
        }
    }

    @Override
    public final void onChildFragmentStop() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(2131364063);
        if (fragment instanceof ChildFragmentLifecycle) {
            ((ChildFragmentLifecycle) fragment).onChildFragmentStop();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only request code 3000 is handled, and only while the continuity setting reports
        // enabled. The result code and data intent are ignored, and ofNullable skips the consumer
        // if the fragment was never set.
        if (requestCode == 3000 && ContinuityUtils.isContinuitySettingEnabled(this)) {
            Optional.ofNullable(this.settingsFragment).ifPresent(new EnableFlagConsumer());
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        ((AppBarLayout) findViewById(2131362047)).setExpanded(false, false);
        // The app bar is collapsed without animation first. Margins are then reapplied to the
        // scroll view only when CommonUiUtils says the scroll area should be adjusted.
        NestedScrollView nestedScrollView = this.scrollView;
        if (nestedScrollView != null && CommonUiUtils.shouldAdjustScroll(getApplicationContext())) {
            ScreenUtil.applyMarginsToView(this, nestedScrollView);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.context = getApplicationContext();
        NestedScrollView nestedScrollView = (NestedScrollView) findViewById(2131361893);
        this.scrollView = nestedScrollView;
        // Children and padding are not clipped, so content can draw into the padding while
        // scrolling. The fading edge takes its sizes from two dimension resources and its tint
        // from a colour resource.
        nestedScrollView.setClipChildren(false);
        this.scrollView.setClipToPadding(false);
        SeslMembers.seslSetFadingEdgeEnabled(this.scrollView, true, (int) getResources().getDimension(2131167414), (int) getResources().getDimension(2131167412));
        int color = getResources().getColor(2131101448, null);
        SeslMembers.seslSetFadingEdgeColor(this.scrollView, color);
        NestedScrollView children = this.scrollView;
        if (children != null) {
            // floatingLayout comes from BaseActivity and is linked to the scroll view only when
            // both exist.
            FloatingLayoutBase floatingLayoutBase = this.floatingLayout;
            if (floatingLayoutBase != null) {
                floatingLayoutBase.setNestedScrollView(children);
            }
        }
        // A fragment restored after recreation is reused. A new SettingsFragment is created and
        // placed only when the container is empty, so a second copy is never stacked on top.
        SettingsFragment settingsFragment = (SettingsFragment) getSupportFragmentManager().findFragmentById(2131364063);
        this.settingsFragment = settingsFragment;
        if (settingsFragment == null) {
            this.settingsFragment = new SettingsFragment();
            ActivityUtils2.replaceFragment(getSupportFragmentManager(), this.settingsFragment, 2131364063);
        }
        // The presenter receives the application context and the fragment, and it is handed back
        // to the fragment and, when present, to its sync helper. All three then share one
        // presenter, but a helper created after this point does not get it from here.
        SyncSettingsPresenter syncSettingsPresenter = new SyncSettingsPresenter(this.context, this.settingsFragment);
        this.settingsPresenter = syncSettingsPresenter;
        SettingsFragment settingsFragment2 = this.settingsFragment;
        settingsFragment2.presenter = syncSettingsPresenter;
        SyncSettingsHelper syncSettingsHelper = settingsFragment2.syncHelper;
        if (syncSettingsHelper != null) {
            syncSettingsHelper.presenter = syncSettingsPresenter;
        }
        // Passes the key from the intent extra to the fragment; it is null when the extra is
        // absent. The same extra later decides whether the options handler opens the system app
        // settings.
        settingsFragment2.highlightKey = getIntent().getStringExtra(":settings:fragment_args_key");
        // When the sign-out extra is true, the presenter's isSyncing flag is set; an absent extra
        // counts as false.
        if (getIntent().getBooleanExtra("sign_out_from_meridian", false)) {
            SyncSettingsPresenter syncSettingsPresenter2 = this.settingsPresenter;
            Logger2.logInfo("SettingsPresenter", "setNeedMSLogout true");
            syncSettingsPresenter2.isSyncing = true;
        }
        setToolbarTitle(getString(2131953871));
        setTitle(getString(2131953871));
        LinearLayout linearLayout = (LinearLayout) findViewById(2131364388);
        // The banner text is filled in and both buttons wired only when UpdateUtils reports a
        // downgrade; otherwise the banner is set to GONE. Margins are applied to it below in both
        // cases.
        if (UpdateUtils.isDowngraded(this.context)) {
            TextView textView = (TextView) linearLayout.findViewById(2131364385);
            AppCompatButton appCompatButton = (AppCompatButton) linearLayout.findViewById(2131364386);
            AppCompatButton appCompatButton2 = (AppCompatButton) linearLayout.findViewById(2131364387);
            textView.setText(getString(2131954072, getString(2131951715)));
            ButtonShapeCompat.setButtonShapeEnabled(appCompatButton, true);
            ButtonShapeCompat.setButtonShapeEnabled(appCompatButton2, true);
            appCompatButton.setOnClickListener(new VersionInfoDismissListener(this, linearLayout));
            appCompatButton2.setOnClickListener(new NotifyRangeBlock(this, linearLayout, 1));
        } else {
            linearLayout.setVisibility(View.GONE);
        }
        LayoutParamsUtils.applyMarginParams(linearLayout, new MarginConsumer(this));
        setFinishOnTouchOutside(true);
        ActivityHelper.showNetworkPermissionDialog(this, new ActivityIdleTask(), new FinishOrHideRunnable(this, 0));
        NestedScrollView scrollView = this.scrollView;
        if (scrollView != null && CommonUiUtils.shouldAdjustScroll(getApplicationContext())) {
            ScreenUtil.applyMarginsToView(this, scrollView);
        }
    }

    @Override
    public final void onDestroy() {
        // settingsPresenter is always assigned in onCreate, so it is non-null here once onCreate
        // has completed. The AuthHelper instance for this context is cleared before the activity
        // is torn down.
        this.settingsPresenter.disposables.clear();
        AuthHelper.getInstance(this).clear();
        super.onDestroy();
    }

    @Override
    public final void onDialogCancelled() {
        // Uses the same container lookup as the child-fragment callbacks, but checks for
        // DialogListener.
        Fragment fragment = getSupportFragmentManager().findFragmentById(2131364063);
        if (fragment instanceof DialogListener) {
            ((DialogListener) fragment).onDialogCancelled();
        }
    }

    @Override
    public final void onDialogDismissed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(2131364063);
        if (fragment instanceof DialogListener) {
            ((DialogListener) fragment).onDialogDismissed();
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // For this item id, an analytics event is logged and the activity finishes. If the
        // activity was opened with the highlight-key extra, the system application settings screen
        // is started first, with arguments marking an upward navigation. If no activity can handle
        // that intent, only an error is logged and finish still runs.
        if (menuItem.getItemId() == 16908332) {
            SamsungAnalyticsHelper.logEvent(getApplicationContext(), 2131953262, 2131952363);
            if (getIntent().getStringExtra(":settings:fragment_args_key") != null) {
                try {
                    Intent intent = new Intent("android.settings.APPLICATION_SETTINGS");
                    Bundle bundle = new Bundle();
                    bundle.putString("classname", "AppSetting");
                    bundle.putString("launch_reason", "hierarchy_up");
                    intent.putExtra(":settings:show_fragment_args", bundle);
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Logger2.logError("SettingsActivity", " startSamsungAppSettings fail : " + e.getMessage());
                }
            }
            finish();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onUpdateFloatingToolbarAware(View view) {}

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        SettingsFragment settingsFragment = this.settingsFragment;
        if (settingsFragment == null) {
            return;
        }
        // Gaining focus unblocks clicks in the fragment. Losing focus leaves isClickBlocked as it
        // was.
        if (hasFocus) {
            settingsFragment.isClickBlocked = false;
            return;
        }
    }
}
