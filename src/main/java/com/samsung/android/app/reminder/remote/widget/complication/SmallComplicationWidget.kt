/*
 * Shows a reminder count complication with a tap action and an accessibility description.
 * provideGlance resets the shared AppWidgetSizeCache, builds an AppWidgetSizeHelper and hands
 * composition to WidgetContentComposable, which reads the stored state and calls Content
 * (renderComplication on the JVM). Content builds a padded full-size clickable modifier, chooses
 * the click action by host type, attaches a remembered description and lays out a centered Column
 * holding BadgeCountContent. It follows the Compose restart-group protocol, so it skips itself
 * when no input changed and re-registers itself for recomposition.
 */
package com.samsung.android.app.reminder.remote.widget.complication

import androidx.compose.ui.unit.dp
import androidx.glance.layout.padding
import androidx.compose.runtime.Composer
import androidx.glance.layout.fillMaxSize
import android.content.Context
import android.os.Bundle
import androidx.glance.appwidget.LocalAppWidgetOptions
import androidx.glance.appwidget.SizeMode
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.provideContent
import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.remote.widget.utils.ReminderWidgetUtils
import com.samsung.android.app.reminder.remote.widget.utils.WidgetIntents
import com.samsung.glance.appwidget.support.utils.AppWidgetOptionsHelper
import com.samsung.glance.appwidget.support.utils.AppWidgetSizeCache
import com.samsung.glance.appwidget.support.utils.AppWidgetSizeHelper
import com.samsung.glance.appwidget.support.utils.SeslHostTarget
import com.samsung.glance.appwidget.support.utils.SeslPaddingLevel
import com.samsung.glance.appwidget.support.utils.composeValue
import com.samsung.glance.appwidget.support.utils.runComposable
import androidx.compose.runtime.currentComposer
import androidx.glance.action.clickable
import androidx.glance.layout.Alignment
import androidx.glance.semantics.SemanticsPropertyReceiver
import androidx.glance.semantics.semantics

class SmallComplicationWidget : GlanceAppWidget() {
    /**
     * Exact size mode makes Glance compose for the widget's actual size, which BadgeCountContent
     * reads through LocalSize to scale the badge.
     */
    override val sizeMode: SizeMode = SizeMode.Exact

    suspend fun g(context: Context, id: Int) {
        provideContent { ComplicationInitLambda(context, this@SmallComplicationWidget).invoke(currentComposer, 0) }
    }

    override suspend fun provideGlance(context: Context, glanceId: androidx.glance.GlanceId) {
        // The shared size cache is reset on every provideGlance call, before the
        // AppWidgetSizeHelper for this glanceId is constructed.
        AppWidgetSizeCache.lastWidgetId = 0
        AppWidgetSizeCache.fontSizes = emptyMap()
        AppWidgetSizeCache.paddingSizes = emptyMap()
        val widgetDimensions = AppWidgetSizeHelper(context, glanceId)
        provideContent {
            WidgetContentComposable(widgetDimensions, this@SmallComplicationWidget).invoke(currentComposer, 0)
        }
    }

