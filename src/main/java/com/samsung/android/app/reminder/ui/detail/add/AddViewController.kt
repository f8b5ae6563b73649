/*
 * Gives the add screen's helpers one place to reach the view, presenter model and message handler.
 * It looks up view holders by adapter position, reads the model's location, scrolls after a
 * transition and posts delayed scroll messages. Casting the presenter to AddPresenterImpl assumes
 * that concrete type.
 */
package com.samsung.android.app.reminder.ui.detail.add

import androidx.appcompat.widget.Toolbar
import com.samsung.android.app.reminder.ui.detail.add.viewholders.BaseReminderViewHolder
import app.annotations2.ActivityHelper
import app.handler.WeakCallbackHandler

class AddViewController(
    @JvmField val addView: AddViewImpl,
    @JvmField val handler: WeakCallbackHandler,
    toolbar: Toolbar?
) {

    /**
     * True when the controller was created without a toolbar.
     */
    @JvmField
    val hasNoToolbar: Boolean = toolbar == null

    /**
     * Returns the view holder at the given adapter position, or null.
     */
    fun findViewHolder(index: Int): BaseReminderViewHolder? {
        // Returns null when the view has no list yet.
        val recyclerView = addView.recyclerView ?: return null
        return recyclerView.findViewHolderForAdapterPosition(index) as BaseReminderViewHolder?
    }

    val currentTag: String?
        get() {
            // Null when no presenter is attached; otherwise the model's location.
            return addView.presenter?.let { presenter ->
                val presenter = presenter as AddPresenterImpl
                presenter.model.location
            }
        }

    /**
     * Scrolls through scrollHelper, handing it the runnable, when both the presenter and the
     * helper exist; otherwise runs the runnable directly. A missing list skips both.
     */
    fun runAfterTransition(scrollPosition: Int) {
        addView.recyclerView?.let {
            val runnable = ScrollChildrenRunnable(this, it, scrollPosition)
            val presenter = addView.presenter
            if (presenter != null) {
                val scrollHelper = addView.scrollHelper
                if (scrollHelper != null) {
                    val presenter = presenter as AddPresenterImpl
                    scrollHelper.scrollTo(
                        true,
                        presenter.model.isRepeatShown,
                        runnable
                    )
                    return
                }
            }
            runnable.run()
        }
    }

    /**
     * Posts a scroll-to-position message; sent at once on click, otherwise after 200 ms.
     */
    fun sendDelayedMessage(location: Int, isClick: Boolean) {
        ActivityHelper.hideKeyboardFromActivity(addView.fragment.activity)
        // Drops any pending 1006 message first, so only the latest location stays queued.
        handler.removeMessages(1006)
        val msg = handler.obtainMessage(1006)
        msg.arg1 = location
        handler.sendMessageDelayed(msg, (if (isClick) 0 else 200).toLong())
    }

    fun finishEdit() {
        addView.viewCallback.onEditFinished()
    }
}
