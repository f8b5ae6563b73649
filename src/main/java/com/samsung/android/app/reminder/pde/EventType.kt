package com.samsung.android.app.reminder.pde

/**
 * The kinds of life events the personal data engine reports and EventCache keeps apart; each one
 * has its own reminder template.
 */
enum class EventType {
    TRIP,
    BIRTHDAY,
    WEDDING,
    WEDDING_ANNIVERSARY,
    ENTRANCE_CEREMONY,
    GRADUATION,
}
