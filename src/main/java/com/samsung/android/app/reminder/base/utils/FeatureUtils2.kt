package com.samsung.android.app.reminder.base.utils

import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.hardware.display.DisplayManager
import android.os.Build
import android.os.SemSystemProperties
import android.os.UserHandle
import android.os.UserManager
import android.provider.Settings
import android.text.TextUtils
import com.samsung.android.feature.SemFloatingFeature
import app.log2.ActivityUtils2 as ActivityUtils
import com.samsung.android.app.reminder.base.utils.LogUtils
import app.log2.PackageUtils
import feature.FeatureChecker
import app.system.props.SystemPropertyReader
import semcompat.SemCompat
import semcompat.semGetSemUserInfo

/**
 * Feature and region checks. Several results are cached in the nullable fields below, where null
 * means not yet computed; a cached value is never refreshed for the life of the process.
 */
object FeatureUtils2 {
    private val TAG = "FeatureUtils"
    private val WIFI_ONLY = "wifi-only"
    private val FEATURE_SAMSUNG_EXPERIENCE_MOBILE_LITE = "com.samsung.feature.samsung_experience_mobile_lite"
    private val VALUE_SEP_LITE = "sep_lite"
    private val FEATURE_3D_SURFACE_TRANSITIONS_GRID = "SEC_FLOATING_FEATURE_GRAPHICS_SUPPORT_3D_SURFACE_TRANSITION_FLAG"
    private val LEGACY_THEME = "High_contrast_theme"
    private val CUR_THEME_PACKAGE = "current_sec_active_themepackage"
    private val MIN_VERSION_OF_SIDESYNC_FEATURE = 2903
    private val MIN_RUNTIME_VERSION_OF_SHOW_RATE_APP_PROMPT = 3501

    @JvmField
    val vzwVppSalesCodes = arrayOf("VZW", "VPP")

    @JvmField
    val semPlatformAtLeast170500: Boolean = SemCompat.SEM_PLATFORM_INT >= 170500
    @JvmField
    val semPlatformAtLeast180000: Boolean = SemCompat.SEM_PLATFORM_INT >= 180000
    @JvmField
    var sIsTabletUi: Boolean = false
    @JvmField
    var sIsVzwOrVppSalesCode: Boolean? = null
    @JvmField
    var sIsVzwSalesCode: Boolean? = null
    @JvmField
    var sIsSemVersionAtLeast2903: Boolean? = null
    @JvmField
    var sCachedFeatureEnabled: Boolean? = null
    @JvmField
    var sIsDigitalLegacyMode: Boolean? = null
    @JvmField
    var sIsSepLiteModel: Boolean? = null

    /**
     * Checks whether the device is configured with the VZW sales code.
     * @return true if the device is configured with the VZW sales code or the cached flag is true.
     */
    @JvmStatic
    fun isVzwSalesCode(): Boolean {
        // A cached value wins; otherwise the sales code is compared exactly and case-sensitively,
        // so "vzw" does not match.
        val result = sIsVzwSalesCode ?: // if cache value is valid, use cached value.
        ("VZW" == SemSystemProperties.getSalesCode())

        if (sIsVzwSalesCode == null) { // The cached value must not have been set.
            sIsVzwSalesCode = result
        }

        return result
    }

    /**
     * Checks whether the device is a WIFI-only model.
     * @return true if the device is a Wifi only model, otherwise false.
     */
    @JvmStatic
    fun isWifiOnlyCarrier(): Boolean {
        return WIFI_ONLY.equals(SemSystemProperties.get("ro.carrier"), ignoreCase = true)
    }

    /**
     * Checks whether master sync is enabled and the digital legacy mode is off.
     * @return true if data to sync is enabled, false otherwise.
     */
    @JvmStatic
    fun isSyncEnabled(context: Context): Boolean {
        return ContentResolver.getMasterSyncAutomatically() && !isDigitalLegacyMode(context)
    }

