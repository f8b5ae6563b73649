/*
 * Returns the PDE pet cleaning reminder for the given context when PetCache holds items, checked
 * under the cache's monitor. Otherwise it returns null, so shared registry keywords can fall back.
 */
package pde.trigger

import android.content.Context
import com.samsung.android.app.reminder.data.template.TemplateFormat
import com.samsung.android.app.reminder.pde.PdeTemplateBuilder
import reminder.cache.PetCache

class PetCleaningTemplateCheck : (Context) -> Any? {
    override fun invoke(ctx: Context): Any? {
        val cache = PetCache.getInstance()
        val empty = synchronized(cache) {
            cache.items.isEmpty()
        }

        return if (!empty) PdeTemplateBuilder.createPdeReminder(ctx, TemplateFormat.PDE_MY_PET_CLEANING) else null
    }
}
