package preset

import android.view.View
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.util.function.Consumer

/** Shows or hides the delete navigation bar (and keeps it out of accessibility while hidden). */
class NavigationVisibilityConsumer(private val visible: Boolean) : Consumer<BottomNavigationView> {
    override fun accept(view: BottomNavigationView) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
        view.importantForAccessibility =
            if (visible) View.IMPORTANT_FOR_ACCESSIBILITY_AUTO else View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
    }
}
