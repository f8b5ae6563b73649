package com.samsung.glance.appwidget.support.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * Runs a composable block on a Composer that the caller holds explicitly (code written in the
 * compiled form of Compose: lambda classes taking (Composer, Int) and functions taking a composer
 * and change flags). A composable lambda is compiled to a function of (Composer, Int), so the block
 * is invoked with that composer and the given change flags (0: no parameter known to be unchanged).
 */
@Suppress("UNCHECKED_CAST")
fun Composer.runComposable(changed: Int = 0, content: @Composable () -> Unit) {
    (content as (Composer, Int) -> Unit).invoke(this, changed)
}

/** Same as [runComposable] for a composable block that returns a value (a composable modifier). */
@Suppress("UNCHECKED_CAST")
fun <T> Composer.composeValue(changed: Int = 0, content: @Composable () -> T): T {
    return (content as (Composer, Int) -> T).invoke(this, changed)
}
