/*
 * Does one of two unrelated jobs, chosen by the constructor. One passes a connection and an
 * ArrayMap to TrashReader.loadDatesTrash. The other checks a typed repeat count and pushes it into
 * the repeat screen. Both modes keep their objects in the same two untyped fields, and invokeType
 * tells invoke how to cast them and what its argument must be.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import android.content.Context
import android.text.Editable
import android.view.View
import androidx.collection.ArrayMap
import app.repeat.RepeatAccessibilityDelegate
import app.repeat.RepeatDurationController
import app.repeat.TextWatcherAdapter
import app.text.locale.LocaleTextUtils
import com.samsung.android.app.reminder.R

class RepeatCountInputHandler : (Any?) -> Any? {
	/**
	 * invokeType is 0 for the TrashReader constructor and 1 for the Editable one. Any value other
	 * than 0 takes the text branch.
	 */
	private var invokeType = 0
	private var context: Any? = null
	private var connection: Any? = null

	constructor(input: Editable, activity: RepeatDurationController, watcher: TextWatcherAdapter) {
		invokeType = 1
		this.context = input
		this.connection = activity
	}

	constructor(dao: TrashReader, connection: SQLiteConnection) {
		invokeType = 0
		this.context = dao
		this.connection = connection
	}

	/**
	 * Inside invoke, context is the argument: an ArrayMap in mode 0 and a Context in mode 1.
	 * this.context is the stored field.
	 */
	override fun invoke(context: Any?): Any? {
		when (invokeType) {
			0 -> {
				val dao =
					this.context as TrashReader
				val connection =
					connection as SQLiteConnection
				val map =
					context as ArrayMap<String, com.samsung.android.app.reminder.model.type.Dates?>
				dao.loadDatesTrash(
					connection,
					map
				)
				return Unit
			}
			else -> {
				val input = this.context as Editable
				val activity1 = this.connection as RepeatDurationController
				val context1 =
					context as Context

				var count: Int
				val input1 = input.toString()
				val binding = activity1.view
				val intervalInput = binding.intervalInput

				// Nothing changes when the interval field is disabled, GONE or holds blank text.
				if (intervalInput.isEnabled && intervalInput.visibility != View.GONE && !LocaleTextUtils.isBlankText(input1)) {
					// Text that is not a number, or a number too large for Int, becomes 1. The
					// result is then clamped to 1..730, so "0" gives 1, "1000" gives 730 and "12"
					// stays 12.
					count = try {
						input1.toInt()
					} catch (e: NumberFormatException) {
						1
					}
					if (count < 1) count = 1 else if (count > 730) count = 730

					val formatted = LocaleTextUtils.formatNumber(count)
					// The field is rewritten only when its text differs from the formatted count,
					// and the cursor then moves to the end.
					if (input1 != formatted) {
						intervalInput.setText(formatted)
						intervalInput.setSelection(formatted.length)
					}

					activity1.updateDurationLabels(
						count,
						context1
					)

					// The clamped count is stored as endCount only when both the activity and its
					// current repeat data exist.
					val activity = activity1.activity
					if (activity != null) {
						val repeatData = activity.getCurrentRepeatData()
						if (repeatData != null) {
							val repeatDuration = repeatData.repeatDuration
							repeatDuration.endCount = count
							activity.updateRepeatDuration(
								repeatDuration
							)
							repeatData.repeatDuration = repeatDuration
							activity.updateRepeatText(repeatData)
						}
					}

					val summaryText = activity1.getSummaryText()
					// The description joins three parts with ", ": the until or times label, the
					// summary text and the change hint.
					binding.dateLayout.contentDescription = buildString {
						append(
							if (binding.untilRadio.isChecked) {
								context1.resources.getString(
									R.string.repeat_until_date_accessibility
								)
							} else {
								context1.resources.getString(
									R.string.repeat_times
								)
							}
						)
						append(", ")
						append(
							summaryText
						)
						append(", ")
						append(
							context1.resources.getString(
								R.string.double_tap_to_change_repeat_duration
							)
						)
					}
					activity1.view.intervalInput.accessibilityDelegate =
						RepeatAccessibilityDelegate(
							activity1
						)
				}

				return Unit
			}
		}
	}
}
