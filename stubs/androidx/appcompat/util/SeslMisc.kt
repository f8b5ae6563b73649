// Stand-in for the maker's SESL appcompat class androidx.appcompat.util.SeslMisc (shrunk `b_2` in the tree): theme checks.
package androidx.appcompat.util

import android.content.Context
import android.content.res.Configuration
import android.util.TypedValue

object SeslMisc {

    /** Whether the context's theme is a light one: the theme's isLightTheme attribute, else the night mode. */
    @JvmStatic
    fun isLightTheme(context: Context): Boolean {
        val value = TypedValue()
        if (context.theme.resolveAttribute(android.R.attr.isLightTheme, value, true) && value.type == TypedValue.TYPE_INT_BOOLEAN) {
            return value.data != 0
        }
        return context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK != Configuration.UI_MODE_NIGHT_YES
    }
}
