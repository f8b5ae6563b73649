package ui.transition

import android.view.View
import android.view.ViewGroup

/**
 * End callback of AnimationUtils2.collapse: the view, now animated to height 0, is removed from
 * the layout (GONE) and its height goes back to wrap content for a later show; then the end
 * runnable runs.
 */
class ViewCallback(@JvmField val view: View, @JvmField val runnable: Runnable?) : Function0<Any?> {
    override fun invoke(): Any? {
        view.visibility = View.GONE
        val params = view.layoutParams
        if (params != null) {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            view.layoutParams = params
        }
        runnable?.run()
        return null
    }
}
