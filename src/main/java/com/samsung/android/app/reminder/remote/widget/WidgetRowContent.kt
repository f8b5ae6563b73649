/*
 * Draws one row made of an image, a 6 dp gap and a text of up to two lines, with sizes taken from
 * AppWidgetSizeHelper.
 */
package com.samsung.android.app.reminder.remote.widget

import androidx.compose.ui.unit.dp
import androidx.glance.layout.size
import androidx.glance.text.TextStyle
import android.content.Context
import com.samsung.glance.appwidget.support.utils.AppWidgetSizeHelper
import com.samsung.glance.appwidget.support.utils.runComposable
import com.samsung.android.app.reminder.remote.widget.home.fontWeightOf
import androidx.compose.ui.unit.sp

internal class WidgetRowContent(
    val context: Context,
    private val dimensions: AppWidgetSizeHelper
) : (androidx.glance.layout.RowScope, androidx.compose.runtime.Composer, Int) -> Unit {
    override fun invoke(
        rowScope: androidx.glance.layout.RowScope,
        composer: androidx.compose.runtime.Composer,
        i: Int
    ) {
        // The image is 0.69 of getColumnHeight(1) in dp, so a column height of 40 gives 27.6 dp;
        // its content description is empty.
        composer.runComposable { androidx.glance.Image(androidx.glance.ImageProvider(2131231741), "", androidx.glance.GlanceModifier.size((dimensions.getColumnHeight(1) * 0.69f).dp)) }
        composer.runComposable { androidx.glance.layout.Spacer(androidx.glance.GlanceModifier.size(6.dp)) }
        // Text size follows font level 16, with weight 400.
        composer.runComposable { androidx.glance.text.Text(context.getString(2131954154), style = TextStyle(
                fontSize = dimensions.getFontLevelSize(16).sp, fontWeight = fontWeightOf(400),
                fontFamily = androidx.glance.text.FontFamily("sec")
            ), maxLines = 2) }
    }
}
