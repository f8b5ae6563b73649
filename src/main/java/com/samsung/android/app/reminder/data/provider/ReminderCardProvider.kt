/*
 * Serves as the entry point for a home-screen card host. The host calls call() with an Intent
 * wrapped in a Bundle; the provider checks the calling package, then dispatches on the Intent
 * action to onUpdate or onReceiveEvent. onUpdate loads reminders asynchronously through the
 * repository, or pushes an onboarding template when app interaction is unavailable. onReceiveEvent
 * parses a completion event name that carries a reminder UUID, syncs that reminder locally, shows
 * a toast and refreshes the card. The companion's buildCardBundle turns one Reminder into tagged
 * card fields, including the completion event string that onReceiveEvent later parses back.
 */
package com.samsung.android.app.reminder.data.provider

import android.content.ComponentName
import android.content.ContentProvider
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import android.os.Binder
import android.os.Build
import android.os.Bundle
import android.util.Base64
import android.util.Log
import android.widget.Toast

import app.alarm.ReminderAlarmUtils
import card.CardBundle
import card.CardContentManager
import card.CardFieldSet
import cardevent.ItemSelectionEventData
import cardevent.SearchTextEventData
import event.EventData
import repositories.RepositoryProvider
import app.log2.Logger2
import repository.ReminderRepository
import app.subtitle.SubtitleFactory
import app.util4.ExceptionLog

import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.model.repository.DataCallback
import com.samsung.android.app.reminder.model.repository.ListenerMarker
import com.samsung.android.app.reminder.model.type.Reminder

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.json.JSONException
import org.json.JSONObject

class ReminderCardProvider : ContentProvider() {
    /**
     * Handles only events whose name begins with the completion prefix that buildCardBundle
     * writes. Any other name is logged as invalid, and no card update follows.
     */
    fun onReceiveEvent(context: Context, cardContentManager: CardContentManager, cardId: Int, event: EventData) {
        val tag = "onReceiveEvent: " + event + ".eventName"
        Logger2.logInfo("ReminderCardProvider", tag)
        val name: String = event.eventName
        if (name.startsWith("EVENT_COMPLETE_REMINDER-")) {
            // startsWith already passed, so indexOf returns 0 and the UUID is everything after the
            // prefix. For example, "EVENT_COMPLETE_REMINDER-abc" yields "abc".
            val dividerIndex = name.indexOf("EVENT_COMPLETE_REMINDER-")
            val reminderUUID = name.substring(dividerIndex + "EVENT_COMPLETE_REMINDER-".length)
            // An empty suffix skips the sync and the toast, but the card is still refreshed below.
            if (reminderUUID.isNotEmpty()) {
                // The repository comes back typed as ListenerMarker and is cast to
                // ReminderRepository; the cast throws ClassCastException if the object is of
                // another type.
                val dataSource: ListenerMarker = RepositoryProvider.provideReminderRepository(context)
                (dataSource as ReminderRepository).syncReminder(reminderUUID, DataCallback.RequestType.LOCAL)
                // A Toast must be shown on the main thread, so it is posted through a coroutine on
                // Dispatchers.Main. A fresh scope is created for each event and is not kept.
                CoroutineScope(Dispatchers.Main).launch {
                    Toast.makeText(context.applicationContext, R.string.carousel_toastMsg_congratulations, Toast.LENGTH_LONG).show()
                }
            }
            // Refreshes only this card id. onUpdate returns early unless the array holds 99999901,
            // so for any other cardId nothing is redrawn.
            onUpdate(context, cardContentManager, intArrayOf(cardId))
        } else {
            Logger2.logError("ReminderCardProvider", "Invalid event")
        }
    }

    fun onUpdate(context: Context, cardContentManager: CardContentManager, smartViewIDs: IntArray) {
        val ids = java.util.Arrays.toString(smartViewIDs)
        Logger2.logInfo("ReminderCardProvider", "onUpdate: $ids")
        // Any call without this id does nothing. For example, [1, 2] returns here, while
        // [99999901] or [5, 99999901] proceeds.
        if (!smartViewIDs.contains(99999901)) {
            return
        }
        // When interaction is available, loadReminders reports to the updater, which also receives
        // this provider, or to the failure callback. onUpdate itself does not wait for either.
        if (ReminderAlarmUtils.isAppInteractionAvailable(context)) {
            val dataSource: ListenerMarker = RepositoryProvider.provideReminderRepository(context)
            val callback: com.samsung.android.app.reminder.data.provider.ReminderCardUpdater = com.samsung.android.app.reminder.data.provider.ReminderCardUpdater(cardContentManager, context, this)
            val failureCallBack: com.samsung.android.app.reminder.data.provider.ReminderCardFailureCallback = com.samsung.android.app.reminder.data.provider.ReminderCardFailureCallback(cardContentManager, context)

            (dataSource as ReminderRepository).loadReminders(callback, failureCallBack)
        } else {
            Logger2.logInfo("ReminderCardProvider", "[updateOobeCard] !isAppInteractionAvailable")
            // Otherwise a bundle holding only the ON_BOARDING template is pushed. Any exception
            // from updateCard is logged and swallowed, so the caller never sees it.
            val cardBundle = CardBundle()
            cardBundle.setTemplate("ON_BOARDING")
            try {
                CardContentManager.updateCard(context, cardBundle)
            } catch (e: Exception) {
                ExceptionLog.logException(e, "updateOobeCard ", "ReminderCardProvider")
            }
        }
    }

