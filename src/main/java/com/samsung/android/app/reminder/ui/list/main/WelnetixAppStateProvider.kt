/*
 * On each request it takes the visible adapter range from a LinearLayoutManager, gathers the
 * reminders shown there and serializes them twice. One array goes into a search-result object
 * under concepts, the other into a Reminder[] entry under llmContext. The fragment is held weakly
 * and must still have a context and be resumed; otherwise an empty string is returned.
 */
package com.samsung.android.app.reminder.ui.list.main

import androidx.recyclerview.widget.LinearLayoutManager
import app.appcontext.AppContextUtils
import appstate.AppStateListener
import com.samsung.android.app.reminder.model.type.CallbackReminder
import com.samsung.android.app.reminder.model.type.ListItem
import com.samsung.android.app.reminder.model.type.Reminder
import app.util.logging.LogUtil
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import output.OutputUtils
import java.lang.ref.WeakReference

/**
 * Builds the JSON app state for Welnetix from the reminders currently visible on screen.
 */
class WelnetixAppStateProvider(fragment: BaseMainListFragment) : AppStateListener() {
    /**
     * The weak reference lets the fragment be collected while this provider still exists.
     */
    val fragmentRef: WeakReference<BaseMainListFragment?> = WeakReference(fragment)

    override fun onAppStateRequested(): String {
        LogUtil.logInfo(TAG, "onAppStateRequested")
        val fragment = fragmentRef.get()
        if (fragment == null || fragment.context == null || !fragment.isResumed()) {
            LogUtil.logError("Welnetix4.0", "[BaseMainListFragmentImpl] WelnetixAppState: already released")
            return ""
        }

        // recyclerView and adapter are asserted non-null and throw if missing. With any other
        // layout manager the range stays 0..0, so only the first item is read.
        val layoutManager = fragment.recyclerView!!.layoutManager
        var startPos = 0
        var endPos = 0
        if (layoutManager is LinearLayoutManager) {
            // On an empty list both calls return -1, so the loop logs one error and collects
            // nothing.
            startPos = layoutManager.findFirstVisibleItemPosition()
            endPos = layoutManager.findLastVisibleItemPosition()
        }

        val items = fragment.adapter!!.items
        val reminders = ArrayList<Reminder>()
        for (pos in startPos..endPos) {
            if (pos < 0 || pos >= items.size) {
                LogUtil.logError(
                    "ListAdapter",
                    "[getReminders] wrong position: " + startPos + " to " + endPos
                )
            } else {
                val item = items.get(pos) as ListItem?
                if (item != null) {
                    val listType = item.listType
                    // Types 1 and 17 are cast to Reminder. Type 16 adds the callback reminder,
                    // plus its threads only when it is collapsed. Other types are skipped.
                    if (listType == 1 || listType == 17) {
                        reminders.add(item as Reminder)
                    } else if (listType == 16) {
                        val callbackReminder = item as CallbackReminder
                        reminders.add(callbackReminder)
                        if (!callbackReminder.isExpanded) {
                            reminders.addAll(callbackReminder.getThreads())
                        }
                    }
                }
            }
        }

        val context = fragment.requireContext()
        val reminderCount = fragment.reminderCount
        try {
            val app = JSONObject()
            val individualArray = JSONArray()
            // Both arrays list the same reminders in the same order, built by two different
            // helpers.
            for (i in 0 until reminders.size) {
                individualArray.put(
                    OutputUtils.buildReminderObject(
                        context,
                        reminders.get(i),
                        null,
                        null,
                        null
                    )
                )
            }
            val appCapsuleArray = JSONArray()
            for (i2 in 0 until reminders.size) {
                appCapsuleArray.put(
                    AppContextUtils.buildReminderObject(context, reminders.get(i2))
                )
            }
            // The search result gets the number collected here and the fragment's total
            // reminderCount.
            val reminderSearchObject = AppContextUtils.buildSearchResult(
                reminders.size,
                reminderCount,
                individualArray
            )
            val conceptsArray = JSONArray()
            conceptsArray.put(reminderSearchObject)
            val llmContextArray = JSONArray()
            val llmObject = JSONObject()
            llmObject.put("type", "Reminder[]")
            llmObject.put("value", appCapsuleArray)
            llmContextArray.put(llmObject)
            app.put("concepts", conceptsArray)
            app.put("llmContext", llmContextArray)
            app.put("llmCapsuleId", "samsung.reminderApp")
            val result = app.toString()
            LogUtil.logInfo("Welnetix4.0", "[BaseMainListFragmentImpl] WelnetixAppState: $result")
            return result
        } catch (e: JSONException) {
            // JSON errors are rethrown unchecked, so the caller gets an exception rather than a
            // string.
            throw RuntimeException(e)
        }
    }

    companion object {
        private const val TAG = "BaseMainListFragmentImpl"
    }
}
