/*
 * Shared base of the Gear bundles: holds the outgoing messageId, maps request IDs to reply IDs,
 * and converts item colour codes to their string form and back.
 */
package com.samsung.android.app.reminder.gear.tizen.data.model

abstract class GearBaseBundle : JsonSerializable {

    var messageId: String? = null

    /**
     * Known request IDs map to fixed reply IDs, so "reminder-list-req" becomes
     * "reminder-list-rsp". Any other ID is returned unchanged.
     */
    fun transferMessageId(receivedId: String): String {
        var messageId = ""
        when (receivedId) {
            "reminder-space-category-req" -> messageId = "reminder-space-category-rsp"
            "reminder-image-req" -> messageId = "reminder-image-rsp"
            "reminder-list-req" -> messageId = "reminder-list-rsp"
            "reminder-synctime-req" -> messageId = "reminder-synctime-rsp"
            "reminder-gear-update-ind" -> messageId = "reminder-gear-update-ack"
            else -> messageId = receivedId
        }
        return messageId
    }

    /**
     * Codes 1 to 7 each have their own string. 0 and every other code share one, so 9 maps to the
     * same string as 0.
     */
    fun transferItemColor(colorCode: Int): String {
        return when (colorCode) {
            1 -> "FFE35D49"
            2 -> "FF3CA1FF"
            3 -> "FFFFC107"
            4 -> "FF96CE1F"
            5 -> "FF8C56E6"
            6 -> "FFFC9636"
            7 -> "FF4BB6C4"
            0 -> "FFFAFAFA"
            else -> "FFFAFAFA"
        }
    }

    /**
     * Inverse of the Int overload. An unknown or null string returns 0, so a round trip turns an
     * out-of-range code into 0.
     */
    fun transferItemColor(color: String?): Int {
        return when (color) {
            "FFE35D49" -> 1
            "FF3CA1FF" -> 2
            "FFFFC107" -> 3
            "FF96CE1F" -> 4
            "FF8C56E6" -> 5
            "FFFC9636" -> 6
            "FF4BB6C4" -> 7
            "FFFAFAFA" -> 0
            else -> 0
        }
    }

    companion object {
        private const val serialVersionUID = -8709775313361184801L
    }
}