    /**
     * Returns extras unchanged on every rejection path and after a dispatch. It returns null only
     * when callIntent, or the event Intent's extras, are missing.
     */
    override fun call(method: String?, arg: String?, extras: Bundle?): Bundle? {
        if ("callRequest" == method && extras != null) {
            Log.d("CardProvider", "onReceive executing call method")
            val context = context!!
            // The Binder caller's uid identifies who invoked call. Several packages can share one
            // uid, and only the first package listed is checked.
            val callingUid = Binder.getCallingUid()
            val pm = context.packageManager
            val packages = pm?.getPackagesForUid(callingUid)
            // getPackagesForUid could return null or empty array
            val callingPackage = if (packages != null && packages.isNotEmpty()) packages[0] else null
            if ("com.samsung.android.app.spage" == callingPackage) {
                val buildType = Build.TYPE
                // On builds other than eng and userdebug, each signing certificate of the caller
                // is hashed with SHA and Base64-encoded without line wrapping. At least one hash
                // must equal one of the two fixed strings, and a lookup or algorithm failure
                // rejects the call.
                if ("eng" != buildType && "userdebug" != buildType) {
                    try {
                        val pkgInfo = context.packageManager.getPackageInfo(callingPackage, PackageManager.GET_SIGNATURES)
                        var signature_valid = false
                        for (sign in pkgInfo.signatures) {
                            val messageDigest = MessageDigest.getInstance("SHA")
                            messageDigest.update(sign.toByteArray())
                            val signature = Base64.encodeToString(messageDigest.digest(), Base64.NO_WRAP)
                            if ("nKUXDzgZGd/gRG/NqxixmhQ7MWM=" == signature || "KcZHy8yaX71sDJYeBXEr0VNSofU=" == signature) {
                                signature_valid = true
                                break
                            }
                        }
                        if (!signature_valid) {
                            Log.d("CardProvider", "Not allowed package $callingPackage")
                            return extras
                        }
                    } catch (e: PackageManager.NameNotFoundException) {
                        Log.d("CardProvider", "NameNotFoundException/NoSuchAlgorithmException$callingPackage")
                        return extras
                    } catch (e: NoSuchAlgorithmException) {
                        Log.d("CardProvider", "NameNotFoundException/NoSuchAlgorithmException$callingPackage")
                        return extras
                    }

                } else {
                    // On eng and userdebug builds, the certificate comparison is replaced by a
                    // requirement that the caller be a system app or an updated system app.
                    try {
                        val packageInfo = context.packageManager.getApplicationInfo(callingPackage, PackageManager.GET_META_DATA)
                        if (packageInfo == null) {
                            return extras
                        }
                        // Either flag bit is enough to pass. A user-installed app has neither bit,
                        // so the masked value is 0 and the call is rejected.
                        if (packageInfo.flags and (ApplicationInfo.FLAG_SYSTEM or ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) == 0) {
                            return extras
                        }
                    } catch (e: PackageManager.NameNotFoundException) {
                        Log.d("CardProvider", "NameNotFoundException $callingPackage")
                        return extras
                    }

                }
                // The Intent to dispatch travels in the extras under the key callIntent; without
                // it, call returns null.
                val callIntent = extras.getParcelable<Intent>("callIntent") ?: return null
                val action = callIntent.action
                // Clears the calling identity so the handlers below run with this app's own
                // identity. The finally block restores it even if a handler throws.
                val id = Binder.clearCallingIdentity()
                try {
                    if ("com.samsung.android.app.spage.action.CARD_UPDATE" == action) {
                        Log.d("CardProvider", "onReceive onUpdate")
                        val cardIDList = callIntent.getIntArrayExtra("IdNo")
                        // The !! throws NullPointerException when the Intent carries no IdNo int
                        // array.
                        onUpdate(context, CardContentManager.getInstance(), cardIDList!!)
                    } else if ("com.samsung.android.app.spage.action.CARD_ENABLED" == action) {
                        Log.d("CardProvider", "onReceive onEnabled")
                        Logger2.logDebug("ReminderCardProvider", "onEnabled")
                    } else if ("com.samsung.android.app.spage.action.CARD_DISABLED" == action) {
                        Log.d("CardProvider", "onReceive onDisabled")
                        Logger2.logDebug("ReminderCardProvider", "onDisabled")
                    } else if ("com.samsung.android.app.spage.action.CARD_EVENT" == action) {
                        Log.d("CardProvider", "onReceive newEvent")
                        // The event object is built from the Intent's entire extras bundle, not
                        // from a nested bundle.
                        val eventBundle = callIntent.extras ?: return null
                        var eventType = eventBundle.getString("eventType")
                        // A missing or empty eventType falls back to "default", which builds a
                        // plain EventData. An unrecognized type yields null, and the event is
                        // dropped without a log.
                        if (eventType == null || eventType.isEmpty()) {
                            eventType = "default"
                        }
                        val event: EventData?
                        when (eventType) {
                            "SearchTextEvent" -> event = SearchTextEventData(eventBundle)
                            "ItemSelectionEvent" -> event = ItemSelectionEventData(eventBundle)
                            "default" -> event = EventData(eventBundle)
                            else -> event = null
                        }
                        if (event != null) {
                            // For events, IdNo is read as a single int, defaulting to -1, whereas
                            // CARD_UPDATE reads it as an int array.
                            onReceiveEvent(context, CardContentManager.getInstance(),
                                    callIntent.getIntExtra("IdNo", -1), event)
                        }
                    } else if ("com.samsung.android.app.spage.action.CARD_INSTANT_UPDATE" == action) {
                        Log.d("CardProvider", "onReceive Instant update")
                        val updateCode = callIntent.getIntExtra("updateCode", 0)
                        // 0 is also the default when updateCode is absent, so a missing code takes
                        // the error branch as well.
                        if (updateCode != 0) {
                            val manager = CardContentManager.getInstance()
                            val viewId = callIntent.getIntExtra("IdNo", -1)
                        } else {
                            Log.e("CardProvider", "wrong update code - zero")
                        }
                    } else if ("com.samsung.android.app.spage.action.MULTI_INSTANCE_PREFERENCE_UPDATE" == action) {
                        Log.d("CardProvider", "onReceive onPreferenceRequested")
                        val manager = CardContentManager.getInstance()
                        val viewId = callIntent.getIntExtra("IdNo", -1)
                    }
                } finally {
                    Binder.restoreCallingIdentity(id)
                }
            } else {
                // Callers other than the expected package land here and get their extras back.
                // This includes uids with no packages, where callingPackage is null.
                Log.d("CardProvider", "Not allowed package $callingPackage")
            }
        }
        return extras
    }

