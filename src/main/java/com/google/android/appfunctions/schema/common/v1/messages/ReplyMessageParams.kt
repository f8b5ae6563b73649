package com.google.android.appfunctions.schema.common.v1.messages

import com.google.android.appfunctions.schema.common.v1.types.Attachment
import java.util.Objects

/** Represents the parameters to reply to a message. */
class ReplyMessageParams(
    val namespace: String,
    val id: String,
    val originalMessageId: String,
    val body: String,
    val messageAttachments: List<Attachment>,
) {
    // namespace and id are not part of equality.
    override fun equals(other: Any?): Boolean =
        other is ReplyMessageParams &&
            originalMessageId == other.originalMessageId &&
            body == other.body &&
            messageAttachments == other.messageAttachments

    /**
     * Hash uses exactly the equals fields; attachment order matters because it is a List.
     */
    override fun hashCode(): Int = Objects.hash(originalMessageId, body, messageAttachments)
}
