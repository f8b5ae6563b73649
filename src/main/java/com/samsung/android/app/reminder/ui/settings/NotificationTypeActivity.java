/*
 * Extends a shared notification-type settings screen and sends its ringtone-picker and
 * sound-settings launches through ActivityLauncher. A preference listener stays registered on the
 * "ringtone_picker_settings" file from onCreate until onDestroy. On tablet UI the content panel
 * gets equal start and end margins from ScreenUtil, and these are reapplied on every resume and
 * configuration change so they follow the current window size.
 */
package com.samsung.android.app.reminder.ui.settings;

import android.content.Context;
import app.reminder.settings.PrefsChangeListener;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.samsung.android.app.calendar.commonnotificationtype.activity.NotificationTypeSettingsActivity;
import com.samsung.android.app.calendar.commonnotificationtype.utils.NotificationTypeUtils;
import com.samsung.android.app.reminder.base.utils.ActivityLauncher;
import com.samsung.android.app.reminder.base.utils.FeatureUtils2;

import app.device.ScreenUtil;

public class NotificationTypeActivity extends NotificationTypeSettingsActivity {

    public static final int DEFAULT_VALUE = 0;

    /**
     * The field keeps a strong reference for the activity's lifetime, which the preference file
     * needs because it holds listeners weakly, and it lets onDestroy unregister the same instance
     * that onCreate registered.
     */
    public final PrefsChangeListener preferenceChangeListener = new PrefsChangeListener(this);

    @Override
    public final void launchNotificationRingtonePickerActivity() {
        ActivityLauncher.startActivity(this, getNotificationRingtonePickerIntent());
    }

    @Override
    public final void launchNotificationSoundSettingsActivity() {
        ActivityLauncher.startActivity(this, NotificationTypeUtils.getNotificationSoundSettingsIntent(this));
    }

    /**
     * Does nothing off tablet UI or when the container is missing from the layout. The container's
     * first child is cast to a LinearLayout with margin params, so a different layout makes the
     * casts throw. The same margin goes to start and end so the panel stays centred, and
     * setLayoutParams makes the view lay itself out again.
     */
    public final void updateTabletLayout() {
        if (FeatureUtils2.isTabletUi(this)) {
            FrameLayout frameLayout = (FrameLayout) findViewById(2131362605);
            if (frameLayout != null) {
                LinearLayout linearLayout = (LinearLayout) frameLayout.getChildAt(0);
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) linearLayout.getLayoutParams();
                int margin = ScreenUtil.computeHorizontalMargin(this);
                marginLayoutParams.setMarginStart(margin);
                marginLayoutParams.setMarginEnd(margin);
                linearLayout.setLayoutParams(marginLayoutParams);
            }
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        updateTabletLayout();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // A touch outside the window's bounds finishes the activity when it is shown as a floating
        // window.
        setFinishOnTouchOutside(true);
        getSharedPreferences("ringtone_picker_settings", Context.MODE_PRIVATE).registerOnSharedPreferenceChangeListener(this.preferenceChangeListener);
    }

    @Override
    public final void onDestroy() {
        // Unregistering before super.onDestroy pairs with the registration in onCreate, so
        // preference changes no longer call back into a destroyed activity.
        getSharedPreferences("ringtone_picker_settings", Context.MODE_PRIVATE).unregisterOnSharedPreferenceChangeListener(this.preferenceChangeListener);
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        updateTabletLayout();
    }
}
