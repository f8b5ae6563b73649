/*
 * Static helpers for creating parking reminders. One group turns a request Bundle into the
 * reminder's contents and then into a JSON reply for the caller. Another lazily picks and caches a
 * Rubin state controller. A third builds go-to-top scroll controllers. The Bundle keys starting
 * with CreateParkingReminder carry the location name, geo-point address and map URL, and the same
 * keys feed getParkingLocationText2, setReminderContents and buildParkingJson. Subclasses supply
 * only handle, which gets the request Bundle and a ReminderCallback.
 */
package app.parking

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import androidx.core.widget.SeslGoToTopControllerFactory.Config
import androidx.core.widget.SeslGoToTopControllerFactory.Host
import androidx.core.widget.SeslGoToTopControllerFactory.GoToTopController
import androidx.core.widget.SeslGoToTopControllerFactory.FloatingGoToTopController
import androidx.core.widget.SeslGoToTopControllerFactory
import callbacks.ReminderCallback
import app.log2.Logger2
import app.log2.ResourceUtils
import app.log3.WelnetixUtils
import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.model.type.Contents
import com.samsung.android.app.reminder.model.type.Reminder
import com.samsung.android.rubin.sdk.VelmelinSDK
import output.OutputUtils
import org.json.JSONException
import org.json.JSONObject
import java.util.ArrayList
import java.util.TimeZone

/**
 * Base for parking reminder handlers. All shared logic lives in the companion, so a subclass
 * provides only handle.
 */
abstract class ParkingReminderHelper {
    
