package preset

import android.view.View

/** The host screen of the preset list: it owns the floating toolbar and its visibility. */
interface PresetCallbacks {
    fun onUpdateFloatingToolbarAware(view: View?)

    fun setFloatingVisible(visible: Boolean)
}
