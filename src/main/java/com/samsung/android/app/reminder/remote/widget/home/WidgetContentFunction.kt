/*
 * Draws the reminder widget's body as a function object the Compose runtime calls with a composer
 * and a change mask. It reads the host's options bundle and the Glance state, and saves the
 * resolved size and host type for this widget id. While the data is not loaded, it shows one
 * placeholder RemoteViews layout and returns. Otherwise it picks a colour set and a render mode,
 * then passes them with the dimensions and state into WidgetContentLambda, under a provider that
 * replaces the local context. The replaceable group opened before the loaded check is closed on
 * both paths, so the composer's groups stay balanced.
 */
package com.samsung.android.app.reminder.remote.widget.home

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.glance.layout.fillMaxSize
import android.content.Context
import android.os.Bundle
import android.widget.RemoteViews
import androidx.core.content.edit
import androidx.glance.GlanceId
import androidx.glance.appwidget.AppWidgetId
import app.log2.AppLogger
import color.ColorProvider
import color.provider.FixedColorProvider
import color.provider.ResourceColorProvider
import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.remote.widget.utils.ReminderWidgetUtils
import com.samsung.android.app.reminder.remote.widget.utils.WidgetUtils
import com.samsung.glance.appwidget.support.utils.AppWidgetOptionsHelper
import com.samsung.glance.appwidget.support.utils.SeslColorStyle
import com.samsung.glance.appwidget.support.utils.SeslHostTarget
import com.samsung.glance.appwidget.support.utils.SizeClassKey
import kotlin.jvm.internal.Ref
import theme.WidgetColors

/**
 * The three fields are set once at construction and read again on every invocation.
 */
