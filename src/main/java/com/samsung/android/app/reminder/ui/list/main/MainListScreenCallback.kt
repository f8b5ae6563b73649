/*
 * Implements AddViewCallbacks for MainListActivity, reacting to events from the add/detail view
 * shown in the activity's split container. The visibility of addViewContainer is the shared state:
 * closing paths (isDismissible, onShown, setTitle) act only when it is visible and then go through
 * onActivityResultHandled and onHidden, and onEditModeChanged reveals it only while it is hidden.
 * Most methods force-unwrap the presenter and cast its view to MainListFragment, so they need a
 * presenter whose view is that fragment.
 */
package com.samsung.android.app.reminder.ui.list.main

import seslcompat.seslSetFastScrollerEnabled
import android.content.Intent
import android.view.View
import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ConfigLogHelper
import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.base.utils.FeatureUtils2
import com.samsung.android.app.reminder.ui.detail.add.AddViewCallbacks
import com.samsung.android.app.reminder.ui.detail.add.DeferredRunnable
import app.list.category.ViewAnimationUtils
import app.list.category.ReminderViewHolder
import app.log2.AppLogger
import app.reminder.settings.ResetCheckOrInsetsRunnable
import app.keyguard.ViewVisibility
import semcompat.semIsResumed

class MainListScreenCallback(@JvmField val activity: MainListActivity) : AddViewCallbacks {

    /**
     * Returns true only after closing a visible container through onHidden. Returns false when the
     * container is missing or not visible, and then nothing is changed.
     */
    override fun isDismissible(): Boolean {
        val container = activity.addViewContainer
        if (container != null && container.visibility == View.VISIBLE) {
            AppLogger.i(TAG, "finish ListAndDetail and showList in split")
            activity.onActivityResultHandled(null, false)
            onHidden()
            return true
        }
        AppLogger.i(TAG, "finish ListAndDetail")
        return false
    }

    override fun onTextChanged(uuid: String?, favorite: Boolean) {
        val f = activity.presenter!!.view as MainListFragment
        val position = f.getAdapter().getIndexOfReminder(uuid)
        ConfigLogHelper.appendAndLog(
            StringBuilder("showImportantVI ").append(uuid).append(" ").append(favorite).append(" "),
            position,
            "MainListFragment"
        )
        // A position of -1 means the uuid is not in the adapter, so no badge is touched and
        // nothing is logged.
        if (position > -1) {
            // RecyclerView returns null for positions that are not currently laid out, and that
            // case falls through to the error log below.
            val holder = f.recyclerView!!.findViewHolderForAdapterPosition(position)
            if (holder is ReminderViewHolder) {
                holder.favorite = favorite
                // In selection mode the icon is hidden without animation
                if (f.multiSelectHelper.isSelectionMode) {
                    ViewVisibility.setVisibleOrGone(holder.favoriteBadge, false)
                    return
                }
                ViewAnimationUtils.animateImportant(holder.favoriteBadge!!, favorite)
                return
            }
            AppLogger.e("BaseListUtils", "cannot animateImportantVI $favorite")
        }
    }

    /**
     * An intent result ends the detail the same way a title update does.
     */
    override fun onIntentResult(intent: Intent?, uuid: String?) {
        setTitle(uuid)
    }

    /**
     * Same steps as setTitle: it unregisters the receiver, clears the fragment's detail state,
     * shows search, and closes the split container only if it is visible.
     */
    override fun onShown() {
        AppLogger.i(TAG, "handleDeleted")
        with (activity) {
            // The same view is cast to BaseMainListFragment and to MainListFragment, so any other
            // view type throws ClassCastException.
            val f = presenter!!.view
            (f as BaseMainListFragment).unregisterAddReminderReceiver()
            (f as MainListFragment).apply {
                detailClosed = true
                detailUuid = null
            }
            setSearchVisible(true)
            val container = addViewContainer
            if (container == null || container.visibility != View.VISIBLE) return
            AppLogger.i(TAG, "finish ListAndDetail and showList in split")
            onActivityResultHandled(null, false)
            onHidden()
        }
    }

