/*
 * Reads per-widget display settings and turns them into values the widget renderers use: color
 * mode, background alpha, display names, dark-text choice and a blur style. Color mode and alpha
 * come from an underscore-joined string in widget_settings, keyed by widget id and indexed by
 * WidgetConfig ordinals. Category and space names come from common preferences and the reminder
 * repository. shouldUseDarkText chains getResolvedColorMode into isDarkTextApplicable.
 */
package com.samsung.android.app.reminder.remote.widget.utils

import android.app.WallpaperManager
import android.content.Context
import android.provider.Settings
import android.text.TextUtils
import android.view.SemBlurInfo
import android.widget.ImageView
import app.log2.AppLogger
import app.pref.PrefsUtils
import app.reminder.dispatch2.PrefsIntReader
import repository.ReminderRepository
import app.sync.GarroVoUtils
import app.util4.ExceptionLog
import com.samsung.android.app.reminder.remote.common.WidgetConstants.WidgetConfig
import com.samsung.android.app.reminder.ui.repository.RepositoryHolder
import settings2.SettingsHelper
import semcompat.semSetBlurInfo

object WidgetSettingUtils {

    private const val LOG_TAG: String = "WidgetSettingUtils"
    private const val WIDGET_PREFERENCE: String = "widget_settings"

    @JvmStatic
    fun getColorMode(context: Context, id: Long): Int {
        val settingValue = context.getSharedPreferences(WIDGET_PREFERENCE, Context.MODE_PRIVATE).getString(id.toString(), null)
        if (settingValue != null) {
            val valueList = settingValue.split("_")
            return try {
                valueList[WidgetConfig.COLOR_MODE.ordinal].toInt()
            } catch (exception: Exception) {
                AppLogger.logInfo(LOG_TAG, "WidgetConfig parsing error : ColorMode")
                2
            }
        }
        return 2
    }

    @JvmStatic
    fun getResolvedColorMode(id: Int, context: Context): Int {
        val mode = getColorMode(context, id.toLong())
        // Only mode 2 is resolved, from the app configuration's uiMode: masked with 48, a value of
        // 32 gives 1 and anything else 0.
        return if (mode == 2) {
            val nightMode = context.applicationContext.resources.configuration.uiMode and 48
            if (nightMode == 32) 1 else 0
        } else {
            mode
        }
    }

    @JvmStatic
    fun getWidgetAlpha(id: Int, context: Context): Int {
        val settingValue = context.getSharedPreferences(WIDGET_PREFERENCE, Context.MODE_PRIVATE).getString(id.toString(), null)
        if (settingValue == null) {
            return 0
        }
        val alpha = try {
            settingValue.split("_")[WidgetConfig.ALPHA_VALUE.ordinal].toInt()
        } catch (exception: Exception) {
            AppLogger.logInfo(LOG_TAG, "WidgetConfig parsing error : WidgetAlpha")
            return 0
        }
        // Alpha snaps to three levels: 0 stays 0, anything below 50 (negatives included) becomes
        // 35, and 50 or more becomes 70.
        return when {
            alpha == 0 -> alpha
            alpha < 50 -> 35
            else -> 70
        }
    }

