/*
 * Resets a circle dismiss view when run. It hides the view's clip view if one is set, which keeps
 * its layout space. Then it tells the registered wave animation listener that the animation has
 * ended or, when no listener is set, starts the view's own wave animation with true.
 */
package app.ui.animation;

import android.view.View;

import com.samsung.android.app.reminder.ui.alarm.fullscreenview.dismiss.CircleDismissView;

public final class ResetRunnable implements Runnable {
    public final CircleDismissView dismissView;

    public ResetRunnable(CircleDismissView circleDismissView) {
        this.dismissView = circleDismissView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        CircleDismissView dismissView = this.dismissView;
        View view = dismissView.mClipView;
        if (view != null) {
            view.setVisibility(View.INVISIBLE);
        }
        WaveAnimationListener waveAnimationListener = dismissView.mWaveAnimationListener;
        if (waveAnimationListener != null) {
            waveAnimationListener.onAnimationEnd();
        } else {
            dismissView.animateWave(true);
        }
    }
}
