/*
 * Parcels a keyword entity as its id string followed by a Bundle of properties, and turns it back
 * into a Keyword through the ContentWrapper toContent contract. The id becomes the Keyword's iri,
 * while the keyword text and category names come from the Bundle keys declared in the companion.
 */
package com.samsung.android.sdk.moneta.memory.entity.bundlewrapper.content

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.samsung.android.sdk.moneta.memory.entity.content.Category
import com.samsung.android.sdk.moneta.memory.entity.content.Keyword
import com.samsung.android.sdk.moneta.memory.entity.wrapper.ContentWrapper

@Keep
class KeywordBundleWrapper(
    val id : String,
    val properties : Bundle,
) : ContentWrapper() {

    companion object {
        const val BUNDLE_KEY_KEYWORD = "keyword"
        const val BUNDLE_KEY_CATEGORY = "category"

        @JvmField
        val CREATOR = object : Parcelable.Creator<KeywordBundleWrapper> {
            override fun createFromParcel(parcel: Parcel): KeywordBundleWrapper? {
                // Reads the id, then the Bundle, the same order writeToParcel writes them;
                // changing the order on either side would misread the parcel.
                return KeywordBundleWrapper(parcel.readString()!!, parcel.readBundle()!!)
            }

            override fun newArray(size: Int): Array<KeywordBundleWrapper?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Builds a fresh placeholder Keyword on every access, from two empty strings and an empty
     * category list.
     */
    val UnknownContent: Keyword
        get() =  Keyword("", "", emptyList())

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeBundle(properties)
    }

    // Categories are stored as enum names; each one is mapped back to Category, unknown names to UNKNOWN
    override fun toContent() : Keyword {
        // A missing keyword becomes an empty string and a missing category list becomes an empty
        // list; for example the names ["UNKNOWN", "nope"] map to [UNKNOWN, UNKNOWN].
        return Keyword(
            iri = id,
            keyword = properties.getString(BUNDLE_KEY_KEYWORD, ""),
            category = properties.getStringArrayList(BUNDLE_KEY_CATEGORY)
                ?.map { categoryItem ->
                    Category.entries.find { it.name == categoryItem } ?: Category.UNKNOWN }
                ?.toList() ?: emptyList(),
        )
    }


}
