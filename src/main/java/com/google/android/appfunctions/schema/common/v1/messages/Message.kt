/*
 * Holds one message: its type, body, sender, recipients, optional sent, delivered and read times,
 * and attachments. Unlike the parameter classes, equality here includes id but still ignores
 * namespace. Two messages with the same content but different ids are therefore unequal, while the
 * same id in two namespaces can be equal.
 */
package com.google.android.appfunctions.schema.common.v1.messages

import com.google.android.appfunctions.schema.common.v1.types.Attachment
import com.google.android.appfunctions.schema.common.v1.types.DateTime
import java.util.Objects

/** Represents a general message. */
class Message(
    val namespace: String,
    val id: String,
    val messageType: String,
    val body: String,
    val senderId: String,
    val recipientsIds: List<String>,
    val sentTime: DateTime?,
    val deliveredTime: DateTime?,
    val readTime: DateTime?,
    val messageAttachments: List<Attachment>,
) {
    // namespace is not part of equality; id is.
    override fun equals(other: Any?): Boolean =
        other is Message &&
            id == other.id &&
            messageType == other.messageType &&
            body == other.body &&
            senderId == other.senderId &&
            recipientsIds == other.recipientsIds &&
            sentTime == other.sentTime &&
            deliveredTime == other.deliveredTime &&
            readTime == other.readTime &&
            messageAttachments == other.messageAttachments

    /**
     * Puts id in the hash, as equals compares it, and leaves namespace out of both. This keeps
     * hashCode consistent with equals.
     */
    override fun hashCode(): Int =
        Objects.hash(
            id,
            messageType,
            body,
            senderId,
            recipientsIds,
            sentTime,
            deliveredTime,
            readTime,
            messageAttachments,
        )
}
