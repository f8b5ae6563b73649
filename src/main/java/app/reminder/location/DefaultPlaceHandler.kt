package app.reminder.location

/**
 * The saver of a request with no place (parseCreateReminderPlace's default): the time reminder
 * path of AlarmReminderHandler, which only needs the notification permission.
 */
typealias DefaultPlaceHandler = AlarmReminderHandler
