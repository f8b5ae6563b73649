package theme

import android.content.Context
import androidx.appcompat.util.SeslMisc
import androidx.glance.layout.u_2

abstract class ThemeResource<ValueType>(
    val lightValue: ValueType,
    val darkValue: ValueType
) : u_2() {
    /**
     * Returns lightValue when SeslMisc.isLightTheme reports true for context, else darkValue.
     */
    open fun resolve(context: Context): ValueType = if (SeslMisc.isLightTheme(context)) lightValue else darkValue
}
