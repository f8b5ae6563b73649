/*
 * A Glance app widget for the big reminder complication, with the composable pieces that draw it.
 * provideGlance and providePreview hand content objects to provideContent, and those objects call
 * renderContent. renderContent lays out a Box and delegates to ComplicationBlockLambda, while
 * renderHeader and renderItem draw the title column and one reminder row. Each render method opens
 * a restart group and builds a dirty mask of changed arguments. It skips when none changed and the
 * composer allows it, then registers a restart lambda built from the same arguments.
 */
package com.samsung.android.app.reminder.remote.widget.complication

import androidx.compose.ui.unit.dp
import androidx.glance.layout.padding
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import android.content.Context
import androidx.compose.runtime.Composer
import androidx.glance.GlanceId
import androidx.glance.GlanceModifier
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.provideContent
import androidx.compose.runtime.currentComposer
import androidx.glance.layout.Alignment
import com.samsung.glance.appwidget.support.utils.alpha
import com.samsung.glance.appwidget.support.utils.runComposable
import com.samsung.android.app.reminder.remote.widget.home.ReminderWidgetItem
import com.samsung.glance.appwidget.support.utils.AppWidgetSizeCache
import com.samsung.glance.appwidget.support.utils.AppWidgetSizeHelper

class BigComplicationWidget : GlanceAppWidget() {

    override suspend fun provideGlance(context: Context, id: GlanceId) {
        // The shared size cache is reset before each composition starts; the preview path does the
        // same.
        AppWidgetSizeCache.lastWidgetId = 0
        AppWidgetSizeCache.fontSizes = emptyMap()
        AppWidgetSizeCache.paddingSizes = emptyMap()
        provideContent {
            BigComplicationContent(AppWidgetSizeHelper(context, id), this@BigComplicationWidget).invoke(currentComposer, 0)
        }
    }

    /**
     * Preview content reads cached data through BigComplicationPreviewContent rather than the
     * widget's stored state.
     */
    suspend fun providePreview(context: Context, widgetCategory: Int) {
        provideContent {
            BigComplicationPreviewContent(context, this@BigComplicationWidget).invoke(currentComposer, 0)
        }
    }

    fun renderHeader(context: Context, title: String?, categoryName: String?, dimens: AppWidgetSizeHelper, composer: Composer?, changed: Int) {
        val p4 = composer as Composer
        p4.startRestartGroup(1571849657)
        // Each argument adds one of two bits, the higher bit when it changed and the lower when it
        // did not, and the caller's changed flags are ORed in. With all four arguments unchanged,
        // dirty is 2|16|128|1024 = 1170, which the mask 0x493 leaves intact. A changed title adds
        // 32 instead of 16, giving 1154, so the group recomposes.
        val dirty = (if (p4.changedInstance(context)) 4 else 2) or
            changed or
            (if (p4.changed(title)) 32 else 16) or
            (if (p4.changed(categoryName)) 256 else 128) or
            (if (p4.changedInstance(dimens)) 2048 else 1024)
        // Skip when no argument changed and recomposition may be skipped
        if (dirty and 0x493 == 1170 && p4.skipping) {
            p4.skipToGroupEnd()
        } else {
            // A null title or category name becomes an empty string, and the horizontal padding is
            // the level 14 font size taken as dp.
            p4.runComposable { androidx.glance.layout.Column(GlanceModifier.fillMaxSize().padding(horizontal = (dimens.getFontLevelSize(14)).dp), Alignment.CenterVertically, Alignment.CenterHorizontally) { ComplicationTextContent(title ?: "", context, dimens, categoryName ?: "").invoke(this, currentComposer, 0) } }
        }
        val scope = p4.endRestartGroup()
        // A non-null scope gets a lambda so this group can be recomposed on its own with the same
        // arguments and the original changed flags.
        if (scope != null) {
            scope.updateScope { c, i -> ComplicationTextLambda(this, context, title, categoryName, dimens, changed).invoke(c, i) }
        }
    }

