/*
 * Returns a GearReminder's modified time; any other element throws ClassCastException.
 */
package app.gear2

import app.data.GearReminder
class ModifiedTimeExtractor : Function1<Any?, Any> {
    override fun invoke(gearReminder: Any?): Any {
        gearReminder as GearReminder
        return gearReminder.reminder.modifiedTime
    }
}
