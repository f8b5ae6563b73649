package app.invitation

/**
 * A group invitation answered by the user: the group it names and whether it was accepted.
 */
class InvitationEvent(
    val groupId: String,
    val groupName: String,
    val isAccepted: Boolean,
)
