package com.samsung.android.app.sdk.deepsky.suggestion

/**
 * The parameter key constants.
 *
 * @see Capability
 */
object SuggestionParameterKey {
    /**
     * The ConditionAnd parameter key
     */
    const val CONDITION_AND: String = "condition_and"

    /**
     * The ImageObject parameter key
     */
    const val IMAGE_OBJECT: String = "suggestion_image_object"

    /**
     * The KnowledgeList parameter key
     */
    const val KNOWLEDGE: String = "knowledge"

    /**
     * The CandidateActionList parameter key
     */
    const val CANDIDATE_ACTION_LIST: String = "candidate_action_list"

    /**
     * The ContextFilterList parameter key
     */
    const val CONTEXT_FILTER_LIST: String = "context_filter_list"
}
