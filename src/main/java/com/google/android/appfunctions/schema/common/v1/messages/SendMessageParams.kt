package com.google.android.appfunctions.schema.common.v1.messages

import com.google.android.appfunctions.schema.common.v1.types.Attachment
import java.util.Objects

/** Represents the parameters for sending a message. */
class SendMessageParams(
    val namespace: String,
    val id: String,
    val recipientsIds: List<String>,
    val body: String,
    val messageAttachments: List<Attachment>,
) {
    // namespace and id are not part of equality.
    override fun equals(other: Any?): Boolean =
        other is SendMessageParams &&
            body == other.body &&
            recipientsIds == other.recipientsIds &&
            messageAttachments == other.messageAttachments

    /**
     * Field order here differs from the constructor, which is harmless since equality ignores
     * order of checks.
     */
    override fun hashCode(): Int = Objects.hash(body, recipientsIds, messageAttachments)
}
