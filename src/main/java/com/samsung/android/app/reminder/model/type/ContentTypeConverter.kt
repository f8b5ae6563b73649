/*
 * Converts between Contents.ContentsType and Int: toInteger returns 1 for any type, and
 * toContentsType returns a new ContentsType.
 */
package com.samsung.android.app.reminder.model.type

object ContentTypeConverter {
    @JvmStatic
    fun toInteger(type: Contents.ContentsType): Int {
        return 1
    }

    @JvmStatic
    fun toContentsType(contentType: Int): Contents.ContentsType {
        return Contents.ContentsType()
    }
}
