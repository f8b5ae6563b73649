package app.descriptors.visibility

import kotlin.reflect.jvm.internal.impl.descriptors.B0_2
import kotlin.reflect.jvm.internal.impl.descriptors.C0_2
import kotlin.reflect.jvm.internal.impl.descriptors.w0_2
import kotlin.reflect.jvm.internal.impl.descriptors.x0_2
import kotlin.reflect.jvm.internal.impl.descriptors.y0

object PackageVisibility : C0_2("package", false) {
    /**
     * Returns 0 for itself, 1 for w0_2.c or x0_2.c, and -1 for anything else.
     */
    override fun a(visibility: C0_2): Int? {
        if (this === visibility) return 0
        val map = B0_2.a
        return when (visibility) {
            w0_2.c, x0_2.c -> 1
            else -> -1
        }
    }

    /**
     * Used as the display string for this visibility.
     */
    override fun b() = "public/*package*/"

    override fun c(): C0_2 = y0.c
}
