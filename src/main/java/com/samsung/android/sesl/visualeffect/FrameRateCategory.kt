/*
 * Three frame rate categories, ordered low, normal and high.
 */
package com.samsung.android.sesl.visualeffect

enum class FrameRateCategory {
    LOW,
    NORMAL,
    HIGH
}
