package app.descriptors.visibility

import kotlin.reflect.jvm.internal.impl.descriptors.Visibilities
import kotlin.reflect.jvm.internal.impl.descriptors.Visibility

object PackageVisibility : Visibility("package", false) {
    override fun compareTo(visibility: Visibility): Int? {
        if (this === visibility) return 0
        val map = Visibilities.INSTANCE
        // Any visibility other than the two private ones, including Public, Protected and
        // Internal, yields -1.
        return when (visibility) {
            Visibilities.Private.INSTANCE, Visibilities.PrivateToThis.INSTANCE -> 1
            else -> -1
        }
    }

    override fun getInternalDisplayName() = "public/*package*/"

    override fun normalize(): Visibility = Visibilities.Protected.INSTANCE
}
