package app.animation

/**
 * 빈 RectF 리스너 - 아무 동작도 하지 않는 리스너
 */
class EmptyRectFListener : Function1<Any?, Unit> {
    /**
     * Accepts any value, including null, and ignores it.
     */
    override fun invoke(value: Any?) {
        // 아무 동작도 하지 않음
    }
}
