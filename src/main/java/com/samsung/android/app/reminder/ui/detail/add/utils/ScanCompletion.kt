/*
 * Forwards a scanned file's Uri and path to the given completion callback unchanged.
 */
package com.samsung.android.app.reminder.ui.detail.add.utils

import android.net.Uri

fun notifyScanCompleted(onScanCompleted: (Uri, String?) -> Unit, uri: Uri, filePath: String) {
    onScanCompleted(uri, filePath)
}
