/*
 * Decides whether a reminder's text, joined with its space name, matches every search keyword,
 * returning the pair's first value on a full match and null otherwise.
 */
package com.samsung.android.app.reminder.room.dao

import java.text.Normalizer
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

class ReminderTextMatcher(
    val spaceName: ConcurrentHashMap<String, out Any>,
    val delimiter: Regex,
    val query: Array<String>,
) : (Any?) -> Any? {
    override fun invoke(pair: Any?): Any? {
        pair as StringPair

        // A space with no entry in the map falls back to a default instead of failing.
        val name = spaceName[pair.first] ?: ""
        val text = Normalizer.normalize(pair.second + " " + name, Normalizer.Form.NFKC)
            .lowercase(Locale.getDefault())

        val parts = delimiter.split(text).toTypedArray()

        query.forEach { keyword ->
            val lower = keyword.lowercase(Locale.getDefault())
            when {
                // A keyword passes if it is a substring of the text, or if it equals two adjacent
                // split parts joined: parts [buy, milk] match keyword "buymilk".
                text.contains(lower, false) -> return@forEach
                // Any single keyword that fails ends the search with null.
                parts.size <= 1 || lower.isEmpty() -> return null

                (0 until parts.size - 1).none { index ->
                    lower.equals("${parts[index]}${parts[index + 1]}", true)
                } -> return null
            }
        }

        return pair.first
    }
}
