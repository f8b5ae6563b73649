// Stand-in for the maker's Moneta SDK entity Message (a message content of the memory engine).
package com.samsung.android.sdk.moneta.memory.entity.content

import com.samsung.android.sdk.moneta.memory.entity.context.Person

/** A message, in parcel order: its iri, content uri, message id and sender or recipient. */
data class Message(
    val iri: String?,
    val contentUri: String?,
    val messageId: Long,
    val senderOrRecipient: Person?,
)
