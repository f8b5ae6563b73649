/*
 * Lays out the inside of the header row: a centered Box holding CategoryTitleContent, followed by
 * a trailing icon. The Box uses the modifier the row scope derives from a wrap-content modifier.
 * The icon is sized by state.iconSize in dp. isEditable is passed to the title content and also
 * decides whether the icon is tinted.
 */
package com.samsung.android.app.reminder.remote.widget.home

import androidx.compose.ui.unit.dp
import androidx.glance.layout.size
import androidx.glance.layout.wrapContentSize
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.glance.layout.RowScope

class WidgetRowContent(
    val callbacks: ReminderWidget,
    val state: ReminderWidgetParams,
    val title: String,
    val isEditable: Boolean
) : (RowScope, Composer, Int) -> Unit {

    override fun invoke(rowScope: RowScope, composer: Composer, changed: Int) {
        val fillModifier = androidx.glance.GlanceModifier.wrapContentSize()
        val weightedModifier = (rowScope as androidx.glance.layout.RowScope).a(fillModifier)
        val iconSize = state.iconSize
        // The same callbacks, state, title and isEditable are passed through to the title content.
        val content = androidx.compose.runtime.internal.composableLambda(composer, -688189469, true, CategoryTitleContent(callbacks, state, title, isEditable))
        androidx.glance.layout.Box(weightedModifier, androidx.glance.layout.Alignment.Center, content, composer, 384, 0)
        // Editable rows show the icon untinted; otherwise it is tinted with the theme color.
        if (isEditable) {
            val composerImpl = composer as ComposerImpl
            // Each branch opens a replace group with its own key, so toggling isEditable swaps the
            // icon instead of reusing the other branch's slots.
            composerImpl.startReplaceGroup(1649264163)
            androidx.glance.Image(androidx.glance.ImageProvider(2131231378), "", androidx.glance.GlanceModifier.size(iconSize.dp), 0, null, composerImpl, 48, 24)
            composerImpl.endReplaceGroup()
        } else {
            val composerImpl = composer as ComposerImpl
            composerImpl.startReplaceGroup(1649588454)
            val imageProvider = androidx.glance.ImageProvider(2131231378)
            val sizeModifier = androidx.glance.GlanceModifier.size(iconSize.dp)
            // The tint is read from the LocalColors composition local, so it follows whatever
            // color set is provided above this row.
            val tint = (composerImpl.consume(androidx.glance.LocalColors) as c1.a_2).r
            val tintParams = tint
            androidx.glance.Image(imageProvider, "", sizeModifier, 0, androidx.glance.ColorFilter.tint(tintParams), composerImpl, 32816, 8)
            composerImpl.endReplaceGroup()
        }
    }
}
