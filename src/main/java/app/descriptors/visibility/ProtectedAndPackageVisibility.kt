package app.descriptors.visibility

import kotlin.reflect.jvm.internal.impl.descriptors.B0_2
import kotlin.reflect.jvm.internal.impl.descriptors.C0_2
import kotlin.reflect.jvm.internal.impl.descriptors.t0_2
import kotlin.reflect.jvm.internal.impl.descriptors.w0_2
import kotlin.reflect.jvm.internal.impl.descriptors.x0_2
import kotlin.reflect.jvm.internal.impl.descriptors.y0

object ProtectedAndPackageVisibility : C0_2("protected_and_package", true) {
    override fun a(visibility: C0_2): Int? {
        // Unlike the package case, this uses equality rather than identity for the self check.
        if (this == visibility) return 0
        // Returns null for t0_2.c, meaning no ordering against it; every other non-matching value
        // gets -1 unless it is w0_2.c or x0_2.c.
        if (visibility === t0_2.c) return null
        val map = B0_2.a
        return when (visibility) {
            w0_2.c, x0_2.c -> 1
            else -> -1
        }
    }

    override fun b() = "protected/*protected and package*/"

    override fun c(): C0_2 = y0.c
}
