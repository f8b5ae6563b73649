package theme

import android.content.Context
import androidx.appcompat.util.b_2
import androidx.glance.layout.u_2

abstract class ThemeResource<ValueType>(
    val lightValue: ValueType,
    val darkValue: ValueType
) : u_2() {
    /**
     * Returns lightValue when b_2.a reports true for context, else darkValue.
     */
    open fun resolve(context: Context): ValueType = if (b_2.a(context)) lightValue else darkValue
}
