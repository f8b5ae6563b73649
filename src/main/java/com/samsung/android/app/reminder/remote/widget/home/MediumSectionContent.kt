package com.samsung.android.app.reminder.remote.widget.home

class MediumSectionContent(
    val actions: ReminderWidget,
    val itemData: ReminderWidgetItem,
    val dimens: ReminderWidgetParams,
    val showIcon: Boolean
) : re.q_2 {

    override fun invoke(receiver: Any?, composerArg: Any?, changed: Any?): Any? {
        val scope = receiver as androidx.glance.layout.s_2
        val composer = composerArg as androidx.compose.runtime.p_2

        val wrappedModifier = (scope as androidx.glance.layout.t_2).a(androidx.glance.layout.u_2.h())
        val mediumContent = androidx.compose.runtime.internal.g_2.c(
            320252563,
            MediumSectionContentCompose(
                actions,
                itemData,
                dimens,
                showIcon
            ),
            composer
        )
        // The main content fills the row's weighted space, so the unread icon after it stays at
        // the trailing edge.
        androidx.glance.layout.d_2.a(wrappedModifier, androidx.glance.layout.c_2.e, mediumContent, composer, 384, 0)
        // Character 3 of flag4 marks the unread state; flag4 needs at least four characters.
        val unreadFlag = itemData.flag4[3]
        if (unreadFlag == '1') {
            androidx.glance.x_2.a(
                androidx.glance.a_2(2131232185),
                "",
                androidx.glance.layout.u_2.e(dimens.unreadIconSize),
                0,
                null,
                composer,
                48,
                24
            )
        }
        return Unit
    }
}
