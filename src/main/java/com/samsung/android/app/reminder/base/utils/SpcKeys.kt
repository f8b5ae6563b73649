package com.samsung.android.app.reminder.base.utils

import android.content.Context
import java.util.Optional

/**
 * The Samsung place-search (SPC) key of this app, as its credential gives it; a missing or empty
 * secret reads as absent.
 */
object SpcKeys {
    @JvmStatic
    fun readKey(context: Context, secret: String?): Optional<String> =
        Optional.ofNullable(secret).filter { it.isNotEmpty() }
}
