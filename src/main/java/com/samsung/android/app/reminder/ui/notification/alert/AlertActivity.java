/*
 * Full-screen alert for one reminder, identified by the "uuid" extra. onCreate attaches an
 * AlertFragment inside an AlertHost, registers a local receiver for swipe escape and stop
 * broadcasts, starts shake detection and sets screen wake. onResume starts an AlertController
 * unless the ringtone service launched the screen, and it captures system keys, which onStop
 * releases. The static running flag lets NotificationActionReceiver choose where to send stops.
 * onDestroy asks the ringtone service to restart or stop, then releases the controller, receiver
 * and shake detector.
 */
package com.samsung.android.app.reminder.ui.notification.alert;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import app.reminder.base.core.main.platform.settings.ShakeUtils;
import com.samsung.android.app.reminder.base.utils.AlarmUtils;
import com.samsung.android.app.reminder.R;
import com.samsung.android.app.reminder.ui.repository.RepositoryHolder;
import androidx.appcompat.app.AppCompatActivity;
import repository.ReminderRepository;
import app.reminder.base.core.main.ui.notification.alert.AlertFragment;
import app.reminder.base.core.main.ui.notification.alert.AlertHost;
import app.reminder.base.core.main.ui.notification.alert.controller.AlertController;
import app.reminder.base.core.main.ui.notification.alert.controller.AlertScreenUtils;
import app.reminder.base.core.main.ui.notification.alert.state.DeviceStateHolder;
import logging.Logger;
import app.reminder.base.sensor.ShakeDetector;
import app.reminder.base.sensor.ShakeType;

import com.samsung.android.view.SemWindowManager;

import java.util.Optional;

public class AlertActivity extends AppCompatActivity {
    public AlertFragment alertFragment;
    public ShakeDetector shakeDetector;
    public boolean volumeKeyPressed;
    public AlertController alertController;
    public String alarmUuid;
    public boolean fromRingtoneService;
    public boolean receiverRegistered;
    /**
     * Static, so it is shared by every instance. It is set at the end of a successful onCreate and
     * cleared in onDestroy.
     */
    public static boolean running;

    public static boolean isRunning() {
        Logger.debug("AlertActivity", "isRunning:" + running);
        return running;
    }

    /**
     * There is one receiver per activity, and receiverRegistered keeps it registered at most once.
     */
    public AlertReceiver alertReceiver = new AlertReceiver();

