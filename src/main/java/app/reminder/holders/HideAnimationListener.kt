/*
 * Hides the holder's card view once a fade animation ends, so it stops taking layout space.
 */
package app.reminder.holders

import android.view.View
import android.view.animation.Animation

class HideAnimationListener(val holder: WebCardViewHolder) : Animation.AnimationListener {

    override fun onAnimationEnd(animation: Animation) {
        holder.cardView.visibility = View.GONE
    }

    override fun onAnimationRepeat(animation: Animation) {}

    override fun onAnimationStart(animation: Animation) {}
}