class WidgetContentFunction(
    @JvmField val context: Context,
    @JvmField val appWidgetId: GlanceId,
    @JvmField val style: ReminderWidget
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        val y = composer as Composer
        // By Compose convention, low bits equal to 2 mean the caller reports no changed
        // parameters; if the composer is also skipping, the previous output is kept.
        if ((changed and 3) == 2 && y.skipping) {
            y.skipToGroupEnd()
            return
        }
        // Resolve widget configuration
        val appWidgetOptions = y.consume(androidx.glance.appwidget.F_2.a) as Bundle
        val hostSize = AppWidgetOptionsHelper.resolveWidgetMode(context, appWidgetOptions)

        // Load typeface
        val typeface = ReminderWidgetUtils.secTypeface

        val localContext: ProvidableCompositionLocal<*> = androidx.glance.LocalContext
        val widgetContext = ReminderWidgetUtils.getDefaultDisplayWindowContext(y.consume(localContext) as Context)
        // The integer id is needed for preference keys and logging; a GlanceId of any other type
        // throws ClassCastException here.
        val appWidgetId = (this.appWidgetId as AppWidgetId).appWidgetId

        // Read widget state
        y.startReplaceableGroup(-534706435)
        var widgetStateRaw = y.consume(androidx.glance.LocalState)
        y.endReplaceableGroup()
        // A missing or wrong-typed state does not stop rendering: the error log records its class
        // name, or null, and a default ReminderWidgetState is used instead.
        val widgetState = widgetStateRaw as? ReminderWidgetState
            ?: run {
                AppLogger.logError(
                    "ReminderWidget",
                    "State type mismatch: ${widgetStateRaw?.javaClass?.name}, using default"
                )
                ReminderWidgetState()
            }
        val widgetData = widgetState.widgetData
        val sizeKey = SizeClassKey.sizeKey

        // Map host size to internal widget size and store it per widget.
        val widgetSize = when (hostSize) {
            2 -> ListWidgetSize.SMALL
            8 -> ListWidgetSize.MEDIUM
            16 -> ListWidgetSize.LARGE
            32, 64 -> ListWidgetSize.EXTRA_LARGE
            else -> ListWidgetSize.LARGE
        }
        // The core-ktx edit helper defaults to apply, so this write is asynchronous and repeats on
        // every composition that reaches this point.
        widgetContext.getSharedPreferences(
            "common",
            Context.MODE_PRIVATE
        ).edit {
            putInt(("WidgetSize" + appWidgetId), widgetSize.ordinal)
        }

        val hostTypeRaw = AppWidgetOptionsHelper.getHostType(appWidgetOptions)
        val hostTarget = SeslHostTarget.hostTarget
        // Using the names in the log below, Cover (4) becomes 1 and LockAndAOD (2) becomes 2,
        // while Home, DexHome and unknown hosts all become 0.
        val widgetTargetType = when (hostTypeRaw) {
            4 -> 1
            2 -> 2
            else -> 0
        }
        WidgetUtils.saveWidgetHostType(widgetContext, appWidgetId, widgetTargetType)

        val colorStyles = SeslColorStyle.colorStyles
        // The widget is monotone only when the options carry semWidgetStyle 2; a missing key reads
        // as 1, which means not monotone.
        val monotoneUi = (if (appWidgetOptions.getInt("semWidgetStyle", 1) != 2) 1 else 2) == 2
        val hostTypeForLog = AppWidgetOptionsHelper.getHostType(appWidgetOptions)
        val hostTypeName = when (hostTypeForLog) {
            1 -> "Home"
            2 -> "LockAndAOD"
            4 -> "Cover"
            16 -> "DexHome"
            else -> "Unknown"
        }
        AppLogger.logInfo(
            "ReminderWidget",
            "provideGlance widgetId: $appWidgetId | hostType: $hostTypeName | isMonotone: $monotoneUi | $widgetData"
        )

        y.startReplaceGroup(-1129414289)
        val isLoaded = widgetData.isLoaded
        val isNightMode = widgetData.isNightMode
        var backgroundAlpha = widgetData.backgroundAlpha
        val showBackground = widgetData.showBackground
        // The placeholder layout depends on the style: the monotone layout comes first, then a
        // separate layout for hostSize 2, then the default one.
        if (!isLoaded) {
            androidx.glance.appwidget.c_2.b(
                RemoteViews(
                    widgetContext.packageName,
                    if (monotoneUi) 2131560234 else if (hostSize == 2) 2131560230 else 2131560229
                ),
                androidx.glance.GlanceModifier.fillMaxSize(),
                y,
                0,
                0
            )
            y.endReplaceGroup()
            return
        }
        y.endReplaceGroup()

        // Pick the color set and render mode for the theme and host style
        val colors = Ref.ObjectRef<WidgetColors>()
        val renderMode = Ref.IntRef()
        // Render modes are 3 for theme colours in monotone, 2 for theme colours, 1 for monotone
        // alone and 0 for neither; both monotone cases share ALTERNATE_STYLE.
        if (widgetData.useThemeColors) {
            if (monotoneUi) {
                renderMode.element = 3
                colors.element = WidgetStyles.ALTERNATE_STYLE
            } else {
                renderMode.element = 2
                if (!showBackground) {
                    // backgroundAlpha is a local copy, so clearing it here leaves widgetData
                    // unchanged.
                    backgroundAlpha = 0f
                }
                val palette = WidgetStyles.palette
                // Palette colours are resolved once against a context built for the stored night
                // mode and wrapped as fixed values.
                val themedContext = WidgetStyles.withNightMode(widgetContext, isNightMode)
                val titleColor = FixedColorProvider(palette.titleColor.getColor(themedContext))
                colors.element = if (showBackground) {
                    WidgetStyles.createStyle(
                        FixedColorProvider(
                            androidx.compose.ui.graphics.w.b(
                                backgroundAlpha,
                                palette.backgroundColor.getColor(themedContext)
                            )
                        ),
                        titleColor,
                        FixedColorProvider(palette.descriptionColor.getColor(themedContext)),
                        accentColor = palette.accentColor,
                        subTextColor = FixedColorProvider(palette.subTextColor.getColor(themedContext)),
                        checkBoxColor = FixedColorProvider(palette.checkBoxColor.getColor(themedContext)),
                        completedColor = FixedColorProvider(palette.completedColor.getColor(themedContext)),
                        buttonColor = FixedColorProvider(palette.buttonColor.getColor(themedContext)),
                        buttonTextColor = FixedColorProvider(palette.buttonTextColor.getColor(themedContext))
                    )
                } else {
                    // Without a background, the description, sub-text, check box and completed
                    // colours all reuse the title colour, and the background comes from a colour
                    // resource; accent and button colours still come from the palette.
                    WidgetStyles.createStyle(
                        ResourceColorProvider(2131101735),
                        titleColor,
                        titleColor,
                        accentColor = palette.accentColor,
                        subTextColor = titleColor,
                        checkBoxColor = titleColor,
                        completedColor = titleColor,
                        buttonColor = FixedColorProvider(palette.buttonColor.getColor(themedContext)),
                        buttonTextColor = FixedColorProvider(palette.buttonTextColor.getColor(themedContext))
                    )
                }
            }
        } else if (monotoneUi) {
            renderMode.element = 1
            colors.element = WidgetStyles.ALTERNATE_STYLE
        } else {
            renderMode.element = 0
            val themedContext = WidgetStyles.withNightMode(widgetContext, isNightMode)
            val background: ColorProvider = if (showBackground) {
                FixedColorProvider(
                    androidx.compose.ui.graphics.w.b(
                        backgroundAlpha,
                        WidgetStyles.palette.backgroundColor.getColor(themedContext)
                    )
                )
            } else {
                ResourceColorProvider(2131101735)
            }
            val titleColor = FixedColorProvider(WidgetStyles.palette.titleColor.getColor(themedContext))
            // The test is exact float equality: only backgroundAlpha 1.0f uses R.color.n1, and any
            // lower value such as 0.9f uses the other resource.
            val dividerColor = FixedColorProvider(
                androidx.compose.ui.graphics.y_2.b(
                    themedContext.getColor(
                        if (backgroundAlpha == 1.0f) {
                            R.color.n1
                        } else {
                            R.color.skip_reminder_64d9edff_light
                        }
                    )
                )
            )
            val iconColor = FixedColorProvider(
                androidx.compose.ui.graphics.y_2.b(themedContext.getColor(2131101759))
            )
            // Only the background, title, divider and icon colours are set here; Kotlin fills the
            // omitted slots with createStyle's parameter defaults.
            colors.element = WidgetStyles.createStyle(
                background,
                titleColor,
                dividerColor = dividerColor,
                iconColor = iconColor
            )
        }
        val dimensions = ReminderWidgetUtils.getWidgetDimensions(widgetContext, this.appWidgetId)
        // Content composed inside sees a freshly built display window context through the local
        // context, and the lambda receives every resolved value, including the int widget id and
        // the original GlanceId's dimensions.
        androidx.compose.runtime.CompositionLocalProvider(localContext.a(
                ReminderWidgetUtils.getDefaultDisplayWindowContext(y.consume(localContext) as Context)
            ), androidx.compose.runtime.internal.composableLambda(y, 1707187594, true, WidgetContentLambda(
                    colors,
                    renderMode,
                    style,
                    widgetContext,
                    dimensions,
                    hostSize,
                    widgetTargetType,
                    widgetState,
                    appWidgetId,
                    widgetData
                )), y, 56)
    }
}