    /**
     * Checks whether the country code of the device is China.
     * @return true if the device is a China model, otherwise false.
     */
    @JvmStatic
    fun isChina(): Boolean {
        return "China".equals(SemSystemProperties.getCountryCode(), ignoreCase = true)
    }

    /**
     * Checks whether any display has the 0x20000 flag set.
     * @param context context to get the display service from.
     * @return true if such a display was found.
     */
    @JvmStatic
    fun isOnPresentationDisplay(context: Context?): Boolean {
        if (context == null) {
            return false
        }

        val displayManager = context.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
        for (display in displayManager.displays) {
            // This only tests the bit flag; any one display carrying it is enough.
            if (display.flags and 0x20000 != 0) {
                return true
            }
        }

        return false
    }

    /**
     * Checks whether the user has enabled the digital legacy mode.
     *
     * @param context application context.
     * @return the true(enabled) false(disabled).
     */
    @JvmStatic
    fun isDigitalLegacyMode(context: Context?): Boolean {
        try {
            if (null == sIsDigitalLegacyMode) {
                // With no context and nothing cached, this returns false without caching, so a
                // later call with a context still does the lookup.
                val isDigitalLegacyMode = context ?: return false
                val userManager = isDigitalLegacyMode.getSystemService(UserManager::class.java)
                val userInfo = userManager
                    .semGetSemUserInfo(SemCompat.semGetMyUserId())
                sIsDigitalLegacyMode =
                    if (null != userInfo) userInfo.hasFlags(16777216) else null
            }
        } catch (e: NoSuchMethodError) {
            LogUtils.logWarn(TAG, "isDigitalLegacyMode $e")
            sIsDigitalLegacyMode = false
        } catch (e: Exception) {
            LogUtils.logWarn(TAG, "isDigitalLegacyMode $e")
            sIsDigitalLegacyMode = false
        }

        // If the user info lookup returned null, the cache stays null and false is returned, so a
        // later call does the lookup again.
        return sIsDigitalLegacyMode ?: false
    }

    /**
     * Checks whether the user is using the High Contrast Theme.
     *
     * @param context application context.
     * @return the true(high contrast theme) false(other theme).
     */
    @JvmStatic
    fun isHighContrastTheme(context: Context): Boolean {
        val themePackage = Settings.System.getString(context.contentResolver,
            CUR_THEME_PACKAGE)
        return themePackage != null && themePackage.contains(LEGACY_THEME)
    }

    @JvmStatic
    fun isJapan(): Boolean {
        val result = "JP".equals(SemSystemProperties.getCountryIso(), ignoreCase = true)

        return result
    }

    // Cached result of the feature check.
    @JvmStatic
    fun isFeatureEnabled(): Boolean {
        if (sCachedFeatureEnabled == null) {
            // Computed once; a later change in the checker's answer is not seen.
            sCachedFeatureEnabled = FeatureChecker.isEnabled()
        }
        return sCachedFeatureEnabled!!
    }

    @JvmStatic
    fun isKorea(): Boolean {
        return "KOREA".equals(SemSystemProperties.getCountryCode(), ignoreCase = true)
                || "KR".equals(SemSystemProperties.getCountryCode(), ignoreCase = true)
    }

    @JvmStatic
    fun isPhoneActivityAvailable(context: Context): Boolean {
        return !isTabletBuild() && ActivityUtils.isActivityAvailable(context)
    }

    @JvmStatic
    fun isInMultiWindowMode(context: Context?): Boolean {
        return context is Activity && context.isInMultiWindowMode
    }

    /**
     * Checks whether the sales code is one of the VZW or VPP sales codes.
     * The result is cached.
     */
    @JvmStatic
    fun isVzwOrVppSalesCode(): Boolean {
        if (sIsVzwOrVppSalesCode == null) {
            // The cache is set to false first so the loop only has to flip it to true on an exact
            // match with VZW or VPP.
            sIsVzwOrVppSalesCode = false
            val salesCode = SemSystemProperties.getSalesCode()
            for (code in vzwVppSalesCodes) {
                if (code == salesCode) {
                    sIsVzwOrVppSalesCode = true
                    break
                }
            }
        }
        return sIsVzwOrVppSalesCode!!
    }

