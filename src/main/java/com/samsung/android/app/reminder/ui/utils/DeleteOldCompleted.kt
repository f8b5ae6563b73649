/*
 * Removes completed reminders older than a base time, and counts those older than a given number
 * of months. Repository work runs on the IO dispatcher, and UI work is handed to the main
 * dispatcher. Deletion reports through three callbacks: a target count, success with the removed
 * list, and failure. The target count is stored in a shared local, so the success and failure
 * paths apply the same threshold test as the show path and the progress dialog is shown and
 * dismissed in pairs.
 */
package com.samsung.android.app.reminder.ui.utils

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.samsung.android.app.reminder.model.repository.ListSuccessCallback
import repository.ReminderRepository
import com.samsung.android.app.reminder.ui.list.ProgressDialogFragment
import com.samsung.android.app.reminder.ui.repository.RepositoryHolder
import app.prefs2.DebugLog
import java.util.Calendar
import java.util.function.Consumer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.log2.AppLogger

object DeleteOldCompleted {
    private const val TAG = "DeleteOldCompletedUtils"

    // The progress dialog is only used when more reminders than this are removed.
    private const val BACKGROUND_REMOVE_THRESHOLD = 100

    fun deleteOldCompletedReminders(
        baseTime: Long,
        showDialog: Boolean,
        context: Context
    ) {
        // The count callback writes this value, and main-thread coroutines read it later. It stays
        // 0 if that callback never runs, in which case no dialog is shown or dismissed.
        var count = 0
        // The removal runs in the background; the dialog is shown and dismissed on the main thread.
        CoroutineScope(Dispatchers.IO).launch {
            val repository: ReminderRepository = RepositoryHolder.INSTANCE.reminderRepository as ReminderRepository
            repository.removeOldCompleteReminders(
                baseTime,
                { targetRemindersCount ->
                    count = targetRemindersCount
                    DebugLog.logValue(
                        targetRemindersCount,
                        "deleteOldCompletedReminders target size ",
                        TAG
                    )
                    if (showDialog) {
                        CoroutineScope(Dispatchers.Main).launch {
                            // The dialog appears only above 100 targets, so with exactly 100
                            // nothing is shown. If context is not a FragmentActivity, a null
                            // fragment manager is passed.
                            if (count > BACKGROUND_REMOVE_THRESHOLD) {
                                ProgressDialogFragment.show(
                                    (context as? FragmentActivity)
                                        ?.supportFragmentManager
                                )
                            }
                        }
                    }
                },
                ListSuccessCallback { list ->
                    DebugLog.logValue(
                        list.size,
                        "deleteOldCompletedReminders success ",
                        TAG
                    )
                    if (showDialog) {
                        CoroutineScope(Dispatchers.Main).launch {
                            if (count > BACKGROUND_REMOVE_THRESHOLD) {
                                ProgressDialogFragment.dismiss(
                                    (context as? FragmentActivity)
                                        ?.supportFragmentManager
                                )
                            }
                        }
                    }
                },
                {
                    // Failure must dismiss the dialog too, or a dialog shown by the count callback
                    // would stay open.
                    AppLogger.e(TAG, "deleteOldCompletedReminders failed")
                    if (showDialog) {
                        CoroutineScope(Dispatchers.Main).launch {
                            if (count > BACKGROUND_REMOVE_THRESHOLD) {
                                ProgressDialogFragment.dismiss(
                                    (context as? FragmentActivity)
                                        ?.supportFragmentManager
                                )
                            }
                        }
                    }
                }
            )
        }
    }

    fun getOldCompletedRemindersCount(
        numOfMonth: Int,
        consumer: Consumer<Int>
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            // Subtracting months moves the month back and clamps the day: with numOfMonth 1 on
            // March 31, the limit is the last day of February at the current time of day.
            val calendar: Calendar = Calendar.getInstance()
            calendar.add(Calendar.MONTH, -numOfMonth)
            val timeLimit: Long = calendar.getTimeInMillis()

            val repository: ReminderRepository = RepositoryHolder.INSTANCE.reminderRepository as ReminderRepository
            val count: Int = repository.getOldCompletedCount(timeLimit)

            // The count is computed off the main thread but delivered to the consumer on the main
            // thread.
            CoroutineScope(Dispatchers.Main).launch {
                consumer.accept(count)
            }
        }
    }
}
