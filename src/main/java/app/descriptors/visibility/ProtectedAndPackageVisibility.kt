/*
 * Defines a combined protected-and-package visibility that ranks like PackageVisibility except
 * that it cannot be ordered against Internal; it displays as protected and normalizes to
 * Protected.
 */
package app.descriptors.visibility

import kotlin.reflect.jvm.internal.impl.descriptors.Visibilities
import kotlin.reflect.jvm.internal.impl.descriptors.Visibility

object ProtectedAndPackageVisibility : Visibility("protected_and_package", true) {
    override fun compareTo(visibility: Visibility): Int? {
        if (this == visibility) return 0
        // Returning null tells callers the two visibilities cannot be ordered, so Internal never
        // falls through to the -1 branch.
        if (visibility === Visibilities.Internal.INSTANCE) return null
        val map = Visibilities.INSTANCE
        return when (visibility) {
            Visibilities.Private.INSTANCE, Visibilities.PrivateToThis.INSTANCE -> 1
            else -> -1
        }
    }

    override fun getInternalDisplayName() = "protected/*protected and package*/"

    override fun normalize(): Visibility = Visibilities.Protected.INSTANCE
}
