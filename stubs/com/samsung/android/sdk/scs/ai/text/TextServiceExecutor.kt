// Stand-in for the maker's SCS text SDK class com.samsung.android.sdk.scs.ai.text.TextServiceExecutor: runs text
// requests (here the reminder place/state extraction) on the device's "com.samsung.android.scs" service. That service
// is not here: the extraction is done locally for plain English phrases that name arriving at or leaving home, work
// (office), school or the car ("when I get home", "after I arrive at work", "when I leave the office", "when I get out
// of the car"); other text has no answer (null). Callers check the feature first (FeatureChecker).
package com.samsung.android.sdk.scs.ai.text

import android.content.Context
import android.os.Bundle

class TextServiceExecutor(context: Context) {
    private val appContext: Context = context.applicationContext ?: context

    /**
     * The reminder entity of [text] as the service's result bundle ("resultCode" 1, "reminderPlace", "reminderState",
     * "startIndex", "endIndex" of the phrase), or null without an answer.
     */
    fun getReminderEntity(text: String?, language: String?): Bundle? {
        if (text.isNullOrEmpty() || language != "en") return null
        val m = PHRASE.find(text) ?: return null
        val place = when (m.groupValues[3].lowercase()) {
            "home" -> "HOME"
            "work", "office" -> "WORK"
            "school" -> "SCHOOL"
            else -> "CAR"
        }
        return Bundle().apply {
            putInt("resultCode", 1)
            putString("reminderPlace", place)
            putString("reminderState", if (m.groupValues[1].isNotEmpty()) "GET_IN" else "GET_OUT")
            putInt("startIndex", m.range.first)
            putInt("endIndex", m.range.last + 1)
        }
    }

    companion object {
        private val PHRASE = Regex("(?i)\\b(?:when|once|after|as soon as)\\s+I\\s+(?:(get|arrive|am)\\s+(?:back\\s+)?(?:(?:to|at|in|into)\\s+)?|(leave|get out of)\\s+)(?:the\\s+)?(home|work|office|school|car)\\b")
    }
}