    /**
     * Checks whether a theme package is currently applied.
     */
    @JvmStatic
    fun isThemeApplied(context: Context): Boolean {
        return !TextUtils.isEmpty(Settings.System.getString(context.contentResolver,
            CUR_THEME_PACKAGE))
    }

    /**
     * Outside China, returns true if the Google services packages are missing.
     * Otherwise returns whether the device is a Wifi only model.
     */
    @JvmStatic
    fun isGoogleServiceUnavailable(context: Context?): Boolean {
        // A missing package is never checked inside China. Outside China, lacking either package
        // is enough for true; otherwise the wifi-only carrier check decides.
        if (!isChina() && (!PackageUtils.isPackageInstalled(context, "com.google.android.gms")
                    || !PackageUtils.isPackageInstalled(context, "com.google.android.gsf"))) {
            return true
        }
        return isWifiOnlyCarrier()
    }

    @JvmStatic
    fun isRussia(): Boolean {
        val result = "RU".equals(SemSystemProperties.getCountryIso(), ignoreCase = true)

        return result
    }

    @JvmStatic
    fun isSepLite(context: Context?): Boolean {
        // Without a context and without a cached value, false is returned and nothing is cached,
        // so a later call with a context can still compute it.
        if (context == null && null == sIsSepLiteModel) {
            LogUtils.logError(TAG, "Context and sIsSepLiteModel both null, return false")
            return false
        }

        if (null == sIsSepLiteModel) {
            val sem = SemFloatingFeature.getInstance()
            val seplite = sem.getString("SEC_FLOATING_FEATURE_COMMON_CONFIG_SEP_CATEGORY")
            val pm = context?.packageManager
            val feature = context != null && pm != null && pm.hasSystemFeature(
                FEATURE_SAMSUNG_EXPERIENCE_MOBILE_LITE)
            // An explicit "sep_lite" value decides. The package feature flag is consulted only
            // when the floating feature string is empty.
            val isLite = (VALUE_SEP_LITE == seplite) || (seplite.isEmpty() && feature)
            sIsSepLiteModel = isLite
        }

        return sIsSepLiteModel == true
    }

    @JvmStatic
    fun isWelnetixSupported(): Boolean {
        val feature = SemFloatingFeature.getInstance()
        return feature.getBoolean("SEC_FLOATING_FEATURE_COMMON_SUPPORT_WELNETIX")
    }

    /**
     * Checks whether 3d surface transitions grid is enabled.
     *
     * @return Returns true if 3d surface transitions grid is enabled.
     */
    @JvmStatic
    fun is3dSurfaceTransitionSupported(): Boolean {
        val feature = SemFloatingFeature.getInstance()
        return feature.getBoolean(FEATURE_3D_SURFACE_TRANSITIONS_GRID)
    }

    @JvmStatic
    fun isFeatureAllowedNotLegacy(context: Context): Boolean {
        return ReminderSyncUtils.isSignInAppAvailable(context) && !isDigitalLegacyMode(context)
    }

    /**
     * Checks whether the SEM version is at least 2903.
     */
    @JvmStatic
    fun isSemVersionAtLeast2903(): Boolean {
        return SemCompat.SEM_INT >= MIN_VERSION_OF_SIDESYNC_FEATURE
    }

    @JvmStatic
    fun isSemVersionAtLeast3501(): Boolean {
        return SemCompat.SEM_INT >= MIN_RUNTIME_VERSION_OF_SHOW_RATE_APP_PROMPT
    }

    /**
     * Checks whether the SEM version is at least 2903 (cached) and the tablet UI is used.
     * @return true if both conditions hold.
     */
    @JvmStatic
    fun isSemTabletUi(context: Context?): Boolean {
        if (sIsSemVersionAtLeast2903 == null) {
            // Any exception while reading the version counts as "not at least 2903" and is cached
            // that way.
            sIsSemVersionAtLeast2903 = try {
                isSemVersionAtLeast2903()
            } catch (t: Exception) {
                false
            }
        }

        // Only the version check is cached; the tablet UI part is evaluated again on every call.
        return (sIsSemVersionAtLeast2903!! && context != null && isTabletUi(context))
    }

