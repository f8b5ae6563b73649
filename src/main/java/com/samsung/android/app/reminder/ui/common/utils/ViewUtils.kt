package com.samsung.android.app.reminder.ui.common.utils

import android.view.View

/**
 * View helpers shared by the list screens.
 */
object ViewUtils {

    /**
     * Puts the drawable resource behind the view as its background. The drawable's outline then
     * gives the view its shape, so callers that set clipToOutline get rounded content. A null view
     * is left alone.
     */
    @JvmStatic
    fun setBackground(view: View?, drawableResId: Int) {
        if (view == null) return
        view.background = view.context.getDrawable(drawableResId)
    }

    /** Sets the visibility only when it changes; a null view is left alone. */
    @JvmStatic
    fun setVisibility(view: View?, visibility: Int) {
        if (view != null && view.visibility != visibility) {
            view.visibility = visibility
        }
    }

    /** Shown (VISIBLE) or removed from the layout (GONE). */
    @JvmStatic
    fun setVisible(view: View?, visible: Boolean) {
        setVisibility(view, if (visible) View.VISIBLE else View.GONE)
    }

    @JvmStatic
    fun setVisibleOrGone(view: View?, visible: Boolean) {
        setVisible(view, visible)
    }

    /** Runs the action on the view's message queue (after its pending layout); a null view is skipped. */
    @JvmStatic
    fun post(view: View?, action: Runnable) {
        view?.post(action)
    }

    /** Runs the action once, on the view's next global layout. */
    @JvmStatic
    fun runOnGlobalLayout(view: View?, action: Runnable) {
        if (view == null) return
        view.viewTreeObserver.addOnGlobalLayoutListener(app.ui.click.GlobalLayoutRunner(view, action))
    }
}
