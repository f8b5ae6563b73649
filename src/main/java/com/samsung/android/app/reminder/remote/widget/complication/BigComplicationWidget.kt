package com.samsung.android.app.reminder.remote.widget.complication

import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.runtime.y_2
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
            androidx.compose.runtime.internal.f(
                BigComplicationContent(AppWidgetSizeHelper(context, id), this),
                -825554663,
                true,
            ),
        )
    }

    override suspend fun providePreview(context: Context, widgetCategory: Int) {
        i0_2.a(
            androidx.compose.runtime.internal.f(
                BigComplicationPreviewContent(context, this),
                1920822407,
                true,
            ),
        )
    }

    fun renderHeader(context: Context, title: String?, categoryName: String?, dimens: AppWidgetSizeHelper, composer: Composer?, changed: Int) {
        val p4 = composer as y_2
        p4.c0(1571849657)
        // Each argument holds its own two-bit slot: 4/2 for context, 32/16 for the title, 256/128
        // for the category, and 2048/1024 for dimens.
        val dirty = (if (p4.h(context)) 4 else 2) or
            changed or
            (if (p4.f(title)) 32 else 16) or
            (if (p4.f(categoryName)) 256 else 128) or
            (if (p4.h(dimens)) 2048 else 1024)
        // Skip when no argument changed and recomposition may be skipped
        if (dirty and 0x493 == 1170 && p4.C()) {
            p4.T()
        } else {
            androidx.glance.layout.e_2.a(
                androidx.glance.layout.p_2.c(
                    androidx.glance.layout.u_2.b(GlanceModifier),
                    dimens.getFontLevelSize(14),
                    0F,
                    2,
                ),
                1,
                1,
                androidx.compose.runtime.internal.g_2.c(
                    1877816067,
                    HeaderContentLambda(title, context, dimens, categoryName),
                    p4,
                ),
                p4,
                3072,
                0,
            )
        }
        // The restart scope replays this call with the same arguments when it is invalidated.
        val scope = p4.t()
        if (scope != null) {
            scope.d = RenderHeaderUpdate(this, context, title, categoryName, dimens, changed)
        }
    }

    fun renderItem(context: Context, reminder: ReminderWidgetItem, itemsCount: Int, dimens: AppWidgetSizeHelper, composer: Composer?, changed: Int) {
        val p5 = composer as y_2
        p5.c0(-103163898)
        val dirty = (if (p5.h(context)) 4 else 2) or
            changed or
            (if (p5.h(reminder)) 32 else 16) or
            (if (p5.d(itemsCount)) 256 else 128) or
            (if (p5.h(dimens)) 2048 else 1024)
        if (dirty and 0x493 == 1170 && p5.C()) {
            p5.T()
        } else {
            // The third status flag marks a reminder that is drawn dimmed
            val entity = reminder.statusFlags[2] == '1'
            androidx.glance.layout.r_2.a(
                Q0_2.a(androidx.glance.layout.u_2.c(GlanceModifier), if (entity) 0.38F else 1.0F),
                0,
                1,
                androidx.compose.runtime.internal.g_2.c(
                    2105623074,
                    ReminderRowContent(entity, context, dimens, reminder, itemsCount),
                    p5,
                ),
                p5,
                3072,
                0,
            )
        }
        val scope = p5.t()
        if (scope != null) {
            scope.d = RenderItemUpdate(this, context, reminder, itemsCount, dimens, changed)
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
        val p8 = composer as y_2
        p8.c0(-1804701975)
        val dirty = changed or
            (if (p8.h(context)) 4 else 2) or
            (if (p8.h(reminders)) 32 else 16) or
            (if (p8.f(categoryTitle)) 256 else 128) or
            (if (p8.h(dimens)) 2048 else 1024) or
            (if (p8.f(modifier)) 16384 else 8192) or
            (if (p8.g(isShowNoReminderText)) 131072 else 65536) or
            (if (p8.f(noReminderText)) 1048576 else 524288) or
            (if (p8.h(this)) 8388608 else 4194304)
        // 0x492493 masks the "changed" bit of all eight parameter slots. The value 4793490 means
        // every one of them is unchanged.
        if (0x492493 and dirty == 4793490 && app.ui.clicks.C()) {
            app.ui.clicks.T()
        } else {
            androidx.glance.layout.d_2.a(
                modifier,
                null,
                androidx.compose.runtime.internal.g_2.c(
                    -842648633,
                    ComplicationBlockLambda(isShowNoReminderText, this, context, categoryTitle, noReminderText, dimens, reminders),
                    p8,
                ),
                p8,
                (dirty shr 12) and 0xe or 0x180,
                2,
            )
        }
        val scope = p8.t()
        if (scope != null) {
            scope.d = RenderContentUpdate(this, context, reminders, categoryTitle, dimens, modifier, isShowNoReminderText, noReminderText, changed)
        }
    }
}