    /**
     * Checks the region and semantic search support of the device.
     **/
    @JvmStatic
    fun isSupportedForCurrentRegion(context: Context): Boolean {
        // China passes only when the PDI check is on. The language check applies only from
        // platform 180000 upward.
        return (!isChina() || FeatureUtils.isPdiOn(context))
                && FeatureUtils.isSemanticSearchVersionSupported()
                && FeatureUtils.isSupportedSemanticSearch(context)
                && (!semPlatformAtLeast180000 || FeatureUtils.isSupportedSemanticSearchLanguage(context))
    }

    /**
     * Reads the tablet flag from the resources.
     */
    @JvmStatic
    fun hasTabletResource(context: Context): Boolean {
        return context.resources
            .getBoolean(2131034129)
    }

    /**
     * Checks whether the build characteristics contain "tablet".
     * @return true if the device is the tablet
     */
    @JvmStatic
    fun isTabletBuild(): Boolean {
        return SystemPropertyReader().getProperty("ro.build.characteristics").contains("tablet")
    }

    @JvmStatic
    fun isTabletUi(context: Context?): Boolean {
        if (context == null) {
            LogUtils.logWarn(TAG, "[isTabletUI] context is null")
            return false
        }

        // The resource flag wins. Otherwise a smallest width of 600dp or more counts as tablet UI.
        return hasTabletResource(context) ||
                context.resources.configuration.smallestScreenWidthDp >= 600
    }

    @JvmStatic
    fun updateTabletState(context: Context): Boolean {
        // Stores the result in the shared field as well as returning it.
        sIsTabletUi = isTabletUi(context) && ActivityUtils.isActivityAvailable(context)
        return sIsTabletUi
    }

    /**
     * The tablet UI state of the last updateTabletState call; false before any screen measured it.
     */
    @JvmStatic
    fun isTablet(): Boolean {
        return sIsTabletUi
    }

    /**
     * Measures the tablet UI state again for this context and returns it.
     */
    @JvmStatic
    fun isTablet(context: Context?): Boolean {
        if (context == null) {
            return sIsTabletUi
        }
        return updateTabletState(context)
    }

    /**
     * Whether the screen last measured was a tablet-sized one (the list keeps its side navigation).
     */
    @JvmStatic
    val isLargeScreen: Boolean
        get() = sIsTabletUi

    /**
     * Split detail (list and detail side by side) needs the tablet UI and a window at least 600dp
     * wide; a narrow multi-window on a tablet shows one pane.
     */
    @JvmStatic
    fun isSplitDetailSupported(context: Context?): Boolean {
        if (context == null) {
            return false
        }
        return isTablet(context) && context.resources.configuration.screenWidthDp >= 600
    }

    /**
     * Back goes to the detail pane first wherever the split detail is shown.
     */
    @JvmStatic
    fun isSplitBackSupported(context: Context?): Boolean {
        return isSplitDetailSupported(context)
    }

    /**
     * Devices without a cellular radio (wifi-only carrier).
     */
    @JvmStatic
    fun isWifiOnly(): Boolean {
        return isWifiOnlyCarrier()
    }

    /**
     * Chinese builds call Wi-Fi "WLAN" in their texts.
     */
    @JvmStatic
    fun usesWlan(): Boolean {
        return isChina()
    }

    /**
     * Models on which the call log is never asked for: devices without telephony have no calls to
     * read.
     */
    @JvmStatic
    fun isRestrictedModel(): Boolean {
        return isWifiOnlyCarrier()
    }

