/*
 * Builds a location reminder from a share intent. parse reads the edit flag, text and utterance,
 * then resolves a location Bundle from a unified-profile type, a place name or a ready-made
 * locationBundle extra, and turns it into an AlarmPlace. applyToReminder later merges that place
 * into a Reminder. When savedWithoutLocation is set, parse stops early and leaves alarmPlace
 * unset; it also sets a warning unless createParking is set.
 */
package reminder.share

import app.util4.AlarmUtils
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.log2.AppLogger
import com.samsung.android.app.calendar.commonlocationpicker.location.listview.LocationData
import com.samsung.android.app.calendar.commonlocationpicker.location.listview.LocationSuggestionController
import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.model.type.AlarmPlace
import com.samsung.android.app.reminder.model.type.Contents
import com.samsung.android.app.reminder.model.type.Reminder
import com.samsung.android.app.reminder.ui.parser.ShareIntentParser
import sharing.ReminderContentsHelper
import java.util.Calendar

class LocationShareParser(context: Context, intent: Intent, uuid: String) :
    BaseShareIntentParser(context, intent, uuid) {
    var alarmPlace: AlarmPlace? = null

    var contents: Contents? = null

    var editConfirm: Boolean = false
    var repeatType: Int = 0

    override val shareMode: ShareIntentParser.ShareMode
        get() = ShareIntentParser.ShareMode.SAVE_WITH_TOAST

    override fun parse() {
        val shareIntent = intent

        // Check edit flag
        this.editConfirm = shareIntent.getBooleanExtra("EditConfirm", false)

        // Set truncated text
        val text = shareIntent.getStringExtra("android.intent.extra.TEXT")
        if (text != null) {
            setTruncatedText(text)
        }

        // Set utterance contents
        contents = Contents(uuid, 3).apply {
            // contents is created even when the utterance extra is absent, so applyToReminder
            // always applies it after parse.
            this.text = shareIntent.getStringExtra("utterance")
        }

        val ctx = context
        val profileType = shareIntent.getIntExtra("unifiedProfileType", 0)
        val placeName = shareIntent.getStringExtra("placeName")
        // Profile types 1 and 2 are looked up directly. Otherwise a non-empty placeName is used,
        // and otherwise no lookup happens.
        val locationData: LocationData? = if (profileType > 0 && profileType < 3) {
            AppLogger.logInfo("ShareUtils", "getHomeDataFromUnifiedProfile placeCategory:" + profileType)
            LocationSuggestionController.getHomeDataFromUnifiedProfile(ctx, profileType)
        } else if (!placeName.isNullOrEmpty()) {
            AppLogger.logInfo("ShareUtils", "getDataFromUnifiedProfile placeName")
            LocationSuggestionController.getDataFromUnifiedProfile(ctx, placeName)
        } else {
            null
        }
        // A resolved location takes its transition from transitionType, defaulting to 1. When the
        // lookup gives no bundle, the locationBundle extra is used as it is.
        val locationBundle: Bundle? = locationData?.toBundle()?.apply {
            putInt(
                "bundle_key_transition",
                shareIntent.getIntExtra("transitionType", 1)
            )
        } ?: shareIntent.getBundleExtra("locationBundle")

        AppLogger.logInfo("AddLocationReminderParser", "locationBundle $locationBundle")

        // Returns before repeatType is set, so repeatType keeps its prior value, which is 0 on a
        // fresh parser.
        if (shareIntent.getBooleanExtra("savedWithoutLocation", false)) {
            if (!shareIntent.getBooleanExtra("createParking", false)) {
                this.warningMessage =
                    ctx.resources.getString(R.string.location_reminder_cannot_be_saved)
            }
            return
        }

        // Set to 10 whenever a place may be built, even if the bundle then turns out to be null.
        this.repeatType = 10

        if (locationBundle == null) {
            AppLogger.logError("ShareUtils", "cannot parseAlarmPlace")
            alarmPlace = null
        } else {
            // Missing bundle keys read as 0, 0.0 or null through the Bundle getters. The id is -1,
            // and the other fixed values are passed as given.
            alarmPlace = AlarmPlace(
                -1,
                this.uuid,
                0xA,
                AlarmUtils.getNotificationType(ctx),
                locationBundle.getInt("bundle_key_transition"), 0,
                locationBundle.getDouble("bundle_key_latitude"),
                locationBundle.getDouble("bundle_key_longitude"),
                locationBundle.getString("bundle_key_address"),
                locationBundle.getString("bundle_key_locality"),
                -1,
                locationBundle.getString("bundle_key_poi"),
                locationBundle.getInt("bundle_key_up_type", 0),
                locationBundle.getString("bundle_key_up_name"),
                0L, 0L,
                locationBundle.getDouble("bundle_key_radius")
            )
        }
    }

    /**
     * Both places present: the parsed fields are copied onto the existing place. Only a parsed
     * place: it replaces the existing one and, with editConfirm, also clears the alarm time and
     * dates. Only an existing place: it receives repeatType.
     */
    override fun applyToReminder(reminder: Reminder) {
        super.applyToReminder(reminder)
        if (contents != null) {
            ReminderContentsHelper.applyContents(reminder, contents!!)
        }
        val existingAlarmPlace = reminder.getAlarmPlace()
        var dataChanged = false

        if (!(this.alarmPlace == null && existingAlarmPlace == null)) {
            if (this.alarmPlace != null && existingAlarmPlace != null) {
                // The existing place object keeps its identity and any fields not copied here.
                // repeatType comes from this parser, not from alarmPlace.
                existingAlarmPlace.repeatType = this.repeatType
                existingAlarmPlace.transitionType = this.alarmPlace!!.transitionType
                existingAlarmPlace.latitude = this.alarmPlace!!.latitude
                existingAlarmPlace.longitude = this.alarmPlace!!.longitude
                existingAlarmPlace.locality = this.alarmPlace!!.locality
                existingAlarmPlace.address = this.alarmPlace!!.address
                existingAlarmPlace.placeOfInterest = this.alarmPlace!!.placeOfInterest
                existingAlarmPlace.unifiedProfileType = this.alarmPlace!!.unifiedProfileType
                existingAlarmPlace.unifiedProfileName = this.alarmPlace!!.unifiedProfileName
                existingAlarmPlace.radius = this.alarmPlace!!.radius
                dataChanged = true
            } else if (this.alarmPlace != null) {
                reminder.setAlarmPlace(this.alarmPlace!!)
                if (this.editConfirm) {
                    reminder.setAlarmTime(null)
                    reminder.setDates(null)
                }
                dataChanged = true
            } else if (this.repeatType != -1) {
                existingAlarmPlace!!.repeatType = this.repeatType
                dataChanged = true
            }
        }

        // modifiedTime is refreshed, in epoch milliseconds, only for reminders whose id is not -1
        // and only when a place was changed.
        if (reminder.id != -1 && dataChanged) {
            reminder.modifiedTime = Calendar.getInstance().getTime().getTime()
        }
    }
}
