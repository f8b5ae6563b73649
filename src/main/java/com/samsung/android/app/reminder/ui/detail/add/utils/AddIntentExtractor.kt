/*
 * Reads the "add_intent" string from a Bundle, or null when it is absent.
 */
package com.samsung.android.app.reminder.ui.detail.add.utils

import android.os.Bundle

internal class AddIntentExtractor : (Bundle) -> String? {
    override fun invoke(data: Bundle): String? = data.getString("add_intent")
}
