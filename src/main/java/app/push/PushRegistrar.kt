/*
 * Chooses the push channel ("fcm" or "spp") that a device registers with and records registration
 * results in PushStorage. getPushType picks the channel from the region and the configured push
 * mode. In HK/MO modes other than the two only-modes, it follows a stored "next_push_type", which
 * togglePushType flips after a failed registration. onPushRegistrationSuccess stores the id and
 * type and reports either a first registration or a re-registration. In fcm-primary mode,
 * isValidPushRequest keeps an existing registration from being replaced by the other channel.
 * Instance methods lock the registrar, and writes to storage are made inside blocks locked on the
 * storage object.
 */
package app.push

import android.content.Context
import android.text.TextUtils
import com.samsung.android.sdk.smp.common.util.SmpLog
import androidx.glance.semantics.SmpClientsUploader
import app.reminder.helper.ReminderUtils2
import com.samsung.android.app.reminder.room.dao.ContainsOrCalendarConvert
import com.samsung.android.sdk.smp.`SmpConstants$PushModeForHkAndMo` as PushModeForHkAndMo
import crypto.curve.ActivationHelper
import device.util.DeviceUtils
import push.smp.PushSettings
import push.smp.PushStorage
import java.util.stream.Collectors

class PushRegistrar {
    companion object {
        /**
         * Created lazily by getInstance and returned on every later call.
         */
        @JvmField
        var instance: PushRegistrar? = null

        @JvmStatic
        @Synchronized
        fun isRegistered(context: Context?): Boolean {
            // A device counts as registered once any non-empty push type is stored, whichever
            // channel it names.
            return !TextUtils.isEmpty(PushStorage.getInstance(context).pushType)
        }

        @JvmStatic
        fun filterMatching(list: List<String>, list2: List<String>): List<String> {
            // Keeps the items of list, in order and with duplicates, for which a
            // ContainsOrCalendarConvert built over list2 returns true. A new predicate object is
            // built for each item.
            return list.stream().filter { ContainsOrCalendarConvert(list2, 0).invoke(it) as Boolean }.collect(Collectors.toList())
        }

        @JvmStatic
        fun togglePushType(context: Context?, pushType: String) {
            val nextType: String
            // Any value other than "fcm" flips to "fcm", so an empty or unknown type also leads to
            // "fcm".
            if ("fcm" == pushType) {
                nextType = "spp"
            } else {
                nextType = "fcm"
            }
            SmpLog.debug("e", "toggle next push type : $nextType")
            val storage = PushStorage.getInstance(context)
            synchronized(storage) {
                // In this document the stored choice is read only by getPushType, for HK/MO
                // devices that are in neither only-mode.
                storage.putString("next_push_type", nextType)
            }
        }

        @JvmStatic
        val isHkOrMoRegion: Boolean
            get() {
                val countryIsoCode = DeviceUtils.getCountryIsoCode()
                // An empty code gives false, so the device is treated as outside HK/MO.
                if (TextUtils.isEmpty(countryIsoCode)) {
                    SmpLog.error("e", "country iso code is empty")
                    return false
                }
                // Both two-letter and three-letter codes match. The match is case-sensitive, so
                // "hk" gives false.
                return when (countryIsoCode) {
                    "HK", "MO", "HKG", "MAC" -> true
                    else -> false
                }
            }

        @JvmStatic
        fun getPushType(context: Context?): String {
            // This check comes first, so China or force-activation mode always gives "spp",
            // whatever the region settings are.
            if (DeviceUtils.isChina() || DeviceUtils.isForceActivationMode()) {
                return "spp"
            }
            if (isHkOrMoRegion) {
                val pushMode = PushSettings.getInstance().getPushMode(context)
                if (PushModeForHkAndMo.SPP_ONLY_MODE == pushMode) {
                    return "spp"
                }
                if (PushModeForHkAndMo.FCM_ONLY_MODE == pushMode) {
                    return "fcm"
                }
                // In any other mode the stored toggle decides. With no stored value the default
                // "fcm" applies, and any value other than "spp" also falls through to "fcm".
                val storage = PushStorage.getInstance(context)
                val nextPushType = synchronized(storage) {
                    storage.getString("next_push_type", "fcm")
                }
                if ("spp" == nextPushType) {
                    return "spp"
                }
            }
            // Outside China and outside HK/MO, without force activation, the result is always
            // "fcm".
            return "fcm"
        }

        @JvmStatic
        @Synchronized
        fun getInstance(): PushRegistrar {
            // The check and the creation run under the companion object's lock, so concurrent
            // first calls share one instance.
            if (instance == null) {
                instance = PushRegistrar()
            }
            return instance!!
        }
    }

    @Synchronized
    fun flush() {
    }

