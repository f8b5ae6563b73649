package com.samsung.android.app.reminder.ui.common.utils

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.LinearLayout
import com.samsung.android.app.reminder.base.utils.FeatureUtils2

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

    /** Share of the window width the list pane keeps beside the split detail pane. */
    private const val SPLIT_LIST_RATIO = 0.4f

    /**
     * The fraction of the window width the list takes: [SPLIT_LIST_RATIO] while the split detail
     * pane is shown beside it, otherwise the whole width.
     */
    @JvmStatic
    fun getListWidthRatio(context: Context?): Float {
        return if (FeatureUtils2.isSplitDetailSupported(context)) SPLIT_LIST_RATIO else 1.0f
    }

    /**
     * The list column width in pixels in split detail mode; 0 when the list is not split (no
     * column width is known).
     */
    @JvmStatic
    fun getColumnWidth(context: Context?): Int {
        if (context == null || !FeatureUtils2.isSplitDetailSupported(context)) {
            return 0
        }
        return (context.resources.displayMetrics.widthPixels * getListWidthRatio(context)).toInt()
    }

    /**
     * Lays the list container and the split detail pane side by side by weight in split detail
     * mode; otherwise the detail pane is removed and the list fills the row. The coordinator is
     * asked for a new layout afterwards.
     */
    @JvmStatic
    fun updateSplitLayout(activity: Activity?, splitLayout: View?, listContainer: View?, coordinator: View?) {
        if (activity == null) return
        val isSplit = FeatureUtils2.isSplitDetailSupported(activity)
        val ratio = getListWidthRatio(activity)
        (listContainer?.layoutParams as? LinearLayout.LayoutParams)?.let {
            it.weight = if (isSplit) ratio else 1.0f
            listContainer.layoutParams = it
        }
        (splitLayout?.layoutParams as? LinearLayout.LayoutParams)?.let {
            it.weight = if (isSplit) 1.0f - ratio else 0.0f
            splitLayout.layoutParams = it
        }
        setVisible(splitLayout, isSplit)
        coordinator?.requestLayout()
    }
}
