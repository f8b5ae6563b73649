/*
 * Holds keyed extras in insertion order, and equality, hash and text all come from that map alone.
 */
package viewmodel

import java.util.LinkedHashMap

abstract class CreationExtras {
    val extras = LinkedHashMap<Any?, Any?>()

    final override fun equals(other: Any?) = (other is CreationExtras && extras == other.extras)

    final override fun hashCode() = extras.hashCode()

    final override fun toString() = "CreationExtras(extras=$extras)"
}
