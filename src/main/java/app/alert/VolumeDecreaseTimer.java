/*
 * Fades an alert out over two seconds in 250 ms ticks. Each tick lowers the controller's shared
 * start volume by its decrease rate and applies the result to the current player. When the
 * countdown completes, the player is removed.
 */
package app.alert;

import android.os.CountDownTimer;

import app.log2.Logger2;

/**
 * 알림을 종료할때 점점 알림 크기를 줄이기 위한 Timer이다.
 */
public final class VolumeDecreaseTimer extends CountDownTimer {

    public final AlertController mAlertController;

    public VolumeDecreaseTimer(AlertController alertController) {
        // 2000 ms at 250 ms intervals gives about eight ticks, so a decrease rate of 0.125 takes
        // full volume down to zero within one run.
        super(2000L, 250L);
        mAlertController = alertController;
    }

    @Override
    public void onFinish() {
        mAlertController.removePlayer();
        Logger2.logInfo("AlertController", "mVolumeDecreaseTimer onFinish()");
    }

    @Override
    public void onTick(long millisUntilFinished) {
        AlertPlayer alertPlayer = mAlertController.getAlertPlayer();

        if (alertPlayer == null) {
            return;
        }

        // A muted player is left alone, and the stored volume is not lowered on that tick.
        if (!alertPlayer.isSoundMuted()) {
            Logger2.logInfo("AlertController", "decreaseVolume");

            // An exact zero cancels this timer and clears the controller's reference to it. A
            // cancelled CountDownTimer does not call onFinish, so removePlayer is not reached this
            // way.
            if (mAlertController.getStartVolume() == 0) {
                if (mAlertController.getVolumeDecreaseTimer() != null) {
                    mAlertController.getVolumeDecreaseTimer().cancel();
                }
                mAlertController.setVolumeDecreaseTimer(null);

                return;

            } else if (mAlertController.getStartVolume() >= 0) {
                Logger2.logDebug("AlertController", "decreaseVolume mCurVol = " + mAlertController.getStartVolume());
                // The result is clamped at zero. From 0.1 with a rate of 0.25 it becomes 0, not
                // -0.15, so the next tick takes the cancel branch above.
                mAlertController.setStartVolume(Math.max(0f, mAlertController.getStartVolume() - mAlertController.getVolumeDecreaseRate()));
                AlertPlayer player = mAlertController.getAlertPlayer();
                if (player != null) {
                    player.setVolume(mAlertController.getStartVolume());

                }
            } else {
                // A negative stored volume is reset to 0 and the player is silenced.
                mAlertController.setStartVolume(0);
                AlertPlayer player = mAlertController.getAlertPlayer();
                if (player != null) {
                    player.setVolume(0f);
                }
                return;
            }
        }
    }
}
