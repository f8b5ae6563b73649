/*
 * Holds all of a person's fields in one Bundle, parcels that Bundle alone, and builds a Person
 * context from it. The companion constants are the keys that toContext reads.
 */
package com.samsung.android.sdk.moneta.memory.entity.bundlewrapper.context

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.samsung.android.sdk.moneta.memory.entity.context.Person
import app.bundle.PersonBundleCreator

@Keep
class PersonBundleWrapper(
    val properties: Bundle
) : Parcelable {
    companion object {
        const val BUNDLE_KEY_ID = "id"
        const val BUNDLE_KEY_NAME = "name"
        const val BUNDLE_KEY_RELATIONSHIPS = "relationships"
        const val BUNDLE_KEY_CONTACT_ID = "contactId"
        const val BUNDLE_KEY_PERSON_ID = "personId"

        @JvmField
        val CREATOR: Parcelable.Creator<PersonBundleWrapper> = PersonBundleCreator()
    }

    override fun describeContents() = 0

    /**
     * Only the bundle goes into the parcel, so the id and every other field travel inside it.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeBundle(properties)
    }

    /**
     * A missing name or id becomes an empty string. A missing relationships list becomes an empty
     * list. An absent contactId or personId reads as -1.
     */
    fun toContext() = Person(
        id = properties.getString(BUNDLE_KEY_ID, ""),
        name = properties.getString(BUNDLE_KEY_NAME, ""),
        relationships = properties.getStringArrayList(BUNDLE_KEY_RELATIONSHIPS)
            ?: emptyList(),
        contactId = properties.getLong(BUNDLE_KEY_CONTACT_ID, -1),
        personId = properties.getLong(BUNDLE_KEY_PERSON_ID, -1)
    )
}
