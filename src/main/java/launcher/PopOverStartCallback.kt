package launcher

import com.samsung.android.app.reminder.ui.list.main.MainListActivity

/**
 * Runs once the detail has been started as its own pop-over from the main list (kind 1): the list no
 * longer keeps a pop-over of its own to start on resume, and its split layout is updated for that.
 */
class PopOverStartCallback(val activity: MainListActivity, val kind: Int) : Runnable {
    override fun run() {
        activity.showPopOver = false
        activity.pendingPopOverResume = false
        activity.updateCoordinatorForSplitState()
    }
}
