/*
 * Runnable that re-lays out the action mode's header view; headerView must be non-null when it
 * runs.
 */
package preset

import android.view.View

class LayoutRequester(private val owner: PresetActionModeCallback) : Runnable {

    override fun run() {
        val view: View = owner.headerView!!
        view.requestLayout()
    }
}