    companion object {
        /**
         * Process-wide cache. Once getStateController has set it, every later call returns this
         * object without checking the package again. Because it is a public var, other code can
         * also replace it.
         */
        @JvmField
        var rubinStateController: RubinStateController? = null
        
        @JvmStatic
        fun getStateController(context: Context): RubinStateController? {
            // Only the first call inspects the Velmelin package. Later calls reuse the cached
            // choice, including an unsupported one.
            if (rubinStateController == null) {
                if (VelmelinSDK.isVelmelinPackageAvailable(context)) {
                    val rubinVersionCode = VelmelinSDK.getVelmelinVersionCode(context)
                    // Velmelin 15.0 and later supports the V15 state handling
                    if (rubinVersionCode >= 150000000L) {
                        // A new RubinState starts with state -1 and every flag false except
                        // available. Because apply stores it in the cache inside the block, the
                        // return below sees it.
                        RubinState().apply {
                            this.state = -1
                            this.accountSignedIn = false
                            this.icsEnabled = false
                            this.enabledInApps = false
                            this.available = true
                            Logger2.logInfo("RubinStateController", "RubinStateCompatV15 activated")
                            rubinStateController = this
                        }
                    } else {
                        // Older versions and a missing package both fall back to
                        // UnsupportedRubinState. So after its first call this method has always
                        // set a controller.
                        rubinStateController = UnsupportedRubinState()
                    }
                } else {
                    Logger2.logInfo("RubinStateController", "Rubin package disabled")
                    rubinStateController = UnsupportedRubinState()
                }
            }
            return rubinStateController
        }

        @JvmStatic
        fun getParkingLocationText2(context: Context, bundle: Bundle): String {
            // Passes the location name, address and map URL to WelnetixUtils in that order. A
            // missing key is passed as null.
            return WelnetixUtils.buildDescription(
                context,
                bundle.getString("CreateParkingReminderLocationName"),
                bundle.getString("CreateParkingReminderGeoPointAddress"),
                bundle.getString("CreateParkingReminderGeoPointUrl")
            )
        }

        @JvmStatic
        fun buildEmptyParkingJson(bundle: Bundle): JSONObject {
            // Builds the failure reply. description holds the save-error reason read from the
            // Bundle, and the other fields hold the string None. parkingLocation and group are put
            // with a null value, which org.json treats as removing the key, so the reply omits
            // them. A JSONException is only printed, and the partly filled object is still
            // returned.
            return JSONObject().apply {
                try {
                    put("result", false)
                    put("description", OutputUtils.getSaveErrorReason(bundle))
                    put("savedConditions", "None")
                    put("placeName", "None")
                    put("url", "None")
                    put("id", "None")
                    put("when", "None")
                    put("parkingLocation", null as Any?)
                    put("attachedImages", "None")
                    put("group", null as Any?)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }

        @JvmStatic
        fun buildParkingJson(context: Context, reminder: Reminder, bundle: Bundle): JSONObject {
            // Builds the success reply from the saved reminder and the same Bundle that built its
            // contents. The reminder must already have its uuid, times and attachments.
            return JSONObject().apply {
                try {
                    put("result", true)
                    put("description", "added successfully")
                    
                    val url = bundle.getString("CreateParkingReminderGeoPointUrl")
                    // savedConditions is true only when a map URL is present. The same URL is
                    // parsed further down for the coordinates.
                    put("savedConditions", !TextUtils.isEmpty(url))
                    
                    val locationName = bundle.getString("CreateParkingReminderLocationName")
                    put("placeName", if (TextUtils.isEmpty(locationName)) "None" else locationName)
                    
                    val address = bundle.getString("CreateParkingReminderGeoPointAddress")
                    val addressWithLocale = bundle.getString("CreateParkingReminderGeoPointAddressWithLocale")

                    // The url field is filled by priority: localized address, then plain address,
                    // then a "location failed" string. Example: a plain address with an empty
                    // localized address puts the plain address.
                    if (TextUtils.isEmpty(addressWithLocale) && TextUtils.isEmpty(address)) {
                        // The failure string is resolved in the request's locale, read from
                        // CreateParkingReminderLocale, rather than the device's.
                        val locale = OutputUtils.parseLocale(bundle.getString("CreateParkingReminderLocale"))
                        val config = OutputUtils.createLocaleConfiguration(context, locale)
                        put("url", ResourceUtils.getStringWithConfig(context, config, R.string.parking_location_failed_txt))
                    } else if (TextUtils.isEmpty(addressWithLocale)) {
                        put("url", address)
                    } else {
                        put("url", addressWithLocale)
                    }
                    
                    put("id", reminder.uuid)
                    
                    // The nested when object holds the alert time, the reminder time, and the
                    // creation time in the device's default time zone.
                    val whenJson = JSONObject().apply {
                        put("dateTime", OutputUtils.buildAlertDateTime(reminder))
                        put("reminderDateTime", OutputUtils.buildReminderDateTimeObject(reminder))
                        put("createdDateTime", OutputUtils.buildDateTimeObject(reminder.createdTime, TimeZone.getDefault()))
                    }
                    put("when", whenJson)
                    
                    val locationJson = JSONObject().apply {
                        // The coordinates come from the map URL: the pair's first value becomes
                        // latitude and its second becomes longitude.
                        val coords = OutputUtils.parseMapCoordinates(url)
                        put("latitude", coords.first)
                        put("longitude", coords.second)
                    }
                    put("parkingLocation", locationJson)
                    
                    put("attachedImages", OutputUtils.buildAttachedImages(context, reminder.attachedFileList))
                    
                    val category = reminder.spaceCategory
                    if (category != null) {
                        // LOCAL_SPACE, compared case-insensitively, is shown with the localized
                        // space string, and other categories keep their raw name. With no
                        // category, the null put leaves categoryName out of the reply.
                        val name = if (category.name.equals("LOCAL_SPACE", false)) {
                            context.resources.getString(R.string.space)
                        } else {
                            category.name
                        }
                        put("categoryName", name)
                    } else {
                        put("categoryName", null as Any?)
                    }
                    
                    // Both type and space come from groupType through the same conversion.
                    val groupJson = JSONObject().apply {
                        put("type", WelnetixUtils.toLocationSourceName(reminder.groupType))
                        put("space", WelnetixUtils.toLocationSourceName(reminder.groupType))
                    }
                    put("group", groupJson)
                    
                } catch (e: JSONException) {
                    // As in the failure builder, a JSONException is only printed. Fields put
                    // before the exception stay in the returned object.
                    e.printStackTrace()
                }
            }
        }

        @JvmStatic
        fun setReminderContents(context: Context, reminder: Reminder, bundle: Bundle) {
            // Replaces any existing contents list. An entry of type 1 with the location text is
            // always added, and an entry of type 3 with the spoken utterance is added only when
            // the utterance is non-empty.
            val contentsList = ArrayList<Contents>()
            
            val mainContent = Contents(reminder.uuid, 1).apply {
                text = getParkingLocationText2(context, bundle)
            }
            contentsList.add(mainContent)
            
            val utterance = bundle.getString("CreateParkingReminderUtterance")
            if (!TextUtils.isEmpty(utterance)) {
                val utteranceContent = Contents(reminder.uuid, 3).apply {
                    text = utterance
                }
                contentsList.add(utteranceContent)
            }
            
            reminder.contents = contentsList
        }

        /**
         * Builds a go-to-top controller by ordinal: 0 gives GoToTopController and 1 gives FloatingGoToTopController. Any other type,
         * or any error, is logged under the scrollView tag and returns null. A null controllerType
         * throws inside the try, is caught, and also gives null.
         */
        @JvmStatic
        fun createGoToTopController(
            controllerType: SeslGoToTopControllerFactory.ControllerType?,
            config: Config?,
            host: Host?,
            scrollView: String?
        ): GoToTopController? {
            return try {
                when (controllerType!!.ordinal) {
                    0 -> {
                        if (host == null) {
                            throw IllegalStateException("host required")
                        }
                        if (config == null) {
                            throw IllegalStateException("config required")
                        }
                        // Both known types check host before config, so with both missing the
                        // "host required" error is the one logged.
                        GoToTopController(host, config)
                    }
                    1 -> {
                        if (host == null) {
                            throw IllegalStateException("host required")
                        }
                        if (config == null) {
                            throw IllegalStateException("config required")
                        }
                        // The floating variant turns autoHide off and anchors to the same host it
                        // was built with.
                        FloatingGoToTopController(host, config).apply {
                            autoHide = false
                            anchorHost = host
                        }
                    }
                    else -> {
                        Log.e(scrollView, "Unknown controller type: $controllerType")
                        null
                    }
                }
            } catch (th: Throwable) {
                Log.e(scrollView, "Failed to initialize GoToTopController", th)
                null
            }
        }
    }
    
    abstract fun handle(context: Context, inputArguments: Bundle, callback: ReminderCallback)
}
