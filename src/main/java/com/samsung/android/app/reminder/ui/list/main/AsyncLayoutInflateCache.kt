/*
 * Keeps a pool of views pre-inflated from one fixed layout, so a list can take a ready view
 * instead of inflating it on demand. setRecyclerView registers that layout and launches an
 * inflation coroutine in the lifecycle scope on the given dispatcher. When the coroutine finishes,
 * it appends the view to the list held in the shared concurrent map. getView pops a view from that
 * list and hasItems reports whether one is waiting; both give empty results until the first
 * setRecyclerView. clear drops every list and count.
 */
package com.samsung.android.app.reminder.ui.list.main

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.LifecycleCoroutineScope
import app.log2.AppLogger
import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.ui.common.view.ReminderRecyclerView
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import app.reminder.dispatch2.LogHelper
import java.util.concurrent.ConcurrentHashMap

private const val TAG = "AsyncLayoutInflateManager"

// Helper class to hold view cache and manage lifecycle-aware async inflation.
class AsyncLayoutInflateCache(
    context: Context,
    private val lifecycleScope: LifecycleCoroutineScope,
    private val dispatcher: CoroutineDispatcher
) : InflatedViewCache {
    /**
     * Maps a layout resource id to its list of inflated views. It is concurrent because the
     * coroutine adds views on the dispatcher, which may be a different thread from the callers of
     * getView.
     */
    private val viewLists = ConcurrentHashMap<Int, AsyncLayoutInflateManagerViewList>()
    /**
     * Counts the inflations setRecyclerView has requested per layout id: 1 on the first call, then
     * one more per call, so three calls give 3.
     */
    private val viewCounts = ConcurrentHashMap<Int, Int>()

    /**
     * Built once from the constructor context and reused by every inflation.
     */
    private val inflater = LayoutInflater.from(context)

    override fun setRecyclerView(rv: ReminderRecyclerView?) {
        // Only this one layout is pooled, and getView and hasItems look up the same id.
        val firstViewLayoutRes = R.layout.sdl_fragment_security_lock_type_pattern
        // Initialize build-in view list
        if (!viewLists.containsKey(firstViewLayoutRes)) {
            viewLists.put(firstViewLayoutRes, AsyncLayoutInflateManagerViewList())
            viewCounts.put(firstViewLayoutRes, 1)
        } else {
            val currentViewCount = viewCounts.getOrDefault(firstViewLayoutRes, 0)
            viewCounts.put(firstViewLayoutRes, currentViewCount + 1)
        }

        // Each call queues one more inflation, so the pool grows by one view per call once that
        // coroutine completes.
        doAsyncInflate(firstViewLayoutRes, rv)
    }

    private fun doAsyncInflate(resId: Int, rv: ReminderRecyclerView?) {
        // The coroutine belongs to the lifecycle scope, so it is cancelled together with that
        // scope.
        lifecycleScope.launch(dispatcher) {
            // rv is the parent and attachToRoot is false, so the view gets layout params from the
            // RecyclerView without being added to it.
            val view = inflater.inflate(resId, rv, false)
            // If clear removed the list before this line runs, the safe call drops the view
            // instead of creating a new entry.
            viewLists[resId]?.add(view)
        }
    }

    // Returns a cached view if available; otherwise null
    override fun getView(): View? {
        val layoutID = R.layout.sdl_fragment_security_lock_type_pattern
        val list: AsyncLayoutInflateManagerViewList? = viewLists.get(layoutID)
        if (list == null) {
            AppLogger.logInfo(TAG, "popView $layoutID, did not inflated")
            return null
        }
        // The popped view leaves the pool; null means no inflation has finished since the last
        // pop.
        val popView: View? = list.remove()

        if (popView != null) {
            AppLogger.logInfo(TAG, "popView $layoutID, return view")
        } else {
            AppLogger.logInfo(TAG, "popView $layoutID, return null")
        }
        LogHelper.logWithValues("total size = ", " view list size = ", TAG, viewLists.size, list.size)
        return popView
    }

    override fun hasItems(): Boolean {
        val layoutID = R.layout.sdl_fragment_security_lock_type_pattern
        val viewList: AsyncLayoutInflateManagerViewList? = viewLists.get(layoutID)
        if (viewList == null) {
            AppLogger.logInfo(TAG, "contain, did not inflated")
            return false
        }

        // Also false when inflation has been requested but has not completed yet.
        return !viewList.isEmpty()
    }

    override fun clear() {
        viewLists.clear()
        viewCounts.clear()
        AppLogger.logInfo(TAG, "clear view cache")
    }
}
