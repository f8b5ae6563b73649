/*
 * Draws one row with a centred box whose content comes from MediumSectionContentCompose. When the
 * fourth character of itemData.flag4 is '1', an untinted image sized unreadIconSize follows the
 * box.
 */
package com.samsung.android.app.reminder.remote.widget.home

import androidx.compose.ui.unit.dp
import androidx.glance.layout.size
import androidx.glance.layout.wrapContentSize

class MediumSectionContent(
    val actions: ReminderWidget,
    val itemData: ReminderWidgetItem,
    val dimens: ReminderWidgetParams,
    val showIcon: Boolean
) : re.q_2 {

    override fun invoke(receiver: Any?, composerArg: Any?, changed: Any?): Any? {
        val scope = receiver as androidx.glance.layout.RowScope
        val composer = composerArg as androidx.compose.runtime.Composer

        val wrappedModifier = (scope as androidx.glance.layout.RowScope).a(androidx.glance.GlanceModifier.wrapContentSize())
        // The content is wrapped as a tracked composable lambda keyed to this call site, which
        // lets Compose reuse it across recompositions.
        val mediumContent = androidx.compose.runtime.internal.composableLambda(composer, 320252563, true, MediumSectionContentCompose(
                actions,
                itemData,
                dimens,
                showIcon
            ))
        androidx.glance.layout.Box(wrappedModifier, androidx.glance.layout.Alignment.Center, mediumContent, composer, 384, 0)
        // flag4 must be at least four characters long, and any character other than '1' at index 3
        // leaves the image out.
        val unreadFlag = itemData.flag4[3]
        if (unreadFlag == '1') {
            androidx.glance.Image(androidx.glance.ImageProvider(2131232185), "", androidx.glance.GlanceModifier.size(dimens.unreadIconSize.dp), 0, null, composer, 48, 24)
        }
        return Unit
    }
}
