/*
 * For each reminder uuid, collects the first kind of related record the AlarmDao finds: alarm
 * events first, then location events, then alarms. All kinds go into one untyped list, in that
 * order within each chunk.
 */
package com.samsung.android.app.reminder.room.dao


class GetReminderRelatedUuids(
    private val dao: AlarmDao,
    private val reminderUuidList: List<String>
) :
    (Any) -> List<out Any> {
    override fun invoke(p1: Any): List<out Any> {
        val result = ArrayList<Any>()
        // Each chunk is queried on its own, so 2500 uuids give chunks of 999, 999 and 502. The
        // mutable copy leaves the caller's list untouched.
        val nestedList = reminderUuidList.chunked(999)
        nestedList.forEach {
            val reminderUuids = it.toMutableList()
            val alarmEvents = dao.getAlarmEventsByUuids(reminderUuids)
            result.addAll(alarmEvents)
            // Matched uuids are dropped, so the later, lower-priority lookups only see uuids that
            // are still without a match.
            reminderUuids.removeAll(alarmEvents.map { it.reminderUuid })
            if (reminderUuids.isNotEmpty()) {
                val locationEvents = dao.getLocationEventsByUuids(reminderUuids)
                result.addAll(locationEvents)
                reminderUuids.removeAll(locationEvents.map { it.reminderUuid })
            }
            if (reminderUuids.isNotEmpty()) {
                val alarms = dao.getAlarmsByReminderUuids(reminderUuids)
                result.addAll(alarms)
                reminderUuids.removeAll(alarms.map { it.reminderUuid })
            }
        }
        return result
    }
}
