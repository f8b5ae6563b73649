package com.samsung.glance.appwidget.support.utils

/**
 * Splits a host key (see hostkey.getBitMask) into its colour style and section type: bit index
 * % 2 picks style 1 or 2, bit index / 2 picks section 1 (main) or 2 (sub). Keys that are not a
 * single bit give null.
 */
internal fun seslParseHostKey(hostKey: Int): Pair<SeslColorStyle, SeslSectionType>? {
    if (hostKey.countOneBits() != 1) {
        return null
    }
    val index = hostKey.countTrailingZeroBits()
    return SeslColorStyle(1 shl (index % 2)) to SeslSectionType(1 shl (index / 2))
}
