/*
 * Ramps an alert's volume up in 250 ms steps over a caller-chosen duration, sharing the start
 * volume with AlertController. Each tick adds the increase rate and applies the new level to the
 * player unless it is muted. The finish forces full volume and clears the player's increasing
 * flag, which AudioFocusListener checks before setting volume itself.
 */
package app.alert;

import android.os.CountDownTimer;

import app.log2.Logger2;

/**
 * 알림을 울릴때 점점 알림 크기를 키우기 위한 Timer이다.
 */
public final class VolumeIncreaseTimer extends CountDownTimer {

    public final AlertController mAlertController;

    /**
     * Constructor.
     *
     * @param alertController {@link AlertController}
     * @param millisInFuture  The number of millis in the future from the call to {@link
     *                        #start()} until the countdown is done and {@link #onFinish()}
     *                        is called
     */
    public VolumeIncreaseTimer(AlertController alertController, long millisInFuture) {
        super(millisInFuture, 250L);
        mAlertController = alertController;
    }

    @Override
    public void onFinish() {
        Logger2.logInfo("AlertController", "mVolumeIncreaseTimer onFinish()");

        // If the ticks did not reach 1.0 before time ran out, the volume jumps to full here. The
        // stored value is set even when the player is muted.
        if (mAlertController.getStartVolume() < 1.0f) {
            Logger2.logInfo("AlertController", "increaseVolume stopTimer");
            mAlertController.setStartVolume(1.0f);

            AlertPlayer playAudioFile = mAlertController.getAlertPlayer();
            if (playAudioFile != null && !playAudioFile.isSoundMuted()) {
                playAudioFile.setVolume(1.0f);
            }
        }

        AlertPlayer alertPlayer = mAlertController.getAlertPlayer();

        if (alertPlayer != null && alertPlayer.isVolumeIncreasing()) {
            alertPlayer.setVolumeIncreasing(false);
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        Logger2.logInfo("AlertController", "increaseVolume mCurVol = " + mAlertController.getStartVolume());
        // Exact equality is reached only when the steps land on 1.0 precisely, e.g. 0.5 plus two
        // steps of 0.25. The controller then removes the timer.
        if (mAlertController.getStartVolume() == 1f) {
            mAlertController.removeVolumeIncreaseTimer();
            return;
        } else if (mAlertController.getStartVolume() > 1f) {
            Logger2.logInfo("AlertController", "increaseVolume stopTimer");
            mAlertController.setStartVolume(1f);
            AlertPlayer playAudioFile = mAlertController.getAlertPlayer();
            if (playAudioFile != null && !playAudioFile.isSoundMuted()) {
                playAudioFile.setVolume(1f);
            }
            return;
        } else {
            // The stored volume advances even while the player is muted; only the player's own
            // volume update is skipped.
            mAlertController.setStartVolume(mAlertController.getStartVolume() + mAlertController.getVolumeIncreaseRate());
            AlertPlayer playAudioFile = mAlertController.getAlertPlayer();
            if (playAudioFile != null && !playAudioFile.isSoundMuted()) {
                playAudioFile.setVolume(mAlertController.getStartVolume());
            }
        }
    }
}
