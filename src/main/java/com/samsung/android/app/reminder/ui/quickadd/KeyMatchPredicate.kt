/*
 * Tells whether a QuickAddItem's filePath equals the captured key string; a null or other argument
 * fails the cast.
 */
package com.samsung.android.app.reminder.ui.quickadd

class KeyMatchPredicate(
    private val key: String,
) : Function1<Any?, Any?> {

    override fun invoke(value: Any?): Any? {
        val other = value as QuickAddItem
        return other.filePath == key
    }
}
