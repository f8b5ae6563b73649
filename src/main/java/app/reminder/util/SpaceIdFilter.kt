package app.reminder.util

/**
 * Matches the space ids that are not among the known categories' ids (reminders left in a space
 * whose category is gone); DispatchPredicate mode 1 uses it.
 */
class SpaceIdFilter(val knownSpaceIds: Set<*>) : (Any?) -> Boolean {
    override fun invoke(spaceId: Any?): Boolean = !knownSpaceIds.contains(spaceId)
}
