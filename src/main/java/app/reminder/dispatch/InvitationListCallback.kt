package app.reminder.dispatch

/**
 * Holds the repository TaskRunner kind 0 loads invitations from (an InvitationRepository) and the
 * list that InvitationLoadCallback last delivered.
 */
class InvitationListCallback(@JvmField val repository: Any) {
    @Volatile
    @JvmField
    var invitations: List<*> = emptyList<Any?>()
}
