/*
 * Runs a reminder search for typed text and turns the hits into template suggestions for a
 * listener. startQuery cancels any running search, then either reports an empty list at once for
 * text under two characters or launches a coroutine that searches the repository on the IO
 * dispatcher. Each hit that passes shouldSkip is copied into a fresh reminder with new ids, and
 * its one-off alarm is moved to the next coming occurrence of its clock time. At most one
 * registered template, the one with the lowest getPriority value, is appended after the copies,
 * and the list goes to the listener back on the scope's dispatcher.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders

import android.content.Context
import app.misc2.TemplateItem
import app.misc2.TemplateKeywordRegistry
import com.samsung.android.app.reminder.base.utils.FeatureUtils2
import com.samsung.android.app.reminder.base.utils.ReminderCopyUtils
import com.samsung.android.app.reminder.data.template.TemplateCategory
import com.samsung.android.app.reminder.data.template.TemplateFormat
import repository.ReminderRepository
import com.samsung.android.app.reminder.model.type.AlarmPlace
import com.samsung.android.app.reminder.model.type.AlarmTime
import com.samsung.android.app.reminder.model.type.BaseId
import com.samsung.android.app.reminder.model.type.Contents
import com.samsung.android.app.reminder.model.type.Reminder
import com.samsung.android.app.reminder.pde.PdeFeature
import com.samsung.android.app.reminder.ui.repository.RepositoryHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pde.trigger.TemplateMatcherRegistry
import java.lang.ref.WeakReference
import java.util.Calendar
import java.util.Locale
import java.util.UUID

/**
 * The listener is read only when a result is delivered, so replacing or nulling it also changes
 * where a search still running reports.
 */
