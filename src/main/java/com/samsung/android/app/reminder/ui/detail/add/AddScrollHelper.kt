/*
 * Drives scrolling of the add screen's list. scrollTo either scrolls to the condition row chosen
 * by the adapter's entry point or scrolls to the last row. On the condition path it can also run a
 * follow-up callback, or run it at once when no scroll is needed. Both paths lead into the
 * companion scrollToPosition, which checks visibility, picks a delay and posts either a direct
 * jump or a smooth scroller on the main looper. The listeners it registers are given the helper
 * itself, so they can reach its fields.
 */
package com.samsung.android.app.reminder.ui.detail.add

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.log2.AppLogger

/**
 * Helper responsible for scrolling operations in AddFragment.
 */
class AddScrollHelper {

    /**
     * May be null; then no scroll is started and scrollToPosition returns false.
     */
    @JvmField
    val recyclerView: RecyclerView?

    @JvmField
    val adapter: AddListAdapter

    @JvmField
    val layoutManager: AddLinearLayoutManager

    @JvmField
    val host: PresenterHolder

    @JvmField
    val scrollListener: AddContainer

    /**
     * Set only by scrollTo when it is given a callback. On the no-scroll path it is cleared just
     * before it runs, so it runs at most once from there.
     */
    @JvmField
    var pendingScrollCallback: Runnable? = null

    constructor(
        recyclerView: RecyclerView?,
        adapter: AddListAdapter,
        layoutManager: AddLinearLayoutManager,
        host: PresenterHolder,
        scrollListener: AddContainer
    ) {
        this.recyclerView = recyclerView
        this.adapter = adapter
        this.layoutManager = layoutManager
        this.host = host
        this.scrollListener = scrollListener

        // Registered once per helper, so every later scroll on this list reaches the listener. A
        // null recycler skips registration.
        val scrollEndListener = RecyclerScrollEndListener(this)
        recyclerView?.addOnScrollListener(scrollEndListener)
    }

    /** Smooth scrolls to [position], centering it when [shouldScrollToCenter] is set. */
    fun scrollToPosition(position: Int, shouldScrollToCenter: Boolean = false): Boolean =
        scrollToPosition(this, position, shouldScrollToCenter, false, 0)

    /**
     * When forCondition is true, scrolls to the condition row; otherwise scrolls to the end of the
     * list unless it is already there.
     */
    fun scrollTo(
        forCondition: Boolean,
        shouldScrollToCenter: Boolean,
        scrollChildrenRunnable: ScrollChildrenRunnable?
    ) {
        val recyclerView = this.recyclerView
        val adapter = this.adapter
        if (forCondition) {
            // Drops any queued message with that what value from the presenter's handler before a
            // new scroll starts.
            host.presenter.weakRefHandler.removeMessages(1006)
            if (scrollChildrenRunnable != null) {
                this.pendingScrollCallback = scrollChildrenRunnable
            }

            // pick the condition position that belongs to the adapter's entry point
            val entryPoint = adapter.entryPoint
            // For example, entry point 10 targets the row of type 11 and 14 targets type 17, while
            // 7, 8 and 15 all target type 10. Any other entry point gives -1, which
            // scrollToPosition rejects.
            val position: Int
            if (entryPoint != 7 && entryPoint != 8) {
                if (entryPoint == 10) {
                    position = adapter.getPositionForType(11)
                } else if (entryPoint == 14) {
                    position = adapter.getPositionForType(17)
                } else if (entryPoint != 15) {
                    position = -1
                } else {
                    position = adapter.getPositionForType(10)
                }
            } else {
                position = adapter.getPositionForType(10)
            }

            // Visibility is checked and flag 4 is passed, so the scroll is posted with no delay
            // and is skipped when the row is already on screen.
            val scrolledToPosition = scrollToPosition(this, position, shouldScrollToCenter, true, 4)

            // When a scroll will happen, a PlaceConditionClearAction listener built on this helper
            // is added. When none happens, for example for a visible row or position -1, the
            // stored callback runs at once.
            if (scrollChildrenRunnable != null) {
                if (scrolledToPosition) {
                    if (recyclerView != null && this.pendingScrollCallback != null) {
                        recyclerView.addOnScrollListener(PlaceConditionClearAction(this))
                        return
                    }
                } else {
                    val callback = this.pendingScrollCallback
                    if (callback != null) {
                        this.pendingScrollCallback = null
                        callback.run()
                        return
                    }
                }
            }
        } else {
            // With an empty adapter the index is -1 and nothing scrolls. Skipping needs both
            // conditions: the list cannot scroll further down, and the last visible index reaches
            // the last item, e.g. index 9 of 10 items.
            val position = adapter.itemCount - 1
            if (position >= 0) {
                val lastPosition = layoutManager.findLastVisibleItemPosition()
                if (recyclerView != null && !recyclerView.canScrollVertically(1) && lastPosition >= position) {
                    AppLogger.info("AddScrollHelper", "skip scrollToBottom: already at bottom")
                    return
                }
                recyclerView?.smoothScrollToPosition(position)
            }
        }
    }

