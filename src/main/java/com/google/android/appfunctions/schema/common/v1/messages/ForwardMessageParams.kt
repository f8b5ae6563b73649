package com.google.android.appfunctions.schema.common.v1.messages

import java.util.Objects

/** Represents the parameters to forward a message. */
class ForwardMessageParams(
    val namespace: String,
    val id: String,
    val messageId: String,
    val recipientsIds: List<String>,
) {
    // namespace and id are not part of equality.
    override fun equals(other: Any?): Boolean =
        other is ForwardMessageParams &&
            messageId == other.messageId &&
            recipientsIds == other.recipientsIds

    /**
     * recipientsIds is compared as an ordered list, so the same recipients listed in another order
     * give a different hash.
     */
    override fun hashCode(): Int = Objects.hash(messageId, recipientsIds)
}
