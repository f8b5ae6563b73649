/*
 * Supplies reminder-history suggestions to the autocomplete library. performFiltering decides
 * whether typed text starts a TemplateDataQuery. The query reports back through
 * onTemplateSelected. updateSuggestions turns up to 20 TemplateItems into
 * ReminderAutoCompleteItems, logs an analytics event and publishes them. keywordHistory holds
 * texts placed by chosen suggestions, so filtering that exact text clears the list instead of
 * querying. lastQuery is shared: results are published under the latest constraint, not under the
 * text the query callback reports.
 */
package reminder.autocomplete.history

import android.content.Context
import android.util.Log
import app.autocomplete2.AutoCompleteProvider
import app.ui.click.ClickGuard
import app.analytics.SamsungAnalyticsHelper as AnalyticsHelper
import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.ui.detail.add.AddListAdapter
import com.samsung.android.app.reminder.ui.detail.add.viewholders.TemplateCallback
import com.samsung.android.app.reminder.ui.detail.add.viewholders.TemplateDataQuery
import com.samsung.android.libcalendar.libautocomplete.provider.ProviderType
import app.misc2.TemplateItem
import java.lang.ref.WeakReference

class ReminderHistoryAutoCompleteProvider(context: Context, private val contentType: Int, viewHolderListener: AddListAdapter) : AutoCompleteProvider(ProviderType.REMINDER), TemplateCallback {

    private val TAG: String = "ReminderAutoCompleteProvider"
    private val viewHolderListener: AddListAdapter = viewHolderListener
    private val keywordHistory = ArrayList<String>()
    /**
     * The context is held weakly; analytics gets null once it has been collected.
     */
    private val contextRef3: WeakReference<Context?> = WeakReference(context)
    private val historyLoader: TemplateDataQuery
    /** The history query, for holders that cancel it when their row is reset. */
    val templateQuery: TemplateDataQuery get() = historyLoader
    private var lastQuery: String? = ""

    private val MAX_DEFAULT_SIZE = 20

    init {
        // The query is bound to the adapter's lifecycleOwner and reports to this provider.
        this.historyLoader = TemplateDataQuery(viewHolderListener.lifecycleOwner, WeakReference(context), this)
    }

    override fun performFiltering(constraint: CharSequence) {
        lastQuery = constraint.toString()
        val Empty = lastQuery?.isEmpty() ?: false
        val length = constraint.length
        Log.i(TAG, "Request History AutoComplete, Empty: $Empty, Length: $length")

        // A query starts only for text of 2 or more characters that is not in keywordHistory, and
        // only while the adapter has no condition. For example, "a" clears the list and "ab"
        // queries. Clearing keywordHistory first means a recorded text blocks a query only until
        // the next query starts.
        if (!Empty && !keywordHistory.contains(lastQuery) && length >= 2 && !(viewHolderListener as AddListAdapter).hasAnyCondition()) {
            keywordHistory.clear()
            historyLoader.startQuery(lastQuery ?: "", contentType, false)
            return
        }

        Log.w(TAG, "History Keyword is invalid")
        // Every rejected constraint drops the current suggestions.
        this.clear()
    }

    /**
     * Records the text a chosen suggestion put in the field, so filtering that same text again
     * starts no new history query.
     */
    fun updateLastQuery(query: String) {
        lastQuery = query
        // The same text can be added more than once. The list is emptied when the next query
        // starts.
        keywordHistory.add(query)
    }

    /** The history query's result (TemplateDataQuery reports through TemplateCallback). */
    override fun onTemplateSelected(content: String, list: List<*>) = updateSuggestions(content, list.filterIsInstance<TemplateItem>())

    fun updateSuggestions(queryText: String, templateItemList: List<TemplateItem>) {
        // Keeps rows in the order the query returned them.
        val itemSet = LinkedHashSet<ReminderAutoCompleteItem>()
        for (templateItem in templateItemList) {
            // Items past the limit are skipped, not stopped on. With 30 items, the first 20 become
            // rows.
            if (itemSet.size < MAX_DEFAULT_SIZE) {
                val item = ReminderAutoCompleteItem()
                item.reminderId = templateItem.reminder.id.toLong()
                item.title = templateItem.reminder.title
                var time = 0L
                // The dates startTime is used when dates exist. Otherwise the alarm's remindTime
                // is used, and the time stays 0 when neither exists.
                if (templateItem.reminder.dates != null) {
                    templateItem.reminder.dates?.let {
                        time = it.startTime
                    }
                } else {
                    templateItem.reminder.alarmTime?.let {
                        time = it.remindTime
                    }
                }
                item.remindTime = time
                item.reminder = templateItem.reminder
                item.templateItem = templateItem
                itemSet.add(item)
            }
        }
        // Analytics runs only for a non-empty result, but publishing always runs, so an empty
        // result publishes an empty list.
        if (templateItemList.isNotEmpty()) {
            val isPDETemplate = templateItemList.any { it.type == 1 && !it.format.isPde }
            val isPDEJobCardTemplate = templateItemList.any { it.type == 1 && it.format.isPde }
            val isJobCardTemplate = templateItemList.any { it.type == 2 }
            // Analytics detail code for the mix of template kinds among the suggestions
            val origin = when {
                // The first matching case wins. A type 2 item with a PDE type 1 item gives "5".
                // Type 2 with a non-PDE type 1 item gives "4". Only non-PDE type 1 items give "1".
                isPDEJobCardTemplate && isJobCardTemplate -> "5"
                isPDETemplate && isJobCardTemplate -> "4"
                isJobCardTemplate -> "3"
                isPDEJobCardTemplate -> "2"
                else -> "1"
            }
            // The event is logged only when ClickGuard.isDoubleClick(400) returns false.
            if (!ClickGuard.isDoubleClick(400)) {
                AnalyticsHelper.logEventOptional(contextRef3.get(), R.string.screen_Add_new_task, R.string.event_Suggestion_Template, origin, 16)
            }
        }
        // lastQuery may have changed since the query started, because performFiltering overwrites
        // it on every call.
        publishResults(lastQuery, ArrayList(itemSet))
    }

}
