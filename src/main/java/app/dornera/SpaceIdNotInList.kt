/*
 * True when the given space id is absent from the captured list.
 */
package app.dornera

class SpaceIdNotInList(private val spaceIds: List<String?>) : Function1<String, Boolean> {
    override fun invoke(localSpace: String): Boolean {
        return !spaceIds.contains(localSpace)
    }
}
