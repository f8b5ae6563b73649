/*
 * Draws the text of a small complication: an optional one-line bold title above a subtitle of up
 * to two lines. The class implements the (ColumnScope, Composer, Int) function type, so an
 * instance can be passed wherever Glance column content is expected. invoke hands its three
 * arguments to the private composable f inside p2.runComposable.
 */
package com.samsung.android.app.reminder.remote.widget.complication

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.glance.layout.ColumnScope
import androidx.glance.text.FontFamily
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import com.samsung.android.app.reminder.R
import com.samsung.glance.appwidget.support.utils.AppWidgetSizeHelper
import androidx.compose.ui.unit.sp
import com.samsung.android.app.reminder.remote.widget.home.fontWeightOf
import com.samsung.glance.appwidget.support.utils.runComposable

class ComplicationTextContent(
    val title: String,
    val context: Context,
    val sizes: AppWidgetSizeHelper,
    val subtitle: String
) : (ColumnScope, Composer, Int) -> Unit {
    @Composable
    private fun f(
        modifier: ColumnScope,
        composer: Composer,
        i: Int
    ) {
        // The conditional title sits in its own replace group, so showing or skipping it stays
        // separate from the subtitle in the composition.
        composer.startReplaceGroup(694977008)

        // A title equal to the default reminder widget title string is hidden, so only a custom
        // title gets a line.
        if (title != context.getString(R.string.widget_reminder_title)) {
            Text(
                text = title,
                style = TextStyle(
                    fontSize = sizes.getFontLevelSize(14).sp,
                    fontWeight = fontWeightOf(600),
                    fontFamily = FontFamily("sec")
                ),
                maxLines = 1,
            )
        }

        composer.endReplaceGroup()

        // The subtitle uses font level 16 at weight 400 against the title's level 14 at weight
        // 600.
        val textStyle = TextStyle(
            fontSize = sizes.getFontLevelSize(16).sp,
            fontWeight = fontWeightOf(400),
            fontFamily = FontFamily("sec")
        )

        Text(
            text = subtitle,
            style = textStyle,
            maxLines = 2
        )
    }

    override fun invoke(
        p1: ColumnScope,
        p2: Composer,
        p3: Int
    ) {
        p2.runComposable { f(
            p1,
            p2,
            p3
        ) }
    }
}
