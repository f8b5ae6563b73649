package com.samsung.android.app.reminder.ui.quickadd

import android.view.View

/**
 * Reposts a scroll runnable when the sheet's bottom edge changes.
 */
class ScrollLayoutChangeListener(
    private val host: QuickAddBottomSheetFragment,
    private val scrollView: CustomNestedScrollView,
) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Posts only when the bottom edge moved down, or stayed put while the text area is not wrap_content.
        if (oldBottom >= bottom) {
            // A bottom that moved up posts nothing.
            if (oldBottom != bottom) return
            val textScrollView = host.editorAreaTextScrollView
            val params = textScrollView.getLayoutParams()
            // A value of -2 is WRAP_CONTENT, which grows with the content on its own, so no scroll
            // is posted.
            if (params != null && params.height == -2) return
        }
        scrollView.post(ScrollToBottomRunnable(host))
    }
}
