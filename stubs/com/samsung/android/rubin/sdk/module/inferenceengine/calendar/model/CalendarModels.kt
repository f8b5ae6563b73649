// Stand-in for the maker's Rubin SDK calendar pattern enums AmPm, CalendarCategory.
package com.samsung.android.rubin.sdk.module.inferenceengine.calendar.model

/** Half of the day of a calendar pattern; ND when not determined. */
enum class AmPm { AM, PM, ND }

/** Category Rubin gives a calendar event; NONE when it has none. */
enum class CalendarCategory { NONE, MEETING, MEAL, EXERCISE, TRIP, BIRTHDAY, ANNIVERSARY, HOSPITAL, SHOPPING, STUDY, PARTY, OTHER }
