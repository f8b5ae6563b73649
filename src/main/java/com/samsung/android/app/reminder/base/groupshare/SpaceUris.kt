/*
 * Content URIs for the shared reminder item and reminder space providers, parsed once when the
 * object is first accessed.
 */
package com.samsung.android.app.reminder.base.groupshare

import android.net.Uri

object SpaceUris {
    val REMINDER_ITEM_URI: Uri = Uri.parse("content://com.samsung.android.mobileservice.social.share.reminder_item/YOUR_APP_ID/space")
    val REMINDER_SPACE_URI: Uri = Uri.parse("content://com.samsung.android.mobileservice.social.share.reminder_space/YOUR_APP_ID/space")
}
