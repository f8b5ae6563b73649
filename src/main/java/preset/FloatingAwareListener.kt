package preset

import android.view.View
import com.google.android.material.oneui.floatingactioncontainer.FloatingAware
import com.google.android.material.oneui.floatingactioncontainer.FloatingToolbarLayout

/** Gives the floating toolbar the selection header as the view of its first start slot. */
class FloatingAwareListener(val toolbar: FloatingToolbarLayout?, val view: View) : FloatingAware {
    override fun getStartView(type: FloatingAware.PositionType): View? =
        if (type == FloatingAware.PositionType.START_FIRST) view else null

    override fun getView(type: FloatingAware.PositionType): View? = getStartView(type)
}