    /**
     * A failure is always logged. It is reported only when no registration exists yet, so a device
     * that is already registered returns early and its failure is only logged.
     */
    fun onPushRegistrationFail(context: Context?, pushType: String, errorCode: String, resultExtra: String?) {
        synchronized(this) {
            val sb = StringBuilder("push registration fail - ")
            sb.append(errorCode)
            // A null or empty extra adds nothing; for example, code "E1" with no extra logs "push
            // registration fail - E1".
            sb.append(
                if (TextUtils.isEmpty(resultExtra)) "" else ", $resultExtra"
            )
            SmpLog.warn(
                "e",
                sb.toString()
            )

            if (context == null) {
                SmpLog.error("e", "handlePushRegistrationFail. context is null")
                return
            }
            if (isRegistered(context)) {
                return
            }
            synchronized(this) {
                if (isHkOrMoRegion && PushModeForHkAndMo.FCM_PRIMARY_MODE == PushSettings.getInstance()
                        .getPushMode(context)
                ) {
                    // pushType is the channel that just failed, so the next attempt uses the other
                    // one: a failed "fcm" stores "spp".
                    togglePushType(context, pushType)
                }
            }
            ActivationHelper.reportRegistrationFail(context, pushType, errorCode, resultExtra)
        }
    }

    fun onPushRegistrationSuccess(context: Context?, pushType: String, registrationId: String) {
        synchronized(this) {
            SmpLog.info("e", "push registration success")
            if (context == null) {
                SmpLog.error("e", "handlePushRegistrationSuccess. context is null")
                return
            }
            val isValid: Boolean
            synchronized(this) {
                // A token equal to the stored pid is a repeat and is ignored; otherwise
                // isValidPushRequest decides. The nested lock on this is reentrant, so it does not
                // block the outer one.
                if (registrationId == PushStorage.getInstance(context).pid) {
                    SmpLog.info(
                        "e",
                        "push registration success but not valid request : already registered with the same token. ignore it"
                    )
                    isValid = false
                } else {
                    isValid = isValidPushRequest(context, pushType)
                }
            }
            if (isValid) {
                // Prior registration is checked before the new pid and type are written. A
                // non-empty "ptype_cache" entry also counts as prior registration, which turns the
                // report into a re-registration.
                var wasRegistered = isRegistered(context)
                if (!wasRegistered) {
                    val cacheStorage = PushStorage.getInstance(context)
                    val cachedPushType = synchronized(cacheStorage) {
                        cacheStorage.getString("ptype_cache", null)
                    }
                    if (!TextUtils.isEmpty(cachedPushType)) {
                        wasRegistered = true
                    }
                }
                val storage = PushStorage.getInstance(context)
                synchronized(storage) {
                    storage.putString("pid", registrationId)
                }
                synchronized(storage) {
                    storage.putString("ptype", pushType)
                }
                if (wasRegistered) {
                    ActivationHelper.reportReRegistration(
                        context,
                        pushType,
                        registrationId
                    )
                } else {
                    ActivationHelper.reportRegistration(
                        context,
                        pushType,
                        registrationId
                    )
                }
                // After reporting, force-activation mode activates directly; otherwise an upload
                // is requested.
                if (DeviceUtils.isForceActivationMode()) {
                    ActivationHelper.activate(context)
                } else {
                    SmpClientsUploader.requestUpload(context, true)
                }
            }
        }
    }

    /**
     * Delegates to isValidPushRequest with no extra checks.
     */
    fun checkPushRequest(context: Context?, pushType: String): Boolean {
        return isValidPushRequest(context, pushType)
    }

    @Synchronized
    fun isValidPushRequest(context: Context?, pushType: String): Boolean {
        // Only an HK/MO device in fcm-primary mode can be rejected. If it is already registered on
        // a different channel (for example stored "spp" and incoming "fcm"), the result is false
        // and the current registration is kept. Every other case returns true.
        if (isHkOrMoRegion && PushModeForHkAndMo.FCM_PRIMARY_MODE == PushSettings.getInstance()
                .getPushMode(context)
        ) {
            if (isRegistered(
                    context
                )
            ) {
                val currentPushType =
                    PushStorage.getInstance(context).pushType
                if (pushType != currentPushType) {
                    SmpLog.info(
                        "e",
                        "push registration success but not valid request : already registered to $currentPushType. keep the current"
                    )
                    return false
                }
            }
            return true
        }
        return true
    }

    /**
     * Picks a switch by region: China uses the spp switch, HK/MO follows whichever only-mode is
     * set, and all other regions use the fcm switch. HK/MO in any other mode gives false without
     * switching.
     */
    fun unregisterPush(context: Context?): Boolean {
        val ready: Boolean
        synchronized(this) {
            ready = if (DeviceUtils.isChina()) {
                ReminderUtils2.switchToSppIfNeeded(context)
            } else if (isHkOrMoRegion) {
                val pushMode =
                    PushSettings.getInstance().getPushMode(context)
                if (PushModeForHkAndMo.FCM_ONLY_MODE == pushMode) {
                    FcmRegistrar.switchToFcmIfNeeded(
                        context
                    )
                } else if (PushModeForHkAndMo.SPP_ONLY_MODE == pushMode) {
                    ReminderUtils2.switchToSppIfNeeded(
                        context
                    )
                } else {
                    false
                }
            } else {
                FcmRegistrar.switchToFcmIfNeeded(context)
            }
            // When the chosen switch returns false, including HK/MO outside the only-modes,
            // FcmRegistrar.updateToken is called instead. The method still returns false.
            if (!ready) {
                FcmRegistrar.updateToken(context)
            }
        }
        return ready
    }
}
