package app.reminder.dispatch

import java.util.function.Consumer

/** Keeps the invitation list loaded for TaskRunner kind 0 in its InvitationListCallback. */
class InvitationLoadCallback(private val outer: InvitationListCallback) : Consumer<List<*>> {
    override fun accept(list: List<*>) {
        outer.invitations = list
    }
}
