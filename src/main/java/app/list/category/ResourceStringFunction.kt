/*
 * Maps a Context to the localized space-selected string wherever a Function<Context, String> is
 * expected.
 */
package app.list.category

import com.samsung.android.app.reminder.R

import android.content.Context
import java.util.function.Function

class ResourceStringFunction : Function<Context, String> {
    override fun apply(context: Context): String {
        return context.getString(R.string.space_selected)
    }
}