    @JvmStatic
    fun getSpaceDisplayName(
        context: Context,
        categoryType: Int,
        spaceId: String?,
        widgetId: Int,
        isShort: Boolean
    ): String {
        // The holder is read back after forEach and stays null unless the consumer fills it.
        val spaceNameHolder = arrayOfNulls<String>(1)
        var resolvedCategoryType = categoryType
        // Category -1 means a named space; with no space id there is nothing to look up, so
        // category 0's names are used.
        if (resolvedCategoryType == -1 && TextUtils.isEmpty(spaceId)) {
            AppLogger.logInfo(LOG_TAG, "spaceId is empty")
            resolvedCategoryType = 0
        }
        if (resolvedCategoryType == -1) {
            (RepositoryHolder.INSTANCE.getReminderRepository() as ReminderRepository).getSpaceCategoriesByType(0, 1, 2)
                .forEach(CategoryPrefsConsumer(spaceId, spaceNameHolder, context, widgetId))
            return spaceNameHolder[0] ?: if (isShort) {
                context.getString(2131953101)
            } else {
                context.getString(2131954150)
            }
        }
        // Long forms of categories 1 to 4 format their short string into one shared template; 6
        // has a single form, and unknown values get one fallback string.
        return when (resolvedCategoryType) {
            0 -> if (isShort) {
                context.getString(2131953101)
            } else {
                context.getString(2131954150)
            }
            1 -> if (isShort) {
                context.getString(2131953993)
            } else {
                context.getString(2131953582, context.getString(2131953993))
            }
            2 -> if (isShort) {
                context.getString(2131951980)
            } else {
                context.getString(2131953582, context.getString(2131951980))
            }
            3 -> if (isShort) {
                context.getString(2131951976)
            } else {
                context.getString(2131953582, context.getString(2131951976))
            }
            4 -> if (isShort) {
                context.getString(2131953609)
            } else {
                context.getString(2131953582, context.getString(2131953609))
            }
            5 -> if (isShort) {
                context.getString(2131953608)
            } else {
                context.getString(2131954151)
            }
            6 -> context.getString(2131953603)
            1000 -> if (isShort) {
                context.getString(2131954052)
            } else {
                context.getString(2131953897)
            }
            else -> context.getString(2131951715)
        }
    }

    @JvmStatic
    fun getCategoryDisplayName(context: Context, id: Int, isShort: Boolean): String {
        val sharedPreferences = GarroVoUtils.getCommonPreferences(context)
        // The widget's source picks which stored pair applies, setting or cover, and both pairs
        // default to category 0 and an empty space id.
        val isSettingSource = WidgetUtils.isOneUiSpageSource(id, context)
        val coverCategory = PrefsIntReader.getIndexedInt("WidgetCoverCategory", id, sharedPreferences, 0)
        val settingCategory = PrefsIntReader.getIndexedInt("WidgetSettingCategory", id, sharedPreferences, 0)
        val role = if (isSettingSource) settingCategory else coverCategory
        val coverSpaceId = PrefsUtils.getIndexedString("WidgetCoverSpaceId", id, sharedPreferences, "")
        val settingSpaceId = PrefsUtils.getIndexedString("WidgetSettingSpaceId", id, sharedPreferences, "")
        return getSpaceDisplayName(context, role, if (isSettingSource) settingSpaceId else coverSpaceId, id, isShort)
    }

    @JvmStatic
    fun shouldUseDarkText(widgetId: Int, context: Context): Boolean {
        val colorMode = getResolvedColorMode(widgetId, context)
        val sharedPrefs = GarroVoUtils.getCommonPreferences(context)
        return isDarkTextApplicable(context, colorMode, sharedPrefs.getBoolean("WidgetSettingBackground$widgetId", true))
    }

    @JvmStatic
    fun isDarkTextApplicable(context: Context, colorMode: Int, z: Boolean): Boolean {
        // With a background, dark text is used only for resolved color mode 0; without one it
        // follows the system dark-font settings.
        if (z) {
            return colorMode == 0
        }
        // If wallpaper is unsupported, or the check throws, the dark font mode must be above 0;
        // otherwise need_dark_font must equal 1.
        val wallpaperSupported = try {
            WallpaperManager.getInstance(context).isWallpaperSupported
        } catch (exception: Exception) {
            ExceptionLog.logException(exception, "WallpaperManager is not supported:", LOG_TAG)
            false
        }
        if (!wallpaperSupported) {
            if (SettingsHelper.reader.getDarkFontMode(context.contentResolver) <= 0) {
                return false
            }
        } else if (Settings.System.getInt(context.contentResolver, "need_dark_font", 0) != 1) {
            return false
        }
        return true
    }

    @JvmStatic
    fun applyBlurStyle(imageView: ImageView, isDarkText: Boolean) {
        // Only the color curve preset differs between dark and light text; invalidate makes the
        // view redraw with the new blur info.
        val builder = SemBlurInfo.Builder(2)
        if (isDarkText) {
            builder.setColorCurvePreset(136)
        } else {
            builder.setColorCurvePreset(133)
        }
        imageView.semSetBlurInfo(builder.build())
        imageView.invalidate()
    }
}
