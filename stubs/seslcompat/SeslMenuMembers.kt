// Stand-in helper for the maker's SESL fork member MenuItemImpl.seslSetBadgeText (a badge on an overflow menu item), which
// the Google appcompat artifact lacks: calls the member where the running class has it, else shows no badge, as the stock menu does.
@file:JvmName("SeslMenuMembers")

package seslcompat

import android.view.MenuItem

/** Badge text of a menu item: "" a dot without a count, null no badge. Stock menus have no badges. */
fun MenuItem.seslSetBadgeText(text: String?) {
    try {
        javaClass.getMethod("seslSetBadgeText", String::class.java).invoke(this, text)
    } catch (e: Throwable) {
        // stock menu item: no badge
    }
}
