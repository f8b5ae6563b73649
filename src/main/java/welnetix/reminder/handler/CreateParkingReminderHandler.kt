/*
 * Builds a parking reminder request from the parameter map in the incoming bundle and passes it to
 * one of three creators. Each recognised parameter is parsed and copied into a new reminder
 * bundle. Setters run only when a parser yields a value, so missing parameters leave no key
 * behind. The creator is then chosen from what that bundle holds: an image URI comes first, then a
 * non-zero coordinate pair, and otherwise the basic creator. The chosen creator receives the
 * bundle and the caller's callback, and it reports the result.
 */
package welnetix.reminder.handler

import android.content.Context
import android.os.Bundle
import android.text.TextUtils

import app.log3.WelnetixUtils
import app.reminder.create2.ParkingReminderCreator
import app.reminder.create2.ParkingReminderFromGeoPoint
import app.reminder.create2.VisionReminderCreator
import callbacks.ReminderCallback
import com.samsung.android.app.reminder.base.constant.WelnetixConstants.CreateParkingLocationReminderAction
import reminder.alarm.parser.ParserFactory

class CreateParkingReminderHandler : WelnetixActionHandler() {
    override fun execute(context: Context, actionName: String, bundle: Bundle, callback: ReminderCallback) {
        // Get ParamMap
        val params = bundle["params"] as HashMap<String, List<String>>?
        if (null == params) {
            // Without a parameter map no reminder is created; the caller gets failureResult()
            // right away.
            WelnetixUtils.logError("[CREATE PARKING REMINDER HANDLER] ParamMap doesn't exist")
            callback.onResult(failureResult())
            return
        }

        // Import parameters from ParamMap
        val reminderBundle = Bundle()

        // 1. Set and create reminder details
        val locale = ParserFactory.createStringParser(CreateParkingLocationReminderAction.WELNETIX_LOCALE.value(), params).optional().orElse("")
        // The resolved locale is stored only when it is non-empty, so an empty result leaves the
        // creator without a locale key.
        val welnetixLocale = WelnetixActionHandler.resolveLocale(bundle, locale)
        if (!TextUtils.isEmpty(welnetixLocale)) {
            reminderBundle.putString("CreateParkingReminderLocale", welnetixLocale)
        }
        // The utterance goes through ParkingUtteranceSetter, which decodes it before storing.
        ParserFactory.createStringParser(CreateParkingLocationReminderAction.LOCATION.value(), params).optional().ifPresent(ParkingLocationNameSetter(reminderBundle)::invoke)
        ParserFactory.createStringParser(CreateParkingLocationReminderAction.UTTERANCE.value(), params).optional().ifPresent(ParkingUtteranceSetter(reminderBundle)::invoke)
        // Unlike the async flag, the permission flag is always written and defaults to false when
        // the parameter is missing.
        val requestPermission = ParserFactory.createMapParser(CreateParkingLocationReminderAction.REQUEST_PERMISSION.value(), params).optional().orElse(false)
        reminderBundle.putBoolean("CreateParkingReminderRequestPermission", requestPermission)
        // The async-location key is written only when the parameter parses.
        val asyncLocation = ParserFactory.createMapParser(CreateParkingLocationReminderAction.GET_LOCATION_ASYNC.value(), params).optional()
        asyncLocation.ifPresent(ParkingAsyncLocationSetter(reminderBundle)::invoke)

        // 2. Check for "Vision" Case
        ParserFactory.createStringParser(CreateParkingLocationReminderAction.ATTACHED_IMAGE_URI.value(), params).optional().ifPresent(ParkingImageUriSetter(reminderBundle)::invoke)
        ParserFactory.createKeyParser(CreateParkingLocationReminderAction.ATTACHED_IMAGE_CAPTURED_TIME.value(), params).optional().ifPresent(ParkingImageTimeSetter(reminderBundle)::invoke)

        // 3. Check for "Deliver" Case
        val geoPoint = doubleArrayOf(0.0, 0.0)
        // Both coordinates start at 0.0, so a missing latitude or longitude stays 0.0.
        ParserFactory.createDoubleParser(CreateParkingLocationReminderAction.LATITUDE.value(), params).parseDouble().ifPresent(FirstElementSetter(geoPoint)::invoke)
        ParserFactory.createDoubleParser(CreateParkingLocationReminderAction.LONGITUDE.value(), params).parseDouble().ifPresent(SecondElementSetter(geoPoint)::invoke)
        // The pair is stored only if at least one value is non-zero. For example, (37.5, 0.0) is
        // stored, but (0.0, 0.0) is treated as no point and leads to the basic case.
        if (0.0 != geoPoint[0] || 0.0 != geoPoint[1]) {
            reminderBundle.putDoubleArray("CreateParkingReminderAttachImageGeoPoint", geoPoint)
        }

        // 4. Pick the creator for the case
        val parker = if (reminderBundle.containsKey("CreateParkingReminderAttachImageUri")) {
            // It's Vision Case
            WelnetixUtils.logInfo("[CREATE PARKING REMINDER] It's Vision Case")
            // The image case wins even when coordinates were also supplied.
            VisionReminderCreator()
        } else {
            val geoPointBundle = reminderBundle.getDoubleArray("CreateParkingReminderAttachImageGeoPoint")
            if (null != geoPointBundle && (0.0 != geoPointBundle[0] || 0.0 != geoPointBundle[1])) {
                // It's Delivered Location Case
                WelnetixUtils.logInfo("[CREATE PARKING REMINDER] It's Delivered Location Case")
                ParkingReminderFromGeoPoint()
            } else {
                // It's Basic Case
                WelnetixUtils.logInfo("[CREATE PARKING REMINDER] It's Basic Case")
                ParkingReminderCreator()
            }
        }
        // This handler sends nothing more itself; the result reaches the caller through the
        // creator.
        parker.handle(context, reminderBundle, callback)
    }
    public override fun release() {}
}
