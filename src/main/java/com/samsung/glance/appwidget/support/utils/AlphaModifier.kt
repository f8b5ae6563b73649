package com.samsung.glance.appwidget.support.utils

import androidx.glance.GlanceModifier

/**
 * Opacity of a layout element (0 transparent .. 1 opaque), used to dim done reminders. The maker's
 * Glance fork draws it; public Glance 1.1.1 has no alpha for layouts, so its translator keeps the
 * element without applying it.
 */
class AlphaModifier(val alpha: Float) : GlanceModifier.Element

/** Adds an [AlphaModifier] with the given opacity. */
fun GlanceModifier.alpha(alpha: Float): GlanceModifier = this.then(AlphaModifier(alpha))
