/*
 * Converts a task list and its delta token into sync items, updates the client's sync state, then
 * lets the runner decide the Boolean returned.
 */
package app.sync2

import app.dornera.GarroVoRunner

class TaskListMapper(private val client: GraphApiClient, private val mapper: GarroVoRunner) :
    (Any?, Any?) -> Boolean {
    override fun invoke(p1: Any?, p2: Any?): Boolean {
        val l = p1 as List<com.samsung.android.app.reminder.data.sync.graph.OutlookTask>
        val s = p2 as String?
        val c = client
        val r = mapper
        val list = l.stream().map(TaskOrSpaceFunction(c, 0)::invoke).toList()
        // Client state is updated before the runner sees the list.
        c.busy = false
        c.syncToken = s
        return r.invoke(list as List<reminder.sync.SyncItem>) as Boolean
    }
}
