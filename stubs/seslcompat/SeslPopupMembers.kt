// Stand-in helper for the maker's SESL fork members of appcompat's PopupMenu (anchor overlap, horizontal and vertical
// offsets from the anchor) and SearchView (its back button), which the Google artifact lacks: calls the fork's member
// where the running class has it, else does what the stock widget does (default placement below the anchor, no back button).
@file:JvmName("SeslPopupMembers")

package seslcompat

import android.view.View
import androidx.appcompat.widget.PopupMenu
import androidx.appcompat.widget.SearchView

private fun callFork(target: Any, name: String, type: Class<*>, value: Any?): Boolean = try {
    target.javaClass.getMethod(name, type).invoke(target, value)
    true
} catch (e: Throwable) {
    false
}

/** Lets the popup cover its anchor; the stock popup opens below the anchor. */
fun PopupMenu.seslSetOverlapAnchor(overlap: Boolean) {
    callFork(this, "seslSetOverlapAnchor", Boolean::class.javaPrimitiveType!!, overlap)
}

/** Horizontal offset of the popup from its anchor; the stock popup keeps its default offset. */
fun PopupMenu.seslSetHorizontalOffset(offset: Int) {
    callFork(this, "seslSetHorizontalOffset", Int::class.javaPrimitiveType!!, offset)
}

/** Vertical offset of the popup from its anchor; the stock popup keeps its default offset. */
fun PopupMenu.seslSetVerticalOffset(offset: Int) {
    callFork(this, "seslSetVerticalOffset", Int::class.javaPrimitiveType!!, offset)
}

/** The fork search view's back (up) button; the stock search view has none. */
fun SearchView.seslGetBackButton(): View? = try {
    javaClass.getMethod("seslGetUpButton").invoke(this) as View?
} catch (e: Throwable) {
    null
}

/**
 * Asks the fork search view to take voice input through Samsung voice input (SVI) and answers whether it does; the
 * stock search view has no SVI, so its voice button keeps the standard recognizer (false).
 */
fun SearchView.seslSetSviEnabled(enabled: Boolean): Boolean = try {
    enabled && javaClass.getMethod("seslSetSviEnabled", Boolean::class.javaPrimitiveType!!).invoke(this, true) != false
} catch (e: Throwable) {
    false
}
