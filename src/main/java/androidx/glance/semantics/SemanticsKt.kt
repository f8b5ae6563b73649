package androidx.glance.semantics

import androidx.glance.GlanceModifier

/** Adds an accessibility semantics configuration to this modifier chain. */
fun GlanceModifier.semantics(properties: SemanticsConfiguration.() -> Unit): GlanceModifier {
    val config = SemanticsConfiguration()
    // The builder runs before wrapping, so the modifier holds the filled configuration.
    properties(config)
    return this.then(SemanticsModifier(config))
}
