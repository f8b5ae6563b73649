package app.calendar.ui

/**
 * What a RepeatWeeksButtonView keeps to reach the screen when one of its day check boxes changes
 * (RepeatWeekCheckListener follows it to the binder and from there to the activity).
 */
interface OnRepeatCheckBoxCheckedListener
