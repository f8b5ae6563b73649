/*
 * Reacts to audio focus changes for an AlertPlayer. It first builds a log line with the focus code
 * and the mute and pause state. It then mutes on transient or permanent loss and keeps full volume
 * when asked to duck. On regaining focus it unmutes unless paused, marks focus as gained, resumes,
 * and restores full volume unless a ramp-up is running.
 */
package app.alert;

import android.media.AudioManager;

import com.samsung.android.app.reminder.base.utils.BooleanLogUtils;

public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    public final AlertPlayer alertPlayer;

    public AudioFocusListener(AlertPlayer alertPlayer) {
        this.alertPlayer = alertPlayer;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        StringBuilder sb = new StringBuilder();
        sb.append("[onAudioFocusChange] focusChange: ");
        sb.append(focusChange);
        sb.append(" / isMute: ");
        sb.append(alertPlayer.isSoundMuted());
        sb.append(" / Pause: ");
        BooleanLogUtils.appendBooleanLog("AlertPlayer", sb, alertPlayer.isPaused());

        // Ducking does not lower the volume here; it is held at 1.0. Transient loss and permanent
        // loss are handled alike, by muting rather than pausing.
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                alertPlayer.setVolume(1.0f);
                break;

            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
            case AudioManager.AUDIOFOCUS_LOSS:
                alertPlayer.setSoundMuted(true);
                break;

            case AudioManager.AUDIOFOCUS_GAIN:
                //Set unmute
                if (!alertPlayer.isPaused()) {
                    alertPlayer.setSoundMuted(false);
                }
                alertPlayer.setAudioFocusGained(true);

                alertPlayer.resume();
                // While the volume is still increasing, the ramp timer keeps control of the level
                // instead of the volume jumping straight to full.
                if (!alertPlayer.isVolumeIncreasing()) {
                    alertPlayer.setVolume(1.0f);
                }
                break;
            default:
                break;
        }
    }
}
