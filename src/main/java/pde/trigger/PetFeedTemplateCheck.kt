/*
 * Returns the PDE pet feeding reminder when PetCache is non-empty, read while synchronized on the
 * cache. It is registered after the cleaning check, so it is asked first on their shared keywords.
 */
package pde.trigger

import android.content.Context
import com.samsung.android.app.reminder.data.template.TemplateFormat
import com.samsung.android.app.reminder.pde.PdeTemplateBuilder
import reminder.cache.PetCache

class PetFeedTemplateCheck : (Context) -> Any? {
    override fun invoke(ctx: Context): Any? {
        val cache = PetCache.getInstance()
        val empty = synchronized(cache) {
            cache.items.isEmpty()
        }

        return if (!empty) PdeTemplateBuilder.createPdeReminder(ctx, TemplateFormat.PDE_MY_PET_FEED) else null
    }
}
