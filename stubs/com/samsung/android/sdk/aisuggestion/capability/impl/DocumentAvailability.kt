// Stands in for the aisuggestion SDK's availability check (its AI_SUGGESTION_AVAILABLE rune and the per-document
// requirement check against the device's AI suggestion service). No such service runs here: the rune is off and
// no document requirement is met, as on a device without the feature.
package com.samsung.android.sdk.aisuggestion.capability.impl

import android.content.Context

/** A document class that the AI suggestion service must accept before documents of it are published. */
class DocumentRequirement(@JvmField val documentClass: Class<*>)

class DocumentAvailability(private val context: Context) {
    /** True when the service on this device accepts every requirement; no service here accepts none. */
    fun isAvailable(requirements: List<DocumentRequirement>): Boolean = requirements.isNotEmpty() && supportedClasses.containsAll(requirements.map { it.documentClass })

    companion object {
        /** Whether the device offers AI suggestions at all (read once per process). */
        @JvmField
        val aiSuggestionAvailable: Lazy<Boolean> = lazy { false }

        /** Document classes the device's service accepts: none without the service. */
        private val supportedClasses: Set<Class<*>> = emptySet()

        @JvmStatic
        fun requirementOf(documentClass: Class<*>): DocumentRequirement? = DocumentRequirement(documentClass)
    }
}
