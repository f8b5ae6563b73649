package search

/**
 * Ids of documents to remove from one namespace. [unmodifiableIds] is the read-only copy that the
 * caller fills once before the removal.
 */
class RemoveRequest(@JvmField val ids: List<String?>, @JvmField val namespace: String = DEFAULT_NAMESPACE) {
    @JvmField
    var unmodifiableIds: Set<String?>? = null

    companion object {
        /** The namespace the reminder documents are published under (DailyReviewCard). */
        const val DEFAULT_NAMESPACE = "reminder"
    }
}