    @JvmName("renderComplication")
    fun Content(
        context: Context,
        widgetId: Int,
        remindersNumber: Int,
        widgetDimensions: AppWidgetSizeHelper,
        currentState: Composer?,
        changed: Int,
        default: Int
    ) {
        var widgetId = widgetId
        val composer = currentState as Composer
        composer.startRestartGroup(1176195052)
        // Change flags of the parameters, used to decide whether this call can be skipped
        val contextFlags: Int =
            changed or (if (composer.changedInstance(context)) 4 else 2)
        // Bit 2 of default marks widgetId as defaulted. Its flags are then fixed at 0x30 and the
        // passed value is later replaced by 0; otherwise the composer is asked whether it changed.
        val widgetIdDefault = default and 2
        val widgetIdFlags = if (widgetIdDefault != 0) {
            contextFlags or 0x30
        } else {
            contextFlags or (if (composer.changed(widgetId)) 32 else 16)
        }
        val dirty = widgetIdFlags or
                (if (composer.changed(remindersNumber)) 256 else 128) or
                (if (composer.changedInstance(widgetDimensions)) 2048 else 1024) or (if (composer.changedInstance(this)
        ) 16384 else 8192)
        // Each parameter contributes its unchanged bit when the composer reports no change. With
        // changed = 36864 from WidgetContentComposable and nothing changed, dirty and 9363 gives 2
        // + 16 + 128 + 1024 + 8192 = 9362. The body is skipped only when that holds and the
        // composer is skipping.
        if ((dirty and 9363) != 9362 || !composer.skipping) {
            if (widgetIdDefault != 0) {
                widgetId = 0
            }
            val bundle = composer.consume(LocalAppWidgetOptions)
            val localContext = androidx.glance.LocalContext
            // The message is recomputed on every run but compared by value below, so the semantics
            // object is rebuilt only when this text changes.
            val message = (composer.consume(localContext) as Context).getString(R.string.widget_list_no_reminders) + ", " +
                    (composer.consume(localContext) as Context).resources.getQuantityString(
                        R.plurals.common_number_of_reminders,
                        remindersNumber, remindersNumber
                    )
            val hostType = AppWidgetOptionsHelper.getHostType(bundle)
            val hostTarget = SeslHostTarget.defaultValue
            val isHostType4 = hostType.value == 4
            val clickModifier = androidx.glance.GlanceModifier.fillMaxSize()
            val levelState = SeslPaddingLevel.levelScales
            val clickModifierSpacer = clickModifier.padding(horizontal = (widgetDimensions.getPaddingForLevel(3)).dp)
            val empty = androidx.compose.runtime.Composer.Empty

            // Host type 4 under the sub-display policy gets a remembered click lambda. Every other
            // case builds a WidgetIntents action on each run: the sublauncher action for host type
            // 4 and the configure-brief action otherwise.
            val modifier = if (isHostType4 && ReminderWidgetUtils.isSubDisplayPolicy) {
                composer.startReplaceGroup(1684570238)
                composer.startReplaceGroup(-1633490746)
                // The click action is rebuilt when the context instance changes or the widgetId
                // flag bits equal 32, which means a new widgetId. A defaulted widgetId sets 0x30,
                // which gives 48, not 32.
                val invalid = composer.changedInstance(context) or ((dirty and 0x70) == 32)
                var clickAction = composer.rememberedValue()
                if (invalid || clickAction === empty) {
                    clickAction = WidgetClickLambda(context, widgetId)
                    composer.updateRememberedValue(clickAction)
                }
                composer.endReplaceGroup()
                val clickable = composer.composeValue { clickModifierSpacer.clickable(clickAction as () -> Unit) }
                composer.startReplaceGroup(5004770)
                // The semantics block is kept under its own group and replaced only when the
                // message differs, so an unchanged description reuses the same
                // ContentDescriptionSemantics instance.
                val messageChanged = composer.changed(message)
                var semanticsProperties = composer.rememberedValue()
                if (messageChanged || semanticsProperties === empty) {
                    semanticsProperties = ContentDescriptionSemantics(message)
                    composer.updateRememberedValue(semanticsProperties)
                }
                composer.endReplaceGroup()
                val result = clickable.semantics(
                    semanticsProperties as SemanticsPropertyReceiver.() -> Unit
                )
                composer.endReplaceGroup()
                result
            } else {
                composer.startReplaceGroup(1684796290)
                val clickable = clickModifierSpacer.clickable(
                    if (isHostType4) {
                        WidgetIntents.createSublauncherAction(widgetId, context)
                    } else {
                        WidgetIntents.createConfigureBriefAction(widgetId, context)
                    }
                )
                composer.startReplaceGroup(5004770)
                val messageChanged = composer.changed(message)
                var semanticsProperties = composer.rememberedValue()
                if (messageChanged || semanticsProperties === empty) {
                    semanticsProperties = ContentDescriptionSemantics(message)
                    composer.updateRememberedValue(semanticsProperties)
                }
                composer.endReplaceGroup()
                val result = clickable.semantics(
                    semanticsProperties as SemanticsPropertyReceiver.() -> Unit
                )
                composer.endReplaceGroup()
                result
            }

            composer.runComposable { androidx.glance.layout.Column(modifier, Alignment.CenterVertically, Alignment.CenterHorizontally) { BadgeCountContent(remindersNumber, this@SmallComplicationWidget, widgetDimensions).invoke(this, currentComposer, 0) } }
        } else {
            composer.skipToGroupEnd()
        }
        // endRestartGroup returns a scope only when this call can be recomposed. That scope reruns
        // the content through a SizedComplicationLambda built from the same arguments and flags.
        val then = composer.endRestartGroup()
        if (then != null) {
            then.updateScope { c, i -> SizedComplicationLambda(
                this, context, widgetId, remindersNumber, widgetDimensions, changed, default
            ).invoke(c, i) }
        }
    }

}
