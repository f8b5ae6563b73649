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
import androidx.glance.appwidget.Q0_2
import androidx.glance.appwidget.i0_2
import com.samsung.android.app.reminder.remote.widget.home.ReminderWidgetItem
import com.samsung.glance.appwidget.support.utils.AppWidgetSizeCache
import com.samsung.glance.appwidget.support.utils.AppWidgetSizeHelper

/**
 * Big complication widget. Its composable helpers register restart lambdas so that each piece can
 * recompose on its own.
 */
class BigComplicationWidget : GlanceAppWidget() {

    override suspend fun provideGlance(context: Context, id: GlanceId) {
        // The cached sizes are cleared before every widget is built, so one widget never measures
        // itself with another widget's values.
        AppWidgetSizeCache.lastWidgetId = 0
        AppWidgetSizeCache.fontSizes = emptyMap()
        AppWidgetSizeCache.paddingSizes = emptyMap()
        i0_2.a(
            androidx.compose.runtime.internal.composableLambdaInstance(-825554663, true, BigComplicationContent(AppWidgetSizeHelper(context, id), this)),
        )
    }

    override suspend fun providePreview(context: Context, widgetCategory: Int) {
        i0_2.a(
            androidx.compose.runtime.internal.composableLambdaInstance(1920822407, true, BigComplicationPreviewContent(context, this)),
        )
    }

    fun renderHeader(context: Context, title: String?, categoryName: String?, dimens: AppWidgetSizeHelper, composer: Composer?, changed: Int) {
        val p4 = composer as Composer
        p4.startRestartGroup(1571849657)
        // Each argument holds its own two-bit slot: 4/2 for context, 32/16 for the title, 256/128
        // for the category, and 2048/1024 for dimens.
        val dirty = (if (p4.changedInstance(context)) 4 else 2) or
            changed or
            (if (p4.changed(title)) 32 else 16) or
            (if (p4.changed(categoryName)) 256 else 128) or
            (if (p4.changedInstance(dimens)) 2048 else 1024)
        // Skip when no argument changed and recomposition may be skipped
        if (dirty and 0x493 == 1170 && p4.skipping) {
            p4.skipToGroupEnd()
        } else {
            androidx.glance.layout.Column(GlanceModifier.fillMaxSize().padding(horizontal = (dimens.getFontLevelSize(14)).dp), 1, 1, androidx.compose.runtime.internal.composableLambda(p4, 1877816067, true, HeaderContentLambda(title, context, dimens, categoryName)), p4, 3072, 0, )
        }
        // The restart scope replays this call with the same arguments when it is invalidated.
        val scope = p4.endRestartGroup()
        if (scope != null) {
            scope.updateScope(RenderHeaderUpdate(this, context, title, categoryName, dimens, changed))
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
        if (dirty and 0x493 == 1170 && p5.skipping) {
            p5.skipToGroupEnd()
        } else {
            // The third status flag marks a reminder that is drawn dimmed
            val entity = reminder.statusFlags[2] == '1'
            androidx.glance.layout.Row(Q0_2.a(GlanceModifier.fillMaxWidth(), if (entity) 0.38F else 1.0F), 0, 1, androidx.compose.runtime.internal.composableLambda(p5, 2105623074, true, ReminderRowContent(entity, context, dimens, reminder, itemsCount)), p5, 3072, 0, )
        }
        val scope = p5.endRestartGroup()
        if (scope != null) {
            scope.updateScope(RenderItemUpdate(this, context, reminder, itemsCount, dimens, changed))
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
        val dirty = changed or
            (if (p8.changedInstance(context)) 4 else 2) or
            (if (p8.changedInstance(reminders)) 32 else 16) or
            (if (p8.changed(categoryTitle)) 256 else 128) or
            (if (p8.changedInstance(dimens)) 2048 else 1024) or
            (if (p8.changed(modifier)) 16384 else 8192) or
            (if (p8.changed(isShowNoReminderText)) 131072 else 65536) or
            (if (p8.changed(noReminderText)) 1048576 else 524288) or
            (if (p8.changedInstance(this)) 8388608 else 4194304)
        // 0x492493 masks the "changed" bit of all eight parameter slots. The value 4793490 means
        // every one of them is unchanged.
        if (0x492493 and dirty == 4793490 && app.ui.clicks.C()) {
            app.ui.clicks.T()
        } else {
            androidx.glance.layout.Box(modifier, null, androidx.compose.runtime.internal.composableLambda(p8, -842648633, true, ComplicationBlockLambda(isShowNoReminderText, this, context, categoryTitle, noReminderText, dimens, reminders)), p8, (dirty shr 12) and 0xe or 0x180, 2, )
        }
        val scope = p8.endRestartGroup()
        if (scope != null) {
            scope.updateScope(RenderContentUpdate(this, context, reminders, categoryTitle, dimens, modifier, isShowNoReminderText, noReminderText, changed))
        }
    }
}
