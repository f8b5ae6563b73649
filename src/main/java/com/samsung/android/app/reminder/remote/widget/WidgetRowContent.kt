package com.samsung.android.app.reminder.remote.widget

import android.content.Context
import androidx.glance.text.i_2
import com.samsung.glance.appwidget.support.utils.AppWidgetSizeHelper

/**
 * Row content: an icon sized to 69% of one column's height, a 6-unit spacer, then a string in
 * 16-level font at weight 400, at most 2 lines.
 */
internal class WidgetRowContent(
    val context: Context,
    private val dimensions: AppWidgetSizeHelper
) : (androidx.glance.layout.RowScope, androidx.compose.runtime.Composer, Int) -> Unit {
    override fun invoke(
        rowScope: androidx.glance.layout.RowScope,
        composer: androidx.compose.runtime.Composer,
        i: Int
    ) {
        androidx.glance.x_2.a(
            androidx.glance.a_2(
                2131231741
            ), "",
            androidx.glance.layout.u_2.e(dimensions.getColumnHeight(1) * 0.69f),
            0, null, composer, 48, 24
        )
        androidx.glance.layout.v_2.a(
            androidx.glance.layout.u_2.e(6), composer, 0, 0
        )
        androidx.glance.text.h_2.a(
            context.getString(2131954154), null,
            i_2(
                null, dimensions.getFontLevelSize(16), androidx.glance.text.c_2(400), null, null,
                androidx.glance.text.b_2("sec"), 4025
            ), 2, composer, 3072, 2
        )
    }
}
