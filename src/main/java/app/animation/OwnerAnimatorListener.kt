package app.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/**
 * 소유자 애니메이션 완료 리스너
 */
class OwnerAnimatorListener(val owner: AnimationConfig) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        // 끝난 애니메이터가 현재 애니메이터이면 참조를 지운다
        if (owner.animator === animation) {
            owner.animator = null
        }
    }
}
