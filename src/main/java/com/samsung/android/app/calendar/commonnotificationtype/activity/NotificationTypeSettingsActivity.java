/*
 * Activity that hosts the notification type setting. onCreate inflates its layout, builds a
 * NotificationTypeSettings entity, wires a presenter into it, and only then calls init on the
 * entity. The presenter gets a view wrapper built from the fragment manager and two callbacks.
 * When it invokes one, this activity starts either the notification sound settings screen or
 * RingtonePickerActivity, both as a pop-over using the options from getPopupBundle.
 */
package com.samsung.android.app.calendar.commonnotificationtype.activity;

import app.appsearch.util.ValidationUtil;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.samsung.android.app.calendar.commonnotificationtype.ResourceIds;
import com.samsung.android.app.calendar.commonnotificationtype.entity.notificationtype.NotificationTypeSettings;
import com.samsung.android.app.calendar.commonnotificationtype.presenter.notificationtype.NotificationTypeSettingsPresenterImpl;
import com.samsung.android.app.calendar.commonnotificationtype.utils.NotificationTypeUtils;
import com.samsung.android.app.calendar.commonnotificationtype.utils.ToolBarUtils;
import com.samsung.android.app.calendar.commonnotificationtype.view.notificationtype.NotificationTypeSettingsViewFactory;

public class NotificationTypeSettingsActivity extends AbstractSettingsActivity {
    /**
     * Created in onCreate; inject sets its presenter.
     */
    private NotificationTypeSettings mNotificationTypeSettings;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.layout.activity_notification_type);
        // Screen type value stored in the inherited field; RingtonePickerActivity passes 11.
        setSettingActivityType(10);
        mNotificationTypeSettings = new NotificationTypeSettings();
        // Must come before init, so the entity already has its presenter when it initialises.
        inject();
        mNotificationTypeSettings.init();
        initExtendedToolBar();
        setFinishOnTouchOutside(true);
    }

    private void inject() {
        NotificationTypeSettingsPresenterImpl presenter = new NotificationTypeSettingsPresenterImpl();
        presenter.setNotificationTypeSettingsViewWrapper(
                NotificationTypeSettingsViewFactory.newNotificationTypeSettingsViewWrapper(
                        getSupportFragmentManager()));
        // Method references; the presenter calls them later, and only then does this activity
        // launch the target screen.
        presenter.setLaunchNotificationSoundHandler(this::launchNotificationSoundSettingsActivity);
        presenter
                .setLaunchNotificationRingtoneHandler(this::launchNotificationRingtonePickerActivity);
        mNotificationTypeSettings.setNotificationTypeSettingsPresenter(presenter);
    }

    @Override
    public void initExtendedToolBar() {
        // Repeats the base setup, then collapses the app bar and uses one text color for both the
        // expanded and collapsed titles. The collapsing toolbar is found a second time by its
        // ViewIds id, and its colors and title are set only if it is found.
        Toolbar toolBar = findViewById(ResourceIds.ViewIds.toolbar);
        ToolBarUtils.initToolBar(this, toolBar, this::onToolBarNavigationClick);
        CollapsingToolbarLayout collapsingToolBarLayout = findViewById(2131362346);
        ToolBarUtils.setCollapsingToolBarTitle(collapsingToolBarLayout, getTitle());

        AppBarLayout appBarLayout = findViewById(ResourceIds.ViewIds.app_bar);
        ToolBarUtils.setCollapseAppBar(appBarLayout);

        int textColor = getColor(2131102508);
        CollapsingToolbarLayout collapsingToolbarLayout = findViewById(ResourceIds.ViewIds.collapsing_toolbar);
        if (collapsingToolbarLayout != null) {
            collapsingToolbarLayout.setExpandedTitleColor(textColor);
            collapsingToolbarLayout.setCollapsedTitleTextColor(textColor);
            collapsingToolbarLayout.setTitle(getTitle());
        }
    }

    private void onToolBarNavigationClick(View view) {
        onBackPressed();
    }

    public void launchNotificationRingtonePickerActivity() {
        Intent intent = getNotificationRingtonePickerIntent();
        ValidationUtil.startActivityWithPopOver(intent, getPopupBundle(), this);
    }

    public Intent getNotificationRingtonePickerIntent() {
        Context applicationContext = getApplicationContext();
        Intent intent = new Intent();
        // Explicit intent built from the application context, so it targets RingtonePickerActivity
        // in this app without any intent filter.
        intent.setClass(applicationContext, RingtonePickerActivity.class);
        return intent;
    }

    private Bundle getPopupBundle() {
        Bundle options = new Bundle();
        // Gravity.TOP | Gravity.LEFT is 48 | 3 = 51; all margins are 0, and a fresh Bundle is
        // built for each launch.
        options.putInt("pop_over_gravity", Gravity.TOP | Gravity.LEFT);
        options.putInt("pop_over_top_margin", 0);
        options.putInt("pop_over_side_margin_portrait", 0);
        options.putInt("pop_over_side_margin_landscape", 0);
        return options;
    }

    public void launchNotificationSoundSettingsActivity() {
        Intent intent = NotificationTypeUtils.getNotificationSoundSettingsIntent(this);
        ValidationUtil.startActivityWithPopOver(intent, getPopupBundle(), this);
    }
}