    /**
     * Pop-over windows are a feature of the maker's window manager: supported where the framework's
     * ActivityOptions has semSetPopOverOptions.
     */
    @JvmStatic
    fun isPopOverSupported(): Boolean {
        if (sIsPopOverSupported == null) {
            sIsPopOverSupported = android.app.ActivityOptions::class.java.methods.any { it.name == "semSetPopOverOptions" }
        }
        return sIsPopOverSupported!!
    }

    private var sIsPopOverSupported: Boolean? = null

    /** Screens opened from a pop-over stay pop-overs, whatever started the flow. */
    @JvmStatic
    fun isPopOverForced(context: Context?): Boolean {
        return isPopOverSupported() && context is Activity && ui.popover.PopOverUtils.isActivityInPopOver(context)
    }

    /** A large device: a tablet build. */
    @JvmStatic
    fun isLargeDevice(): Boolean {
        return isTabletBuild()
    }

    /** A large screen for this context: the tablet UI (resource flag or smallest width 600dp). */
    @JvmStatic
    fun isLargeScreen(context: Context?): Boolean {
        return isTabletUi(context)
    }

    /** Korean models show holidays as an "exclude holidays" switch. */
    @JvmStatic
    fun isHolidaySwitchModel(): Boolean {
        return isKorea()
    }

    /** Japan shows holidays the same way, as an "exclude holidays" switch. */
    @JvmStatic
    fun isHolidaySwitchRegion(): Boolean {
        return isJapan()
    }

    /** Chinese models show holidays as a "skip holiday" option (the legal holiday calendar). */
    @JvmStatic
    fun isSkipHolidayModel(): Boolean {
        return isChina()
    }

    /** A region without a holiday calendar of its own (none of Korea, China, Japan). */
    @JvmStatic
    fun isOtherRegion(): Boolean {
        return !isKorea() && !isChina() && !isJapan()
    }

    /** The phone layout (not the tablet UI) is in use for this context. */
    @JvmStatic
    fun shouldShowOnPhone(context: Context?): Boolean {
        return !isTabletUi(context)
    }

    /**
     * The device runs in the maker's easy (simple) mode: the system setting easy_mode_switch reads
     * 0 there and 1 in the standard mode.
     */
    @JvmStatic
    fun isSimpleMode(): Boolean {
        val context = appcontext.AppContextHolder.getContext() ?: return false
        return Settings.System.getInt(context.contentResolver, "easy_mode_switch", 1) == 0
    }

    /**
     * Location can't be used for this user: the device has no location feature, or a policy forbids
     * sharing or configuring it.
     */
    @JvmStatic
    fun isLocationRestricted(context: Context?): Boolean {
        if (context == null) {
            return false
        }
        if (!context.packageManager.hasSystemFeature(android.content.pm.PackageManager.FEATURE_LOCATION)) {
            return true
        }
        val userManager = context.getSystemService(UserManager::class.java) ?: return false
        return userManager.hasUserRestriction(UserManager.DISALLOW_SHARE_LOCATION)
                || userManager.hasUserRestriction(UserManager.DISALLOW_CONFIG_LOCATION)
    }

    /**
     * The "delete old completed reminders" setting: it works on the local database only
     * (DeleteOldCompletedUtils), so every device offers it.
     */
    @JvmStatic
    fun isDeleteOldCompletedSupported(): Boolean {
        return true
    }

    /**
     * Microsoft To Do (graph) sync can be offered: as for the other syncs, not to a digital legacy
     * user.
     */
    @JvmStatic
    fun isGarroVoSupported(context: Context): Boolean {
        return !isDigitalLegacyMode(context)
    }

    /** Carrier cloud sync (the VZW/VPP carrier's cloud) replaces the maker's cloud sync title. */
    @JvmStatic
    fun isCarrierCloudSync(): Boolean {
        return isVzwOrVppSalesCode()
    }

    /**
     * The maker's cloud storage (quota) notifications of sync: not on a carrier cloud sync device
     * (VZW/VPP), where the carrier's cloud replaces the maker's.
     */
    @JvmStatic
    fun canShowSyncNotification(): Boolean {
        return !isCarrierCloudSync()
    }
}
