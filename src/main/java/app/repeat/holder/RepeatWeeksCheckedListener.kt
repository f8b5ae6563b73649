package app.repeat.holder

import app.calendar.ui.OnRepeatCheckBoxCheckedListener

/**
 * Set on the weekly row's day buttons by RepeatWeeksViewBinder; RepeatWeekCheckListener reaches the
 * screen through [binder] when a day is ticked.
 */
class RepeatWeeksCheckedListener(val binder: Any) : OnRepeatCheckBoxCheckedListener
