package app.reminder.base.core.main.ui.notification.alert.controller;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.VibrationEffect;
import android.os.Vibrator;

import logging.Logger;

/**
 * Plays the alert of the alert screen when no ringtone service does it: the default notification
 * sound and a vibration, from construction until release. A muted controller only vibrates.
 */
public final class AlertController {
    public static final long[] VIBRATION_PATTERN = {0L, 500L, 500L};

    public final Context context;
    public Ringtone ringtone;
    public Vibrator vibrator;

    public AlertController(Context context, boolean muted) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (!muted) {
            Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            ringtone = uri == null ? null : RingtoneManager.getRingtone(this.context, uri);
            if (ringtone != null) {
                ringtone.setAudioAttributes(new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_ALARM)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .build());
                ringtone.play();
            }
        }
        vibrator = (Vibrator) this.context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null && vibrator.hasVibrator()) {
            vibrator.vibrate(VibrationEffect.createWaveform(VIBRATION_PATTERN, 0));
        }
        Logger.debug("AlertController", "started, muted: " + muted);
    }

    public void release() {
        if (ringtone != null) {
            ringtone.stop();
            ringtone = null;
        }
        if (vibrator != null) {
            vibrator.cancel();
            vibrator = null;
        }
        Logger.debug("AlertController", "released");
    }
}
