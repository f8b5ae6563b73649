package app.anchor

import android.app.Dialog
import android.view.View

/**
 * Whether dialogs can be anchored to a view (the maker's Dialog.semSetAnchor): true only where the
 * running framework has that method; elsewhere dialogs open plainly, centred.
 */
object AnchorSupport {
    private val supported: Boolean by lazy {
        try {
            Dialog::class.java.getMethod("semSetAnchor", View::class.java)
            true
        } catch (e: NoSuchMethodException) {
            false
        }
    }

    @JvmStatic
    fun isSupported(): Boolean = supported
}
