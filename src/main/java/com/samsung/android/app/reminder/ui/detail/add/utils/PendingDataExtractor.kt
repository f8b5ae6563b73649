/*
 * Reads the "pending_data" string extra from an Intent, or null when it is absent.
 */
package com.samsung.android.app.reminder.ui.detail.add.utils

import android.content.Intent

internal class PendingDataExtractor : (Intent) -> String? {
    override fun invoke(intent: Intent): String? = intent.getStringExtra("pending_data")
}
