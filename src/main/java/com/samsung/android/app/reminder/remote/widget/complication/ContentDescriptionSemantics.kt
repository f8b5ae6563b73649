package com.samsung.android.app.reminder.remote.widget.complication

import androidx.glance.semantics.SemanticsPropertyReceiver
import androidx.glance.semantics.contentDescription

/**
 * Semantics block that sets the content description on the receiver; the cast means it must only
 * be applied to SemanticsPropertyReceiver receivers.
 */
class ContentDescriptionSemantics(@JvmField val contentDescription: String) : Function1<Any?, Any?> {
    override fun invoke(p0: Any?): Any? {
        p0 as SemanticsPropertyReceiver
        p0.contentDescription = contentDescription
        return Unit
    }
}
