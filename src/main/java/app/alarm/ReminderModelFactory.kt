package app.alarm

/**
 * Passed by CompleteReminderTask into CompleteRemindersCommand, which hands it on to
 * ReminderCopier.copyReminders; nothing calls a member of it.
 */
class ReminderModelFactory
