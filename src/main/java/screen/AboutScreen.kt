package screen

/**
 * The About screen as its presenter sees it; AboutReminderFragment implements it. No member is
 * called through it yet.
 */
interface AboutScreen
