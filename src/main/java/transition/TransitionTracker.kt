package transition

import android.animation.TimeInterpolator
import android.view.View
import com.samsung.android.app.reminder.ui.detail.add.AdapterHolder

/**
 * The views of the add screen's list that take part in its expand/collapse transitions: the
 * adapter records every row it creates in [views]; a transition picks its [transitionTargets]
 * (the animated rows plus [headerView]) and tells [adapterHolder]'s presenter when it ends.
 */
class TransitionTracker {
    var interpolator: TimeInterpolator? = null
    var views: MutableList<View> = ArrayList()
    var extraViews: MutableList<View> = ArrayList()
    val transitionTargets: MutableList<View> = ArrayList()
    var headerView: View? = null
    var adapterHolder: AdapterHolder? = null

    fun addTarget(view: View?) {
        if (view != null && !transitionTargets.contains(view)) {
            transitionTargets.add(view)
        }
    }

    fun addTargets(list: List<View>?) {
        list?.forEach { addTarget(it) }
    }
}