class TemplateDataQuery(
    val scope: CoroutineScope,
    val contextRef: WeakReference<Context>?,
    var listener: TemplateCallback?,
) {
    var queryKeyword: String? = null
    /**
     * While true, startQuery treats any query of two or more characters that queryKeyword contains
     * as already answered and returns without searching; any other query clears the flag first.
     */
    var queryCached: Boolean = false
    /**
     * Holds the coroutine of the latest query so that the next call can cancel it before starting
     * its own.
     */
    var job: Job? = null

    fun startQuery(queryText: String, groupType: Int, isAscending: Boolean) {
        if (queryCached) {
            if (queryText.isEmpty() || queryText.length < MIN_QUERY_LENGTH
                || !queryKeyword!!.contains(queryText)
            ) {
                queryCached = false
            } else {
                return
            }
        }
        // Text under MIN_QUERY_LENGTH, such as "a", skips the repository and sends an empty list
        // so the listener can clear earlier suggestions.
        if (queryText.isEmpty() || queryText.length < MIN_QUERY_LENGTH) {
            job?.cancel()
            job = null
            job = scope.launch {
                listener?.onTemplateSelected(queryText, ArrayList<TemplateItem>())
            }
            return
        }
        job?.cancel()
        job = null
        job = scope.launch {
            val result = ArrayList<TemplateItem>()
            // When the job is cancelled during this block, withContext throws on return, so a
            // superseded search never reaches the listener.
            withContext(Dispatchers.IO) {
                val repository: ReminderRepository = RepositoryHolder.INSTANCE.getReminderRepository() as ReminderRepository
                val reminderList: List<Reminder>? = repository.getReminderBySearch(
                    queryText, isAscending
                )
                if (reminderList != null) {
                    for (original in reminderList) {
                        if (shouldSkip(original, groupType)) {
                            continue
                        }
                        // Each hit is copied before it is changed, and the copy is what goes into
                        // the result.
                        val reminder = ReminderCopyUtils.changeCategoryReminderWithGroupShare(
                            contextRef!!.get(), original, original.groupType, original.groupId,
                            original.spaceId
                        )
                        // Id 0 and new uuid and cloudUuid values make the copy a new reminder; its
                        // alarm, place, occasion and contents are rebound to the new uuid below.
                        val uuid: String = UUID.randomUUID().toString()
                        reminder.id = 0
                        reminder.uuid = uuid
                        val cloudUuid: String = UUID.randomUUID().toString()
                        reminder.cloudUuid = cloudUuid
                        reminder.itemStatus = 0
                        val alarmTime: AlarmTime? = reminder.alarmTime
                        if (alarmTime != null) {
                            alarmTime.id = 0
                            alarmTime.reminderUuid = uuid
                            // A one-off alarm keeps its hour, minute and seconds but moves to
                            // today, or to tomorrow if that time has already passed: an alert at
                            // 09:30 seen at 14:00 becomes tomorrow 09:30, and seen at 08:00
                            // becomes today 09:30. Only remindTime changes, not alertTime.
                            if (alarmTime.repeatType == 0) {
                                val time: Long = alarmTime.alertTime
                                val alarmCal: Calendar = Calendar.getInstance()
                                alarmCal.timeInMillis = time
                                val currentCal: Calendar = Calendar.getInstance()
                                if (alarmCal.get(Calendar.HOUR_OF_DAY)
                                    < currentCal.get(Calendar.HOUR_OF_DAY) || alarmCal.get(
                                        Calendar.HOUR_OF_DAY
                                    ) == currentCal.get(Calendar.HOUR_OF_DAY)
                                    && alarmCal.get(Calendar.MINUTE) < currentCal.get(Calendar.MINUTE)
                                ) {
                                    alarmCal.set(
                                        Calendar.DAY_OF_MONTH,
                                        currentCal.get(Calendar.DAY_OF_MONTH) + 1
                                    )
                                } else {
                                    alarmCal.set(
                                        Calendar.DAY_OF_MONTH,
                                        currentCal.get(Calendar.DAY_OF_MONTH)
                                    )
                                }
                                alarmCal.set(Calendar.MONTH, currentCal.get(Calendar.MONTH))
                                alarmCal.set(Calendar.YEAR, currentCal.get(Calendar.YEAR))
                                alarmTime.remindTime = alarmCal.timeInMillis
                            } else {
                                // For a repeating alarm, rrule is cleared and then
                                // updateNextFutureRepeatAlarm is called on the copy.
                                alarmTime.rrule = null
                                alarmTime.updateNextFutureRepeatAlarm()
                            }
                        }
                        val alarmPlace: AlarmPlace? = reminder.alarmPlace
                        if (alarmPlace != null) {
                            alarmPlace.id = 0
                            alarmPlace.reminderUuid = uuid
                            alarmPlace.unifiedProfileType
                        }
                        val alarmOccasion: BaseId? = reminder.alarmOccasion
                        if (alarmOccasion != null) {
                            alarmOccasion.id = 0
                            alarmOccasion.reminderUuid = uuid
                        }
                        // Dates are dropped, and type 2 contents are unchecked so that the copy
                        // starts with nothing marked.
                        reminder.dates = null
                        val contentList: List<Contents>? = reminder.contents
                        if (contentList != null) {
                            for (contents in contentList) {
                                contents.id = 0
                                contents.reminderUuid = uuid
                                if (contents.contentsType == 2) {
                                    contents.isChecked = false
                                }
                            }
                        }
                        // For group type 2 the title is rebuilt from the contents: type 4 text
                        // goes in front, and every other non-empty entry that is not type 2 is
                        // appended after " - ". Type 4 "Shop" and type 1 "milk" give "Shop -
                        // milk".
                        if (reminder.groupType == 2) {
                            val titleSb: StringBuilder = StringBuilder()
                            val conts: List<Contents>? = reminder.contents
                            if (conts != null) {
                                for (itemContents in conts) {
                                    if (itemContents.contentsType == 4) {
                                        titleSb.insert(0, "" + itemContents.text)
                                        continue
                                    }
                                    val text = itemContents.text
                                    if (text != null && !text.isEmpty()
                                        && itemContents.contentsType != 2
                                    ) {
                                        titleSb.append(" - ")
                                        titleSb.append(text)
                                    }
                                }
                            }
                            val title: String = titleSb.toString()
                            reminder.title = title
                            // Only the first type 4 entry gets the rebuilt title.
                            val contentsForTitle: List<Contents>? = reminder.contents
                            if (contentsForTitle != null) {
                                for (item in contentsForTitle) {
                                    if (item.contentsType != 2) {
                                        if (item.contentsType == 4) {
                                            item.text = title
                                            break
                                        }
                                    }
                                }
                            }
                        }
                        result.add(TemplateItem(2, 1, TemplateFormat.NONE, reminder))
                    }
                }
                // Templates are gathered separately from the search hits so that at most one is
                // added to the result.
                val candidates = ArrayList<TemplateItem>()
                var templateResult: TemplateItem? = null
                // Look up a template registered for the query keyword
                val contextLocal = contextRef!!.get()
                // Lowercasing with Locale.ROOT makes the key the same on every device locale, so
                // "Weekly" finds the handler stored under "weekly".
                val keyHandler =
                    TemplateKeywordRegistry.handler.getInstance().keywordHandlers[
                        queryText.lowercase(
                            Locale.ROOT
                        )
                    ]
                if (keyHandler != null && contextLocal != null) {
                    templateResult = keyHandler.invoke(contextLocal) as TemplateItem?
                }
                if (templateResult != null) {
                    candidates.add(templateResult)
                }
                // The second lookup, in the matcher registry, runs only when PDE is available for
                // this user; its hit joins the keyword one as another candidate.
                if (PdeFeature.isPdeAvailableForUser(contextRef!!.get())) {
                    // Find the template matcher
                    templateResult = null
                    val contextLocal2 = contextRef!!.get()
                    val templateHandler =
                        TemplateMatcherRegistry.getInstance().handlers[queryText.lowercase(Locale.ROOT)]
                    if (templateHandler != null && contextLocal2 != null) {
                        templateResult = templateHandler.invoke(contextLocal2) as TemplateItem?
                    }
                    if (templateResult != null) {
                        candidates.add(templateResult)
                    }
                }
                // Templates go through the same shouldSkip rules as search hits, so a template the
                // group cannot hold is never suggested.
                val filtered = candidates.filter { item -> !shouldSkip(item.reminder, groupType) }
                // Get the best matched result
                val bestResult: TemplateItem? = filtered.minByOrNull { item -> getPriority(item) }
                // With equal priorities, minByOrNull keeps the first candidate, so the keyword
                // template wins over the matcher template.
                if (bestResult != null) {
                    result.add(bestResult)
                }
            }
            // Runs on the scope's own dispatcher after the IO block returns; the search copies
            // come first and the template, if any, comes last.
            listener?.onTemplateSelected(queryText, result)
        }
    }

    /**
     * With && binding tighter than ||, a reminder is skipped if it has a place while Google
     * services are unavailable, if it has an occasion and groupType is 1, or if groupType is 2 and
     * it has an alarm time together with a place or an occasion.
     */
    private fun shouldSkip(reminder: Reminder?, groupType: Int): Boolean {
        return (FeatureUtils2.isGoogleServiceUnavailable(contextRef?.get())
                && reminder!!.alarmPlace != null
                || reminder!!.alarmOccasion != null && groupType == 1
                || (groupType == 2 && reminder.alarmTime != null) // Time not allowed
                && (reminder.alarmPlace != null // Place data also exist
                || (reminder.alarmOccasion != null))) // Occasion data also exist
    }

    companion object {
        private const val MIN_QUERY_LENGTH = 2

        /**
         * The category gives tens and the PDE flag gives units: a PDE weekly repeat scores 20 and
         * a non-PDE one 21, while a non-PDE early reminder's 11 beats both. Categories not listed
         * score Int.MAX_VALUE and lose to any listed one.
         */
        private fun getPriority(item: TemplateItem): Int {
            val cat: TemplateCategory = item.format.category
            val priority: Int
            when (cat) {
                TemplateCategory.EARLY_REMINDER -> priority = 1
                TemplateCategory.WEEKLY_REPEAT -> priority = 2
                TemplateCategory.MONTHLY_REPEAT -> priority = 3
                TemplateCategory.MONTHLY_REPEAT_KOREA -> priority = 3
                TemplateCategory.CHECKLIST -> priority = 4
                TemplateCategory.PLACES -> priority = 5
                TemplateCategory.TIME_PLACES -> priority = 6
                else -> return Int.MAX_VALUE
            }

            // PDE entries sort before other entries of the same category
            val pdeLaterFactor: Int = if (item.format.isPde) 0 else 1
            return priority * 10 + pdeLaterFactor
        }
    }
}
