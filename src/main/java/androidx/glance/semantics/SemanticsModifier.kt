/*
 * Wraps a SemanticsConfiguration as a GlanceModifier element. Its equality, hash code and string
 * form all come only from that configuration.
 */
package androidx.glance.semantics

import androidx.glance.GlanceModifier

internal class SemanticsModifier(val configuration: SemanticsConfiguration) : GlanceModifier.Element {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SemanticsModifier) return false

        if (configuration != other.configuration) return false

        return true
    }

    override fun hashCode(): Int {
        // Hashing the configuration alone keeps equal modifiers' hash codes consistent with
        // equals.
        return configuration.hashCode()
    }

    override fun toString(): String {
        return "SemanticsModifier(configuration=$configuration)"
    }
}