    public class AlertReceiver extends BroadcastReceiver {
        public AlertReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            final String action = intent.getAction();
            if (action == null) {
                return;
            }
            // Only intents with an action go on; handleSwipeAction does the uuid check.
            AlertActivity.this.handleSwipeAction(intent, action);
        }
    }

    public final void startShakeDetection() {
        // The guard keeps at most one detector; stopShakeDetection nulls the field so detection
        // can start again.
        if (shakeDetector != null) {
            return;
        }
        this.shakeDetector = new ShakeDetector();
        this.shakeDetector.start(getApplicationContext(), this::onShake, ShakeType.SHAKE);
    }

    public final void stopShakeDetection() {
        if (shakeDetector != null) {
            shakeDetector.stop(getApplicationContext(), this::onShake, ShakeType.SHAKE);
            shakeDetector = null;
        }
    }

    /**
     * Escape finishes only for a non-empty uuid equal to alarmUuid. A stop with a matching uuid
     * dismisses the fragment with result true and then finishes. Any other uuid or action returns
     * without finishing; for example, a stop for "b" while "a" is shown is ignored.
     */
    public void handleSwipeAction(Intent intent, String action) {
        String uuid = intent.getStringExtra("uuid");
        Logger.debug("AlertActivity", "[SwipeAlertReceiver] onReceive action: " + action + " / uuid: " + uuid);

        switch (action) {
            case "com.samsung.android.app.reminder.ui.alarm.ACTION_LOCAL_SWIPE_ALERT_ESCAPE": {
                if (TextUtils.isEmpty(uuid)) {
                    return;
                }
                // alarmUuid is not null here, because onCreate finishes before registering the
                // receiver when it is empty.
                if (!alarmUuid.equals(uuid)) {
                    return;
                }
                break;
            }
            case "com.samsung.android.app.reminder.ui.alarm.ACTION_LOCAL_SWIPE_ALERT_STOP": {
                // a stop without a uuid closes the alert without dismissing it
                if (TextUtils.isEmpty(uuid)) {
                    break;
                }
                if (!alarmUuid.equals(uuid)) {
                    return;
                }
                Optional.ofNullable(alertFragment).ifPresent(alertFragment -> alertFragment.dismissWithResult(true));
                break;
            }
            default:
                return;
        }

        finish();
    }

    /**
     * The first call builds the fragment from the repository and the current intent. A later call
     * on the same instance keeps the fragment and gives it the current intent. Host and fragment
     * are then linked in both directions.
     */
    public void attachAlertFragment(AlertHost host) {
        if (alertFragment == null) {
            alertFragment = new AlertFragment((ReminderRepository) RepositoryHolder.INSTANCE.getReminderRepository(), getIntent());
        } else {
            alertFragment.updateIntent(getIntent());
        }

        host.attachFragment(alertFragment);
        alertFragment.attachHost(host);
    }

    public final void registerAlertReceiver() {
        Logger.debug("AlertActivity", "registerAlertReceiver " + receiverRegistered);
        if (receiverRegistered) {
            return;
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.samsung.android.app.reminder.ui.alarm.ACTION_LOCAL_SWIPE_ALERT_ESCAPE");
        filter.addAction("com.samsung.android.app.reminder.ui.alarm.ACTION_LOCAL_SWIPE_ALERT_STOP");
        AlarmUtils.registerLocalReceiver(this, alertReceiver, filter);
        receiverRegistered = true;
    }

    public final void requestSystemKey(int keyCode, boolean request) {
        // Capture is not requested once finishing, so no key capture is requested for a closing
        // window; a release always goes through.
        if (!request || !isFinishing()) {
            SemWindowManager.getInstance().requestSystemKeyEvent(keyCode, getComponentName(), request);
        } else {
            Logger.error("AlertActivity", "failed to requestSystemKeyEvent (" + keyCode + "): ");
        }
    }

    public final void sendRestartBroadcast() {
        Logger.debug("AlertActivity", "send - ACTION_LOCAL_NOTIFICATION_RESTART");
        Intent intent = new Intent();
        intent.setAction("com.samsung.android.app.reminder.ui.alarm.ACTION_LOCAL_NOTIFICATION_RESTART");
        AlarmUtils.sendLocalBroadcast(this, intent);
    }

    public final void sendStopRingtoneBroadcast() {
        Logger.debug("AlertActivity", "send - ACTION_LOCAL_STOP_RINGTONE_SERVICE");
        Intent intent = new Intent();
        intent.setAction("com.samsung.android.app.reminder.alarm.ACTION_LOCAL_STOP_RINGTONE_SERVICE");
        // The start id falls back to 1 when the launch intent lacks it, and the alarm's uuid goes
        // with it.
        intent.putExtra("start_id", getIntent().getIntExtra("start_id", 1));
        intent.putExtra("uuid", alarmUuid);
        AlarmUtils.sendLocalBroadcast(this, intent);
    }

    public final void requestSystemKeys(boolean request) {
        requestSystemKey(KeyEvent.KEYCODE_POWER, request);
        requestSystemKey(KeyEvent.KEYCODE_STEM_PRIMARY, request);

        // The sleep key is captured only for ringtone-service launches; in dispatchKeyEvent it
        // sends a mute broadcast.
        if (fromRingtoneService) {
            requestSystemKey(KeyEvent.KEYCODE_SLEEP, request);
        }
    }

    public final void onShake(ShakeType shakeType) {
        // Detection stops before the dismiss, so further shake callbacks fail the shakeDetector
        // check and dismiss only once. Nothing happens unless ShakeUtils reports shake as
        // supported.
        if (shakeType == ShakeType.SHAKE && shakeDetector != null &&
                ShakeUtils.isShakeSupported(this)) {
            stopShakeDetection();
            Optional.ofNullable(alertFragment).ifPresent(fragment -> fragment.dismiss());
        }
    }

    public final void startAlertController() {
        Logger.debug("AlertActivity", "startAlertController");
        // In this case no controller is made; onDestroy sends the ringtone service a restart or
        // stop broadcast instead.
        if (fromRingtoneService) {
            Logger.debug("AlertActivity", "startAlertController - no need alert controller");
            return;
        }
        // onResume can run many times, and the null check keeps a single controller until
        // stopAlertController releases it.
        if (alertController == null) {
            alertController = new AlertController(this, false);
        } else {
            Logger.debug("AlertActivity", "startAlertController - already created");
        }
    }

    public final void stopAlertController() {
        Logger.debug("AlertActivity", "stopAlertController");
        if (alertController != null) {
            alertController.release();
            alertController = null;
        }
    }

    public final void unregisterAlertReceiver() {
        Logger.debug("AlertActivity", "unregisterAlertReceiver " + receiverRegistered);
        if (receiverRegistered) {
            AlarmUtils.unregisterLocalReceiver(this, alertReceiver);
            receiverRegistered = false;
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        Logger.debug("AlertActivity", "dispatchKeyEvent action = " + event.getAction());
        Logger.debug("AlertActivity", "event.getKeyCode() = " + event.getKeyCode());
        switch (event.getKeyCode()) {
            // A down press sets the flag. The matching up asks the fragment to dismiss and
            // consumes that up event. An up with no earlier down in this window is passed on.
            case KeyEvent.KEYCODE_POWER:
            case KeyEvent.KEYCODE_STEM_PRIMARY:
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    volumeKeyPressed = true;
                } else if (event.getAction() == KeyEvent.ACTION_UP) {
                    if (volumeKeyPressed) {
                        volumeKeyPressed = false;
                        alertFragment.handleDismissRequest();
                        return true;
                    }
                }
                break;
            // After the mute broadcast, the event still goes to the superclass.
            case KeyEvent.KEYCODE_SLEEP: {
                Intent intent = new Intent();
                intent.setAction("com.samsung.android.app.reminder.ui.alarm.ACTION_LOCAL_RINGTONE_MUTE");
                AlarmUtils.sendLocalBroadcast(this, intent);
                break;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onBackPressed() {
        // The superclass handles back first, then the fragment receives a dismiss request.
        super.onBackPressed();
        alertFragment.handleDismissRequest();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.debug("AlertActivity", "onCreate");

        alarmUuid = getIntent().getStringExtra("uuid");
        fromRingtoneService = getIntent().getBooleanExtra("from_ringtone_service", false);

        if (TextUtils.isEmpty(alarmUuid)) {
            Logger.error("AlertActivity", "uuid is null");
            finish();
            return;
        }

        setContentView(R.layout.alert_activity);
        AlertHost alertHost = AlertHost.newInstance();
        attachAlertFragment(alertHost);
        // The host is added to alarm_contentFrame after the fragment is attached to it.
        getSupportFragmentManager().beginTransaction().add(R.id.alarm_contentFrame, alertHost).commit();
        registerAlertReceiver();
        startShakeDetection();

        // The screen is turned on only when the keyguard is not locked and isScreenWakeNeeded
        // returns false.
        setTurnScreenOn(!DeviceStateHolder.getInstance().isKeyguardLocked()
                && !AlertScreenUtils.isScreenWakeNeeded(this, fromRingtoneService));

        // Set last, so an early finish for an empty uuid leaves the flag as it was.
        running = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        running = false;
        Logger.debug("AlertActivity","onDestroy - is Dismiss : "+(alertFragment != null && alertFragment.isDismissed()));

		// For ringtone-service alerts, an alert that was not dismissed asks for the notification
		// to restart, and a dismissed one stops the ringtone for this uuid.
		if(fromRingtoneService && alertFragment != null) {
			if(!alertFragment.isDismissed()) {
				sendRestartBroadcast();
			} else {
				sendStopRingtoneBroadcast();
			}
		}
		stopAlertController();
		unregisterAlertReceiver();
		stopShakeDetection();
    }

    @Override
    public void onNewIntent(Intent intent) {
        Logger.debug("AlertActivity", "onNewIntent");
        super.onNewIntent(intent);
        // The new intent is stored before recreate so the new instance reads its uuid and extras
        // in onCreate. This instance's onDestroy still runs first.
        setIntent(intent);
        recreate();
    }

    @Override
    public void onResume() {
        super.onResume();
        startAlertController();
        // Keys are captured from onResume until onStop releases them.
        requestSystemKeys(true);
    }

    @Override
    public void onStop() {
        super.onStop();
        requestSystemKeys(false);
    }
}