    companion object {
        /**
         * Smooth scrolls to the given position.
         *
         * @param position             Target position
         * @param shouldScrollToCenter scroll to center mode
         * @param flags                bit 2 forces scroll to center, bit 4 posts the scroll without delay
         * @return true if scrolling will happen. otherwise, false
         */
        @JvmStatic
        fun scrollToPosition(
            helper: AddScrollHelper,
            position: Int,
            shouldScrollToCenter: Boolean,
            shouldCheckVisibility: Boolean,
            flags: Int
        ): Boolean {
            // Flags are tested as bit masks. scrollTo passes 4, which gives a delay of 0. The
            // instance overload passes 0, which gives 300 ms and leaves centering to
            // shouldScrollToCenter.
            var scrollToCenter = shouldScrollToCenter
            if ((flags and 2) != 0) {
                scrollToCenter = true
            }
            val delayMillis: Long = if ((flags and 4) != 0) {
                0L
            } else {
                300L
            }
            val layoutManager: LinearLayoutManager = helper.layoutManager
            val recyclerView: View? = helper.recyclerView
            // A negative position, such as -1 from an unmatched entry point, or a null recycler
            // returns false without posting anything.
            if (position < 0 || helper.adapter.itemCount < 0 || recyclerView == null) {
                return false
            }
            // The range runs from the first partly visible row to the last completely visible row.
            // With rows 3 to 7 fully shown, a row 8 cut off at the bottom is still scrolled to,
            // while a row cut off at the top counts as visible.
            if (shouldCheckVisibility) {
                val firstVisible = layoutManager.findFirstVisibleItemPosition()
                val lastVisible = layoutManager.findLastCompletelyVisibleItemPosition()
                if (firstVisible <= position && position <= lastVisible) {
                    return false
                }
            }
            val targetView = layoutManager.findViewByPosition(position)
            // if the height of the selected view exceeds the screen height
            // scroll to the position directly
            if (shouldCheckVisibility && !scrollToCenter && targetView != null) {
                val screenHeight = recyclerView.height
                val viewHeight = targetView.height
                if (viewHeight > screenHeight) {
                    AppLogger.info(
                        "AddScrollHelper",
                        "shouldScrollToCenter is true, screenHeight=$screenHeight, viewHeight=$viewHeight"
                    )
                    // Posts ScrollToPositionRunnable instead of a smooth scroller, for example for
                    // a 2400 px row in an 1800 px list when not centering.
                    Handler(Looper.getMainLooper()).postDelayed(
                        ScrollToPositionRunnable(
                            helper,
                            position
                        ), /* delayMillis = */ delayMillis
                    )
                    return true
                }
            }
            val context = recyclerView.context
            // Reached for centered scrolls, for rows not laid out (where findViewByPosition gives
            // null) and for rows that fit the list; ApplyItemRunnable applies the scroller later
            // on the main thread.
            val smoothScroller: DirectionalSmoothScroller =
                DirectionalSmoothScroller(context, scrollToCenter)
            smoothScroller.targetPosition = position
            Handler(Looper.getMainLooper()).postDelayed(
                ApplyItemRunnable(
                    helper,
                    smoothScroller
                ),
                /* delayMillis = */ delayMillis
            )
            return true
        }
    }
}
