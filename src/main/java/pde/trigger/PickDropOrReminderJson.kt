/*
 * One invocable serves two callers, chosen by kind. The template branch needs a driver with a car
 * condition preset. The JSON branch turns each reminder into an id/name object, or returns the
 * handler's failure string when there is nothing to report.
 */
package pde.trigger

import android.content.Context
import welnetix.reminder.handler.GetLatestReminderHandler
import com.samsung.android.app.reminder.data.template.TemplateFormat
import com.samsung.android.app.reminder.model.type.Contents
import com.samsung.android.app.reminder.pde.PdeTemplateBuilder
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import reminder.cache.FamilyGroupState

// kind 0: target is a Context and the car pick/drop template is checked;
// any other kind: target is the reminder handler and the reminder list is turned into JSON.
class PickDropOrReminderJson(val target: Any, val kind: Int) : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? {
        when (kind) {
            0 -> {
                val context = target as Context
                // An argument of another type throws ClassCastException here, although only target
                // is used to build the template.
                o as Context
                val drivingItem = FamilyGroupState.getInstance().drivingItem
                return if (drivingItem.isDriver && drivingItem.carConditionPreset != null)
                    PdeTemplateBuilder.createPdeReminder(context, TemplateFormat.PDE_CAR_PICK_DROP)
                else null
            }
            else -> {
                val handler = target as GetLatestReminderHandler
                @Suppress("UNCHECKED_CAST")
                val list = o as List<Contents>?
                val result: String
                // A null or empty list skips JSON entirely and yields the handler's failure string
                // rather than a zero count.
                if (list != null && !list.isEmpty()) {
                    val json = JSONObject()
                    try {
                        json.put("result", true)
                        json.put("reminderCount", list.size)
                        val array = JSONArray()
                        for (contents in list) {
                            val item = JSONObject()
                            try {
                                item.put("id", contents.reminderUuid)
                                item.put("reminderName", contents.text)
                            } catch (e: JSONException) {
                                e.printStackTrace()
                            }

                            // An item stays empty when both puts fail, or when both values are
                            // null, because org.json drops a key put with null. Such items are
                            // left out, so the array can be shorter than reminderCount.
                            if (item.length() > 0) {
                                array.put(item)
                            }
                        }

                        json.put("reminder", array)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }

                    // If an outer put throws, whatever was already added is still serialized, so
                    // the string may lack later keys.
                    result = json.toString()
                } else {
                    result = handler.failureResult()
                }

                return result
            }
        }
    }
}
