/*
 * Holds one deferred scroll request for the reminder list and runs it against the current adapter
 * and RecyclerView when consumePendingScroll is called. A reminder uuid takes priority over every
 * flag. Otherwise the first set flag among first, completed and favorite wins, and an explicit
 * position comes last. Whatever branch runs, every request field is cleared afterwards, so each
 * request is used at most once.
 */
package com.samsung.android.app.reminder.ui.list

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.app.reminder.model.type.ListItem
import com.samsung.android.app.reminder.model.type.Reminder
import app.log2.AppLogger
import ui.list.util.BaseListUtils
import app.reminder.dispatch2.LogHelper
import app.prefs2.DebugLog

class PendingScrollDelegate {
  var reminderList: ListAdapter2? = null
  var recyclerView: RecyclerView? = null
  /**
   * Must be assigned before a scroll-to-first request is consumed; reading it earlier throws.
   */
  lateinit var appbarExpandFalse: () -> Unit

  var pendingScrollToFirst = false
  var pendingScrollToCompleted = false
  var pendingScrollToFavorite = false
  /**
   * Starts at 0 rather than NO_POSITION, so the position branch can run with position 0 until the
   * first consume resets it.
   */
  var pendingPosition = 0
  var pendingOffset = 0
  var pendingUuid: String? = null

  fun consumePendingScroll() {
    // Without an adapter or RecyclerView the method returns before the reset, so the request stays
    // pending for a later call.
    val adapter = reminderList ?: return
    val items = adapter.items as List<ListItem>
    val recycler = recyclerView ?: return

    pendingUuid?.also { uuid ->
      AppLogger.logInfo(TAG, "consumePendingScrollToUUID $uuid")
      val index = adapter.indexOfReminder(uuid)

      // A found item is scrolled to after 200 ms. A missing one is looked up once more after 500
      // ms and skipped if it is still absent.
      if (index > -1) {
        recycler.postDelayed({
          BaseListUtils.scrollToQuickAddBottom(recycler, index)
        }, 200)
      } else {
        // The item may not be in the list yet, so look it up again later
        recycler.postDelayed({
          val newIndex = adapter.indexOfReminder(uuid)
          if (newIndex > -1) {
            BaseListUtils.scrollToQuickAddBottom(recycler, newIndex)
          }
        }, 500)
      }

      pendingUuid = null
    } ?: run {
      when {
        pendingScrollToFirst -> {
          AppLogger.logInfo(TAG, "consume pendingScroll to the first")
          appbarExpandFalse()
          recycler.scrollToPosition(0)
        }

        pendingScrollToCompleted -> {
          // Looks first for the row with listType 3 and id 40006, then falls back to the first
          // completed reminder. The scroll lands one row before that index.
          var index = ArrayList(items).indexOfFirst { item ->
            item.listType == 3 && item.id == 40006
          }
          DebugLog.logIndex(index, "consume pendingScroll to completed ", TAG)
          if (index < 0) {
            index = adapter.items.indexOf(adapter.findReminder { it?.isCompleted == true })
            DebugLog.logIndex(index, "scroll to first completed reminder ", TAG)
          }
          BaseListUtils.scrollToPosition(recycler, index - 1)
        }

        pendingScrollToFavorite -> {
          val pos = adapter.items.indexOf(adapter.findReminder { it != null && !it.isCompleted && it.favorite == 1 })
          AppLogger.logInfo(TAG, "consume pendingScroll to first favorite $pos")
          BaseListUtils.scrollToPosition(recycler, pos - 1)
        }

        pendingPosition != RecyclerView.NO_POSITION -> {
          items.size.takeIf { it > 0 }?.let {
            // Clamps into the list: a pending position of 12 with 5 items becomes 4. With an empty
            // list nothing scrolls, but the request is still cleared.
            val position = pendingPosition.coerceIn(0, it - 1)
            LogHelper.logWithValues("consumePendingScrollToPosition position=", " offset=", TAG, position, pendingOffset)
            (recycler.layoutManager as? LinearLayoutManager)?.let { manager ->
              manager.scrollToPositionWithOffset(position, pendingOffset)
            } ?: run {
              recycler.scrollToPosition(position)
            }
          }
        }
      }
    }

    pendingUuid = null
    pendingPosition = RecyclerView.NO_POSITION
    pendingOffset = 0
    pendingScrollToFirst = false
    pendingScrollToCompleted = false
    pendingScrollToFavorite = false
  }

  companion object {
    private const val TAG = "PendingScrollDelegate"
  }
}
