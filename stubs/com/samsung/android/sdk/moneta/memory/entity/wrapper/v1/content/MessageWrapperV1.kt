// Stand-in for the maker's Moneta SDK class MessageWrapperV1 (v1 parcel form of a message content).
package com.samsung.android.sdk.moneta.memory.entity.wrapper.v1.content

import com.samsung.android.sdk.moneta.memory.entity.context.Person

/** v1 wire form of a message, in parcel order: iri, content uri, message id, sender or recipient. */
data class MessageWrapperV1(
    val iri: String?,
    val contentUri: String?,
    val messageId: Long,
    val senderOrRecipient: Person?,
)
