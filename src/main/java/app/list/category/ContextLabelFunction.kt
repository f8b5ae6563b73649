/*
 * Returns the show or hide completed-cards label, picking show while the source holder is
 * expanded; the flag is read again on each call.
 */
package app.list.category

import com.samsung.android.app.reminder.R

import android.content.Context
import java.util.function.Function

class ContextLabelFunction(val source: SearchFilterViewHolder) : Function<Context, String> {
    override fun apply(context: Context): String {
        return (context as Context).getString(
            if (source.expanded) R.string.show_completed_cards else R.string.hide_completed_cards
        )
    }
}