    fun renderItem(context: Context, reminder: ReminderWidgetItem, itemsCount: Int, dimens: AppWidgetSizeHelper, composer: Composer?, changed: Int) {
        val p5 = composer as Composer
        p5.startRestartGroup(-103163898)
        val dirty = (if (p5.changedInstance(context)) 4 else 2) or
            changed or
            (if (p5.changedInstance(reminder)) 32 else 16) or
            (if (p5.changed(itemsCount)) 256 else 128) or
            (if (p5.changedInstance(dimens)) 2048 else 1024)
        // This is the same mask test as in renderHeader, applied to context, reminder, itemsCount
        // and dimens.
        if (dirty and 0x493 == 1170 && p5.skipping) {
            p5.skipToGroupEnd()
        } else {
            // The third status flag marks a reminder that is drawn dimmed
            val entity = (reminder.booleanValue ?: "00000000000000")[2] == '1'
            // A null booleanValue falls back to all zeros, so the row is not dimmed. A non-null
            // value must have at least three characters. A value whose third character is '1'
            // gives alpha 0.38, and true is passed on to ReminderRowContent, which draws the row
            // as marked.
            p5.runComposable { androidx.glance.layout.Row(GlanceModifier.fillMaxWidth().alpha(if (entity) 0.38F else 1.0F), Alignment.Start, Alignment.CenterVertically) { ReminderRowContent(entity, context, dimens, reminder, itemsCount).invoke(this, currentComposer, 0) } }
        }
        val scope = p5.endRestartGroup()
        if (scope != null) {
            scope.updateScope { c, i -> ComplicationIndexedLambda(this, context, reminder, itemsCount, dimens, changed).invoke(c, i) }
        }
    }

    fun renderContent(
        context: Context,
        reminders: List<ReminderWidgetItem>,
        categoryTitle: String?,
        dimens: AppWidgetSizeHelper,
        modifier: GlanceModifier,
        isShowNoReminderText: Boolean,
        noReminderText: String?,
        composer: Composer?,
        changed: Int,
    ) {
        val p8 = composer as Composer
        p8.startRestartGroup(-1804701975)
        // The eight arguments fill bit pairs from bits 1–2 up to bits 22–23. Context, reminders,
        // dimens and the widget itself are compared by identity, so a freshly parsed list always
        // counts as changed.
        val dirty = changed or
            (if (p8.changedInstance(context)) 4 else 2) or
            (if (p8.changedInstance(reminders)) 32 else 16) or
            (if (p8.changed(categoryTitle)) 256 else 128) or
            (if (p8.changedInstance(dimens)) 2048 else 1024) or
            (if (p8.changed(modifier)) 16384 else 8192) or
            (if (p8.changed(isShowNoReminderText)) 131072 else 65536) or
            (if (p8.changed(noReminderText)) 1048576 else 524288) or
            (if (p8.changedInstance(this)) 8388608 else 4194304)
        // The mask 0x492493 keeps every unchanged bit plus bit 0. The result equals 4793490
        // (0x492492) only when all eight arguments report unchanged and bit 0 is clear.
        if (0x492493 and dirty == 4793490 && p8.skipping) {
            p8.skipToGroupEnd()
        } else {
            // The Box takes its modifier from the caller; in live content that modifier carries
            // the click action.
            p8.runComposable { androidx.glance.layout.Box(modifier) { ComplicationBlockLambda(isShowNoReminderText, this@BigComplicationWidget, context, categoryTitle, noReminderText, dimens, reminders).invoke(currentComposer, 0) } }
        }
        val scope = p8.endRestartGroup()
        // The restart lambda reuses the original changed flags, not the computed dirty mask.
        if (scope != null) {
            scope.updateScope { c, i -> ComplicationContentLambda(this, context, reminders, categoryTitle, dimens, modifier, isShowNoReminderText, noReminderText, changed).invoke(c, i) }
        }
    }
}
