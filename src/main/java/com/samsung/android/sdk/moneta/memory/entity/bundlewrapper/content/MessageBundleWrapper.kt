/*
 * Parcels a message entity as an id string plus a Bundle and rebuilds a Message from them.
 * toContent and toContentV4 both delegate to createContent, so they return equal results. The
 * sender or recipient is stored as a PersonBundleWrapper inside the Bundle and converted through
 * its own toContext.
 */
package com.samsung.android.sdk.moneta.memory.entity.bundlewrapper.content

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.samsung.android.sdk.moneta.memory.entity.bundlewrapper.context.PersonBundleWrapper
import com.samsung.android.sdk.moneta.memory.entity.content.Message
import com.samsung.android.sdk.moneta.memory.entity.wrapper.ContentWrapper

@Keep
class MessageBundleWrapper(
    val id : String,
    val properties : Bundle,
) : ContentWrapper() {

    companion object {
        const val BUNDLE_KEY_CONTENT_URI = "contentUri"
        const val BUNDLE_KEY_MESSAGE_ID = "messageId"
        const val BUNDLE_KEY_SENDER_OR_RECIPIENT = "senderOrRecipient"

        @JvmField
        val CREATOR = object : Parcelable.Creator<MessageBundleWrapper> {
            override fun createFromParcel(parcel: Parcel): MessageBundleWrapper? {
                // The read order, id then Bundle, must mirror writeToParcel.
                return MessageBundleWrapper(parcel.readString()!!, parcel.readBundle()!!)
            }

            override fun newArray(size: Int): Array<MessageBundleWrapper?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Creates a new placeholder Message on each access, with empty strings, a zero long and no
     * sender or recipient.
     */
    val UnknownContent: Message
        get() =  Message("", "",0L,  null)

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeBundle(properties)
    }

    override fun toContent() : Message {
        return createContent()
    }

    fun toContentV4() : Message {
        return createContent()
    }

    /**
     * An absent contentUri gives an empty string and an absent messageId gives 0. The typed
     * getParcelable yields null when the key is missing, which leaves senderOrRecipient null.
     */
    private fun createContent() : Message{
        return Message(
            iri = id,
            contentUri = properties.getString(BUNDLE_KEY_CONTENT_URI, ""),
            messageId = properties.getLong(BUNDLE_KEY_MESSAGE_ID, 0L),
            senderOrRecipient = properties.getParcelable(BUNDLE_KEY_SENDER_OR_RECIPIENT, PersonBundleWrapper::class.java)?.toContext(),
        )
    }
}
