package pending

import androidx.recyclerview.widget.RecyclerView
import preset.DragSelectHelper

/** Applies the held list update when the recycler view's running item animations finish. */
class PendingApplyListener(val helper: DragSelectHelper) : RecyclerView.ItemAnimator.ItemAnimatorFinishedListener {
    override fun onAnimationsFinished() {
        helper.updater.apply()
    }
}
