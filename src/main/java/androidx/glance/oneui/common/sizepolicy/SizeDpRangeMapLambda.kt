/*
 * A no-argument function object that holds a SizePolicy. Its declared result maps each
 * SizeCategory to a pair of SizeF values.
 */
package androidx.glance.oneui.common.sizepolicy

import android.util.SizeF
import kotlin.jvm.internal.Lambda
import size.SizeCategory

/**
 * The 0 passed to Lambda is its arity, matching the no-parameter invoke.
 */
internal class SizeDpRangeMapLambda(
    private val sizePolicy: SizePolicy
) : Lambda<Map<SizeCategory, Pair<SizeF, SizeF>>>(0), () -> Map<SizeCategory, Pair<SizeF, SizeF>> {

    override fun invoke(): Map<SizeCategory, Pair<SizeF, SizeF>> {
        val lowerCategory = SizeCategory.DEFAULT
        val upperCategory = SizeCategory.DEFAULT
        // No range map is built here; this initializer always fails.
        throw NullPointerException()
    }
}
