/*
 * Returns the PDE family shopping reminder, built from the constructor's context, when
 * FamilyGroupState has items, and null otherwise. Emptiness is read while synchronized on the
 * state instance.
 */
package pde.trigger

import android.content.Context
import com.samsung.android.app.reminder.data.template.TemplateFormat
import com.samsung.android.app.reminder.pde.PdeTemplateBuilder
import reminder.cache.FamilyGroupState

class FamilyShoppingTemplateCheck(val context: Context) : (Context) -> Any? {
    override fun invoke(ctx: Context): Any? {
        val state = FamilyGroupState.getInstance()
        val empty = synchronized(state) {
            state.items.isEmpty()
        }

        return if (!empty) PdeTemplateBuilder.createPdeReminder(context, TemplateFormat.PDE_FAMILY_SHOPPING) else null
    }
}
