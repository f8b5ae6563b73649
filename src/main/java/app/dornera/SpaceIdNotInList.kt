package app.dornera

import functions.ConnectionFunction

/**
 * True when the local space id is not among the given ids; a null in the list matches nothing,
 * because the input is never null.
 */
class SpaceIdNotInList(private val spaceIds: List<String?>) : ConnectionFunction<String, Boolean> {
    override fun invoke(localSpace: String): Boolean {
        return !spaceIds.contains(localSpace)
    }
}
