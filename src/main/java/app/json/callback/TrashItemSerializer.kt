/*
 * Writes a trash entry in two steps. First the CompositeSerializer from the constructor fills the
 * callback object with the item. Then trash and space fields are added on top, so any key the
 * delegate also wrote is replaced here. Fields set with callback.put directly bypass the logging
 * helpers, so a JSONException from them reaches the caller.
 */
package app.json.callback

import app.defaults.CompositeSerializer
import app.reminder.attachment.TrashItem
import org.json.JSONObject

class TrashItemSerializer : BaseJsonSerializer {

    val delegate: CompositeSerializer

    constructor(delegate: CompositeSerializer) : super() {
        this.delegate = delegate
    }

    override fun onResult(item: Any, callback: JSONObject) {
        val trashItem = item as TrashItem
        delegate.onResult(trashItem, callback)
        callback.put("inserted_time", trashItem.insertedTime)
        callback.put("trash_type", trashItem.trashType)
        // related_uuid, deleted_from and graph_uuid become JSON null when absent.
        putString("related_uuid", trashItem.relatedUuid, callback)
        callback.put("space_name", trashItem.spaceName)
        callback.put("space_type", trashItem.spaceType)
        callback.put("space_is_owned_by_me", trashItem.spaceIsOwnedByMe)
        callback.put("space_members_count", trashItem.spaceMembersCount)
        callback.put("space_color", trashItem.spaceColor)
        callback.put("space_icon_index", trashItem.spaceIconIndex)
        callback.put("space_pin", trashItem.spacePin)
        putString("deleted_from", trashItem.deletedFrom, callback)
        putString("graph_uuid", trashItem.graphUuid, callback)
        putInt(callback, "is_deleted_for_graph", trashItem.deletedForGraph, 0)
        putInt(callback, "is_graph_synced", trashItem.graphSynced, 0)
        putInt(callback, "is_dirty_for_graph", trashItem.dirtyForGraph, 1)
        putInt(callback, "is_deleted_for_group_share", trashItem.deletedForGroupShare, 0)
    }
}
