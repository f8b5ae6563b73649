/*
 * Mutable holder pairing a ringtone's optional URI and title with an integer position.
 */
package com.samsung.android.app.calendar.commonnotificationtype.data

import android.net.Uri

class RingtoneData {
    var uri: Uri?
    var title: String?
    var position: Int

    constructor(uri: Uri?, title: String?, position: Int) {
        this.uri = uri
        this.title = title
        this.position = position
    }
}
