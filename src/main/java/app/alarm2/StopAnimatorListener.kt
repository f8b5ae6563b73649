/*
 * When the stop animation ends, clears the animating flag, saves continuity, sends button type 4
 * through the presenter and stops the service. A null presenter makes checkNotNull throw
 * IllegalStateException.
 */
package app.alarm2

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class StopAnimatorListener
constructor(val presenter: AlarmPopupView) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        presenter.isAnimating = false
        val alarmPresenter = checkNotNull(presenter.presenter)
        val alarmPopupView = alarmPresenter.view

        alarmPopupView.saveContinuity()
        alarmPresenter.startButtonAction(4)
        presenter.alarmService.stopSelf()
    }
}
