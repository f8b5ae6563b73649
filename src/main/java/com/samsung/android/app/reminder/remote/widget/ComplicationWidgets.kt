/*
 * Builds the content of complication widgets as Glance layouts. Each one is a Box that fills the
 * widget and renders a composable it gets from a helper, which it runs with the current composer.
 * ComplicationContent centers the root content, and ComplicationContentAlt aligns the title
 * content to the end. PermissionComplicationContent adds padding based on size, a tap that
 * broadcasts to the large or small complication receiver, and an empty semantics block around the
 * themed content. All three take their sizes from the AppWidgetSizeHelper they are given.
 */
package com.samsung.android.app.reminder.remote.widget

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.currentComposer
import androidx.glance.GlanceModifier
import androidx.glance.action.clickable
import androidx.glance.appwidget.action.actionSendBroadcast
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.padding
import androidx.glance.semantics.SemanticsPropertyReceiver
import androidx.glance.semantics.semantics
import androidx.compose.ui.unit.dp
import com.samsung.android.app.reminder.remote.widget.complication.BigComplicationWidgetReceiver
import com.samsung.android.app.reminder.remote.widget.complication.SmallComplicationWidgetReceiver
import com.samsung.glance.appwidget.support.utils.AppWidgetSizeHelper

object ComplicationWidgets {
    @JvmStatic
    @Composable
    fun ComplicationContent(context: Context, sizeHelper: AppWidgetSizeHelper) {
        Box(modifier = GlanceModifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            // The helper returns a composable, which is run directly with currentComposer so that
            // it renders as this Box's child.
            WidgetRootContent(context, sizeHelper).invoke(currentComposer, 0)
        }
    }

    @JvmStatic
    @Composable
    fun PermissionComplicationContent(context: Context, isLarge: Boolean, sizeHelper: AppWidgetSizeHelper) {
        // The horizontal padding is the size helper's level 3 value, read as dp.
        val paddedModifier = GlanceModifier.fillMaxSize().padding(horizontal = sizeHelper.getPaddingForLevel(3).dp)

        // A tap broadcasts the permission click action to the receiver of the matching complication size
        val intent = Intent(context, if (isLarge) {
            BigComplicationWidgetReceiver::class.java
        } else {
            SmallComplicationWidgetReceiver::class.java
        })
        // The action string is the only thing that marks this broadcast as a permission tap, since
        // the intent carries no extras.
        intent.action = "action_click_permission_widget"
        val clickableModifier = paddedModifier.clickable(actionSendBroadcast(intent))

        // remember keeps one empty lambda across recompositions, so semantics gets the same
        // instance each time and sets no properties.
        val semanticsProperties: SemanticsPropertyReceiver.() -> Unit = remember { {} }

        Box(modifier = clickableModifier.semantics(semanticsProperties)) {
            ThemedWidgetContent(isLarge, context, sizeHelper).invoke(currentComposer, 0)
        }
    }

    @JvmStatic
    @Composable
    fun ComplicationContentAlt(context: Context, sizeHelper: AppWidgetSizeHelper) {
        Box(modifier = GlanceModifier.fillMaxSize(), contentAlignment = Alignment.CenterEnd) {
            ReminderWidgetTitleContent(context, sizeHelper).invoke(currentComposer, 0)
        }
    }
}
