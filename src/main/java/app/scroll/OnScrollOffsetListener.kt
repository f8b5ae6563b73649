package app.scroll

/**
 * Told how far a scroll target moved since the last change (ScrollListener, RecyclerScrollListener).
 */
fun interface OnScrollOffsetListener {
    fun onScrollOffset(delta: Int)
}
