/*
 * Holds the filters of a message search: an optional text query, recipient ids, an optional start
 * and end time, a message type and read state, plus a limit. Equality ignores namespace and id.
 */
package com.google.android.appfunctions.schema.common.v1.messages

import com.google.android.appfunctions.schema.common.v1.types.DateTime
import java.util.Objects

/** Represents the parameters for finding messages. */
class FindMessagesParams(
    val namespace: String,
    val id: String,
    val query: String?,
    val recipientsIds: List<String>,
    val startTime: DateTime?,
    val endTime: DateTime?,
    val messageType: String?,
    val unread: Boolean?,
    val limit: Int,
) {
    // namespace and id are not part of equality.
    override fun equals(other: Any?): Boolean =
        other is FindMessagesParams &&
            query == other.query &&
            recipientsIds == other.recipientsIds &&
            startTime == other.startTime &&
            endTime == other.endTime &&
            messageType == other.messageType &&
            unread == other.unread &&
            limit == other.limit

    /**
     * A null unread is a third state: null, true and false each compare and hash differently.
     * limit is boxed as an Int before hashing.
     */
    override fun hashCode(): Int =
        Objects.hash(query, recipientsIds, startTime, endTime, messageType, unread, limit)
}
