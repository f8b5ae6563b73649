package com.samsung.glance.appwidget.support.utils.sizepolicy

import android.util.SizeF

import com.samsung.glance.appwidget.support.utils.SizeClassKey

/** Class used to build the size dp range map of a [SizePolicy] instance. */
internal class SizePolicySizeDpRangeMap(private val sizePolicy: SizePolicy) {

    /**
     * Returns a map containing each possible [SizeClassKey] mapped to a [Pair] of the [SizeF] for the lowest and highest
     * possible size in dp pixels associated with the given size class.
     */
    operator fun invoke(): Map<SizeClassKey, Pair<SizeF, SizeF>> {
        // Lower bounds are inclusive edges and upper bounds are the next edge minus one, so
        // neighbouring classes do not overlap. Keys 4, 16 and 32 instead reach xEdge3 itself, and
        // key 64 runs to xEdge3 and yEdge4. For example, with xEdge1 = 100 and xEdge2 = 200, key 2
        // spans widths 100 to 199.
        return mapOf(
            SizeClassKey(1) to Pair(
                SizeF(sizePolicy.xEdge0, sizePolicy.yEdge0),
                SizeF(sizePolicy.xEdge1 - 1, sizePolicy.yEdge1 - 1),
            ),
            SizeClassKey(2) to Pair(
                SizeF(sizePolicy.xEdge1, sizePolicy.yEdge0),
                SizeF(sizePolicy.xEdge2 - 1, sizePolicy.yEdge1 - 1),
            ),
            SizeClassKey(8) to Pair(
                SizeF(sizePolicy.xEdge1, sizePolicy.yEdge1),
                SizeF(sizePolicy.xEdge2 - 1, sizePolicy.yEdge2 - 1),
            ),
            SizeClassKey(4) to Pair(
                SizeF(sizePolicy.xEdge2, sizePolicy.yEdge0),
                SizeF(sizePolicy.xEdge3, sizePolicy.yEdge1 - 1),
            ),
            SizeClassKey(16) to Pair(
                SizeF(sizePolicy.xEdge2, sizePolicy.yEdge1),
                SizeF(sizePolicy.xEdge3, sizePolicy.yEdge2 - 1),
            ),
            SizeClassKey(32) to Pair(
                SizeF(sizePolicy.xEdge2, sizePolicy.yEdge2),
                SizeF(sizePolicy.xEdge3, sizePolicy.yEdge3 - 1),
            ),
            SizeClassKey(64) to Pair(
                SizeF(sizePolicy.xEdge2, sizePolicy.yEdge3),
                SizeF(sizePolicy.xEdge3, sizePolicy.yEdge4),
            ),
        )
    }
}
