/*
 * Groups the string identifiers of linked entity card types under a marker annotation.
 */
package com.samsung.android.app.reminder.data.sync.graph.linkedentities

/**
 * SOURCE retention drops the annotation after compilation, so it only documents where these values
 * are expected.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class LinkedEntityType
{
    companion object
    {
        // The values share one prefix and differ only in a trailing index from 0 to 6.
        const val CALL: String = "com.samsung.android.app.reminder:card/0"
        const val WEB_URL: String = "com.samsung.android.app.reminder:card/1"
        const val ALBUM_CARD: String = "com.samsung.android.app.reminder:card/2"
        const val MESSAGE_CARD: String = "com.samsung.android.app.reminder:card/3"
        const val NOTES_CARD: String = "com.samsung.android.app.reminder:card/4"
        const val RADIO_CARD: String = "com.samsung.android.app.reminder:card/5"
        const val VIDEO_CARD: String = "com.samsung.android.app.reminder:card/6"
    }
}
