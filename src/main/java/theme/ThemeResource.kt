package theme

import android.content.Context
import androidx.appcompat.util.SeslMisc


abstract class ThemeResource<ValueType>(
    val lightValue: ValueType,
    val darkValue: ValueType
) {
    /**
     * Returns lightValue when SeslMisc.isLightTheme reports true for context, else darkValue.
     */
    open fun resolve(context: Context): ValueType = if (SeslMisc.isLightTheme(context)) lightValue else darkValue
}
