/*
 * Returns the PDE exercise reminder when the shared exercise group state has items, and null
 * otherwise. Emptiness is read while holding that instance's monitor.
 */
package pde.trigger

import android.content.Context
import com.samsung.android.app.reminder.data.template.TemplateFormat
import com.samsung.android.app.reminder.pde.PdeTemplateBuilder
import reminder.cache.ExerciseGroupState

class ExerciseTemplateCheck : (Context) -> Any? {
    override fun invoke(ctx: Context): Any? {
        val state = ExerciseGroupState.getInstance()
        val empty = synchronized(state) {
            state.items.isEmpty()
        }

        return if (!empty) PdeTemplateBuilder.createPdeReminder(ctx, TemplateFormat.PDE_EXERCISE) else null
    }
}
