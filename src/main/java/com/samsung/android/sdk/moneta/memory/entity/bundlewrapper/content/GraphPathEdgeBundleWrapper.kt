/*
 * Carries one graph path edge across a Parcel as a raw Bundle and rebuilds a GraphPathEdge from it
 * on demand. writeToParcel and CREATOR move only the Bundle, so the key constants are the contract
 * between whoever fills the Bundle and toContent, which reads it.
 */
package com.samsung.android.sdk.moneta.memory.entity.bundlewrapper.content

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.samsung.android.sdk.moneta.memory.entity.content.GraphPathEdge

@Keep
class GraphPathEdgeBundleWrapper(
    val properties : Bundle
):Parcelable {
    companion object{
        const val BUNDLE_KEY_IRI = "iri"
        const val BUNDLE_KEY_NEXT_NODE_IRI = "nextNodeIri"
        const val BUNDLE_KEY_LABEL = "label"
        const val BUNDLE_KEY_COMMENT = "comment"
        const val BUNDLE_KEY_INVERSE = "inverse"

        /**
         * JvmField exposes CREATOR as a static field, which is where Parcel looks for it.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<GraphPathEdgeBundleWrapper> {
            override fun createFromParcel(parcel: Parcel): GraphPathEdgeBundleWrapper? {
                return GraphPathEdgeBundleWrapper(parcel.readBundle()!!)
            }

            override fun newArray(size: Int): Array<GraphPathEdgeBundleWrapper?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents() = 0

    /**
     * A missing iri or nextNodeIri becomes an empty string and a missing inverse becomes false,
     * while label and comment stay null when absent.
     */
    fun toContent() : GraphPathEdge {
        return GraphPathEdge(
            iri = properties.getString(BUNDLE_KEY_IRI,""),
            nextNodeIri = properties.getString(BUNDLE_KEY_NEXT_NODE_IRI,""),
            inverse = properties.getBoolean(BUNDLE_KEY_INVERSE,false),
            label = properties.getString(BUNDLE_KEY_LABEL),
            comment = properties.getString(BUNDLE_KEY_COMMENT),
            )
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeBundle(properties)
    }
}
