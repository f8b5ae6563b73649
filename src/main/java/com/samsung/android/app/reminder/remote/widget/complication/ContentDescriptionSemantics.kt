package com.samsung.android.app.reminder.remote.widget.complication

import androidx.glance.semantics.e_2
import androidx.glance.semantics.g_2
import re.l_2

/**
 * Semantics block that sets the content description on the receiver; the cast means it must only
 * be applied to g_2 receivers.
 */
class ContentDescriptionSemantics(@JvmField val contentDescription: String) : l_2<Any?, Any?> {
    override fun invoke(p0: Any?): Any? {
        p0 as g_2
        e_2.g(p0, contentDescription)
        return Unit
    }
}
