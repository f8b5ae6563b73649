package com.samsung.android.app.reminder.ui.quickadd

import android.content.Context

/** The text a screen reader announces when the template list appears: the list's own description. */
class TemplateItemsShownCallback : Function1<Any?, Any?> {
    override fun invoke(context: Any?): Any? = (context as Context).getString(2131953075)
}