    override fun onSelectionChanged(uuid: String?, isEnabled: Boolean) {
        activity.presenter!!.restoreReminder(uuid, isEnabled)
    }

    override fun setTitle(title: String?) {
        AppLogger.i(TAG, "handleFinish false $title")
        with (activity) {
            val f = presenter!!.view
            (f as BaseMainListFragment).unregisterAddReminderReceiver()
            (f as MainListFragment).apply {
                detailClosed = true
                detailUuid = null
            }
            setSearchVisible(true)
            val container = addViewContainer
            // When the container is absent or hidden, the reset ends here, with search already
            // visible again.
            if (container == null || container.visibility != View.VISIBLE) return
            AppLogger.i(TAG, "finish ListAndDetail and showList in split")
            onActivityResultHandled(null, false)
            onHidden()
        }
    }

    /**
     * Does nothing unless the container is visible. A paused activity only hides the container. A
     * resumed one snapshots the detail to an overlay and slides back. In both cases the list's
     * fast scroller is turned back on.
     */
    override fun onHidden() {
        with (activity) {
            val container = addViewContainer
            if (container == null || container.visibility != View.VISIBLE) return
            AppLogger.i(TAG, "showListViewInSplit")
            splitDetailController?.run {
                if (!semIsResumed()) {
                    container.visibility = View.GONE
                } else {
                    snapshotToOverlay()
                    slideBackward()
                }
                listFragment?.recyclerView?.seslSetFastScrollerEnabled(true)
            }
            // The reset runs after the toolbar's pending work, and only if the toolbar exists.
            findViewById<View>(R.id.toolbar)?.post(ResetCheckOrInsetsRunnable(this@MainListScreenCallback, 1))
            // When item 0 is selectable and the tablet check passes, the fragment is marked as
            // using the tablet layout and the presenter selects all reminders.
            if (presenter!!.isItemSelectable(0) && FeatureUtils2.updateTabletState(activity)) {
                listFragment!!.run {
                    if (!isTabletLayoutApplied) {
                        isTabletLayoutApplied = true
                    }
                }
                presenter!!.setAllReminderSelected(true)
            }
        }
    }

    override fun onItemFocused() {
        AppLogger.i(TAG, "handleEditMode")
        activity.setSearchVisible(false)
    }

    /**
     * Takes only the overlay snapshot and does not change the container's visibility.
     */
    override fun onCancelled() {
        activity.splitDetailController?.snapshotToOverlay()
    }

    override fun onEditModeChanged(editMode: Boolean) {
        with (activity) {
            findAddViewContainer()
            val avc = addViewContainer
            // Runs only when the container exists and is hidden and a split controller is present.
            // The fast scroller is turned off before the container covers the list.
            if (avc != null && avc.visibility != View.VISIBLE && splitDetailController != null) {
                listFragment?.recyclerView?.seslSetFastScrollerEnabled(false)
                // A null addReminderFromShare counts as not coming from a share. In edit mode the
                // reveal is deferred by EDIT_MODE_ANIM_DELAY. Otherwise the container appears at
                // once and the toolbar is hidden.
                if (addReminderFromShare != true && editMode) {
                    splitDetailController?.snapshotToOverlay()
                    avc.postDelayed(DeferredRunnable(this@MainListScreenCallback, 1), EDIT_MODE_ANIM_DELAY)
                    return
                }
                ViewVisibility.setVisibleOrGone(avc, true)
                ViewVisibility.setVisibleOrGone(findViewById<View>(R.id.toolbar), false)
            }
        }
    }

    /**
     * Back navigation is refused whenever updateTabletState returns true.
     */
    override fun canNavigateBack(): Boolean {
        return !FeatureUtils2.updateTabletState(activity)
    }

    companion object {
        private const val TAG = "MainListActivity"
        /**
         * Milliseconds between the overlay snapshot and the deferred runnable when entering edit
         * mode.
         */
        private const val EDIT_MODE_ANIM_DELAY = 300L
    }

}
