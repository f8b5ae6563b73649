/*
 * Carries a received message id, a reminder list and action entries. The second constructor builds
 * an acknowledgement holding one entry.
 */
package reminder.gear.update

import app.data.LabeledEntry

data class DeviceUpdateData(val receivedMessageId: String?, val gearReminderList: ArrayList<*>?, val notificationActionInfoList: ArrayList<LabeledEntry>?) {

    constructor(notificationActionInfo: LabeledEntry) : this("reminder-gear-notiaction-ack", null, arrayListOf(notificationActionInfo))
}
