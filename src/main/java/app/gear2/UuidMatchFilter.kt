/*
 * Returns a boxed Boolean that is true when a GearReminder's uuid equals uuid.
 */
package app.gear2

import app.data.GearReminder
class UuidMatchFilter(val uuid: String) : Function1<Any?, Any> {
    override fun invoke(gearReminder: Any?): Any {
        gearReminder as GearReminder
        return gearReminder.reminder.uuid == uuid
    }
}
