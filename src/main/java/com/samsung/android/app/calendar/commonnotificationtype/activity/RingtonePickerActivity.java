/*
 * Activity for choosing a ringtone, driven by a RingtonePicker entity that inject wires to a
 * presenter before init runs. Toolbar navigation and the registered back callback both go through
 * onBackPressed, which calls notifySaveResult; a qualifying touch outside calls notifySaveResult
 * directly. The activity also takes over the hardware volume keys and maps certain zoom keys onto
 * them, so that they change the picker's volume through the entity instead of taking the normal
 * dispatch path.
 */
package com.samsung.android.app.calendar.commonnotificationtype.activity;

import app.log2.Logger2;

import android.graphics.Rect;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.samsung.android.app.calendar.commonnotificationtype.ResourceIds;
import com.samsung.android.app.calendar.commonnotificationtype.entity.ringtonepicker.RingtonePicker;
import com.samsung.android.app.calendar.commonnotificationtype.presenter.ringtonepicker.RingtonePickerPresenterImpl;
import com.samsung.android.app.calendar.commonnotificationtype.utils.NotificationTypeUtils;
import com.samsung.android.app.calendar.commonnotificationtype.utils.ToolBarUtils;
import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.RingtonePickerViewFactory;

import app.device.PopOverUtils;

public class RingtonePickerActivity extends AbstractSettingsActivity {
    private static final String TAG = "RingtonePickerActivity";
    private final Rect mPopOverRegion = new Rect();
    private RingtonePicker mRingtonePicker;
    /**
     * Kept in a field so that the same instance is registered in onCreate and unregistered in
     * onDestroy; unregistering a different lambda instance would leave this one registered.
     */
    private final OnBackInvokedCallback onBackInvokedCallBack = this::onBackPressed;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.layout.activity_ringtone_picker);
        // Volume key events this activity does not consume adjust the alarm stream, not the
        // default one.
        setVolumeControlStream(AudioManager.STREAM_ALARM);
        setSettingActivityType(11);
        mRingtonePicker = new RingtonePicker();
        inject();
        mRingtonePicker.init();
        initExtendedToolBar();
        // On SDK 36 and above the callback is registered with priority -2; otherwise with
        // PRIORITY_DEFAULT (0).
        int priority = Build.VERSION.SDK_INT >= 36
                ? -2
                : OnBackInvokedDispatcher.PRIORITY_DEFAULT;
        getOnBackInvokedDispatcher()
                .registerOnBackInvokedCallback(priority, onBackInvokedCallBack);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getOnBackInvokedDispatcher().unregisterOnBackInvokedCallback(onBackInvokedCallBack);
    }

    private void inject() {
        RingtonePickerPresenterImpl presenter = new RingtonePickerPresenterImpl();
        presenter.setRingtonePickerViewWrapper(
                RingtonePickerViewFactory.newRingtonePickerViewWrapper(getSupportFragmentManager()));
        mRingtonePicker.setRingtonePickerPresenter(presenter);
    }

    @Override
    public void initExtendedToolBar() {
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

    @Override
    public void onBackPressed() {
        // The inherited back handling runs first, then the log line, then notifySaveResult reports
        // the result.
        super.onBackPressed();
        Logger2.logInfo(TAG, "onBackPressed");
        mRingtonePicker.notifySaveResult();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the switch uses the adjusted code; super still receives the original event, zoom
        // key included.
        int keyCode = adjustKeyEvent(event.getKeyCode(), event.getScanCode());
        Logger2.logInfo(TAG, "dispatchKeyEvent () keyCode = " + keyCode);
        boolean result;
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_VOLUME_UP:
                case KeyEvent.KEYCODE_VOLUME_DOWN:
                    // In mute-all mode the key down is reported as unhandled and super is not
                    // called; the matching key up is still consumed below.
                    if (NotificationTypeUtils.isMuteAllSoundsMode(getApplicationContext())) {
                        return false;
                    }

                    // Example: KEYCODE_ZOOM_IN with scan code 546 is mapped to volume up, so this
                    // passes true.
                    mRingtonePicker.onVolumeKeyPressed(keyCode == KeyEvent.KEYCODE_VOLUME_UP);

                    return true;
                case KeyEvent.KEYCODE_VOLUME_MUTE:
                    // Mute sets the picker's volume progress to 0 and consumes the key.
                    mRingtonePicker.setVolumeProgress(0);
                    return true;
                default:
                    result = super.dispatchKeyEvent(event);
            }
        } else {
            // Key up and any other non-down action of a volume key is consumed, so only the down
            // path above acts on these keys.
            switch (keyCode) {
                case KeyEvent.KEYCODE_VOLUME_UP:
                case KeyEvent.KEYCODE_VOLUME_DOWN:
                case KeyEvent.KEYCODE_VOLUME_MUTE:
                    return true;
                default:
                    result = super.dispatchKeyEvent(event);
            }
        }
        return result;
    }

    // Treats zoom keys with these scan codes as volume keys
    private int adjustKeyEvent(int keyCode, int scanCode) {
        // A zoom key with any other scan code, such as ZOOM_OUT with 546, keeps its own code.
        if (keyCode == KeyEvent.KEYCODE_ZOOM_IN && scanCode == 546) {
            return KeyEvent.KEYCODE_VOLUME_UP;
        } else if (keyCode == KeyEvent.KEYCODE_ZOOM_OUT
                && scanCode == 545) {
            return KeyEvent.KEYCODE_VOLUME_DOWN;
        }

        return keyCode;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Activity.onTouchEvent receives only touches that no view consumed.
        if (handleTouchEvent(event)) {
            return true;
        }
        return super.onTouchEvent(event);
    }

    private boolean handleTouchEvent(MotionEvent event) {
        // Only the ACTION_UP of a gesture is checked. When PopOverUtils reports that the touch
        // should dismiss, notifySaveResult runs and the event is consumed without reaching super.
        if (event.getAction() == MotionEvent.ACTION_UP
                && PopOverUtils.shouldDismissOnTouch(this, mPopOverRegion, event)) {
            mRingtonePicker.notifySaveResult();
            return true;
        }
        return false;
    }
}
