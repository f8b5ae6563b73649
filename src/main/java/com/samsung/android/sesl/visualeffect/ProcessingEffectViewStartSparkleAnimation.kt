/*
 * Declares an internal suspending startSparkleAnimation extension on ProcessingEffectView.
 */
package com.samsung.android.sesl.visualeffect

internal suspend fun ProcessingEffectView.startSparkleAnimation() {
    throw NullPointerException()
}
