package app.reminder.data

import java.util.function.Consumer

/**
 * Source of the group invitation list for TaskRunner kind 0: loadInvitations hands the loaded list
 * to the callback once.
 */
fun interface InvitationRepository {
    fun loadInvitations(callback: Consumer<List<*>>)
}
