/*
 * Four distinct Int codes, 1 through 4, each named for a read permission.
 */
package com.samsung.android.app.sdk.deepsky.contribution

object ShortcutPermission {
    const val READ_SMS = 0x01
    const val READ_CALENDAR = 0x02
    const val READ_CONTACTS = 0x03
    const val READ_EXTERNAL_STORAGE = 0x04
}
