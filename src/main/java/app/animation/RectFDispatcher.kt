package app.animation

import android.graphics.RectF

/**
 * RectF 디스패처 - 목록이 비어 있지 않을 때 RectF를 콜백에 전달
 */
class RectFDispatcher(val target: RectAnimator) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        // Throws if the value is null or not a RectF, even when no listeners are registered.
        val rect = value as RectF
        if (!target.listeners.isEmpty()) {
            target.callback.invoke(rect)
        }
    }
}