    /**
     * No setup happens at creation; the repository and the card manager are fetched on each call.
     */
    override fun onCreate(): Boolean {
        return true
    }

    /**
     * getType and every query, insert, delete and update method throw
     * UnsupportedOperationException, so only call() does any work for this authority.
     */
    override fun query(uri: Uri?, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor? {
        throw UnsupportedOperationException("Not implemented")
    }

    override fun getType(uri: Uri?): String? {
        throw UnsupportedOperationException("Not implemented")
    }

    override fun insert(uri: Uri?, values: ContentValues?): Uri? {
        throw UnsupportedOperationException("Not implemented")
    }

    override fun delete(uri: Uri?, selection: String?, selectionArgs: Array<String>?): Int {
        throw UnsupportedOperationException("Not implemented")
    }

    override fun update(uri: Uri?, values: ContentValues?, selection: String?, selectionArgs: Array<String>?): Int {
        throw UnsupportedOperationException("Not implemented")
    }

    companion object {

        const val DEFAULT_CODE = 0

        /**
         * Fields are filled in this order: tag_data_1 (icon, opens the app), tag_data_3 (title),
         * tag_data_5 (subtitle), tag_data_6 (completion button), tag_data_7 (detail intent), and a
         * sort key under the extra/rules/ prefix. A null title or subtitle throws
         * IllegalArgumentException, and no bundle is returned.
         */
        fun buildCardBundle(context: Context, reminder: Reminder): CardBundle {
            val cardBundle = CardBundle()
            val contentValue = cardBundle.values
            val packageName = context.resources.getResourcePackageName(R.drawable.spage_ic_reminder)
            val typeName = context.resources.getResourceTypeName(R.drawable.spage_ic_reminder)
            val entryName = context.resources.getResourceEntryName(R.drawable.spage_ic_reminder)
            val resPath = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + packageName + "/" + typeName + "/" + entryName)

            // icon
            val info = CardFieldSet()
            val uri = resPath.toString()
            info.addEmpty("resName")
            info.put("uriString", uri)

            // icon click opens the app
            run {
                // An ACTION_VIEW intent whose data is just the reminder scheme opens the app.
                // FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a Context that is not
                // an Activity.
                val intent = Intent(Intent.ACTION_VIEW)
                val uriBuilder = Uri.Builder()
                uriBuilder.scheme("reminder")
                intent.data = uriBuilder.build()
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                info.addEmpty("event")
                // The intent is serialized with toUri(URI_INTENT_SCHEME) into an intent: string,
                // because the field stores text rather than an Intent object.
                info.put("intent", intent.toUri(Intent.URI_INTENT_SCHEME))
                cardBundle.putTagData("tag_data_1", 1, info)
            }
            // title
            run {
                val jsonObject = JSONObject()
                val string = reminder.title
                val dataType = "rawString"
                if (jsonObject.has("resName")) {
                    jsonObject.remove("resName")
                }
                // A null title throws IllegalArgumentException and aborts the whole bundle build.
                val text = string ?: throw IllegalArgumentException(dataType + " value is null")
                try {
                    jsonObject.put(dataType, text)
                } catch (e: JSONException) {
                    Log.d("JsonFieldData", e.message)
                }
                // The title goes straight into the content values as the JSON text {"rawString":
                // title}, not through a CardFieldSet as the icon does.
                contentValue.put("tag_data_3", jsonObject.toString())
            }

            // subtitle
            run {
                val jsonObject = JSONObject()
                // The subtitle text is derived from the reminder's alarm time by SubtitleFactory.
                val string = SubtitleFactory.createSubtitleFor(context, reminder.getAlarmTime(), false).toText(true)
                val dataType = "rawString"
                if (jsonObject.has("resName")) {
                    jsonObject.remove("resName")
                }
                val text = string ?: throw IllegalArgumentException(dataType + " value is null")
                try {
                    jsonObject.put(dataType, text)
                } catch (e: JSONException) {
                    Log.d("JsonFieldData", e.message)
                }
                contentValue.put("tag_data_5", jsonObject.toString())
            }
            // mark as completed
            run {
                val completeInfo = CardFieldSet()
                completeInfo.addEmpty("resName")
                val completeResUri = "spage://res/image/preset_done"
                completeInfo.put("uriString", completeResUri)
                // onReceiveEvent matches this exact prefix. The suffix is the reminder's UUID, so
                // completing a card leads back to that same reminder.
                val action = "EVENT_COMPLETE_REMINDER-" + reminder.uuid
                completeInfo.addEmpty("intent")
                completeInfo.addEmpty("intentType")
                // This field carries only an event name; intent and intentType are left empty,
                // unlike the icon field, which carries an intent.
                completeInfo.put("event", action)
                cardBundle.putTagData("tag_data_6", 4, completeInfo)
            }

            // goto detail
            run {
                val jsonObject = JSONObject()
                val uuidStr = reminder.uuid
                val intent = Intent("com.samsung.android.app.reminder.action.ReminderDetailView")
                // An explicit component targets DetailActivity and carries the uuid extra.
                // CLEAR_TASK together with NEW_TASK clears the target task before the activity
                // starts.
                intent.component = ComponentName(context, "com.samsung.android.app.reminder.ui.detail.view.DetailActivity")
                intent.putExtra("uuid", uuidStr)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                val dataType = "intent"
                if (jsonObject.has("event")) {
                    jsonObject.remove("event")
                }
                val text = intent.toUri(Intent.URI_INTENT_SCHEME) ?: throw IllegalArgumentException(dataType + " value is null")
                try {
                    jsonObject.put(dataType, text)
                } catch (e: JSONException) {
                    Log.d("JsonFieldData", e.message)
                }
                contentValue.put("tag_data_7", jsonObject.toString())
            }
            // for sorting
            val v = (reminder.alarmTime?.alertTime ?: 0L) / 1000
            run {
                val jsonObject = JSONObject()
                val string = v.toString()
                val key = "rawString"
                if (jsonObject.has("resName")) {
                    jsonObject.remove("resName")
                }
                val text = string ?: throw IllegalArgumentException(key + " value is null")
                try {
                    jsonObject.put(key, text)
                } catch (e: JSONException) {
                    Log.d("JsonFieldData", e.message)
                }
                val prefix = "extra/rules/"
                val keyName = "app_time_event"
                // Stored under the combined key "extra/rules/app_time_event" as {"rawString":
                // "<seconds>"}, so the number is kept as a string.
                contentValue.put(prefix + keyName, jsonObject.toString())
            }
            return cardBundle
        }
    }
}
