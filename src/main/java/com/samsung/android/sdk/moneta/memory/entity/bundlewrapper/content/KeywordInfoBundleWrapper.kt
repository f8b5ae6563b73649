/*
 * Moves keyword information across a Parcel as a single Bundle and converts it to a KeywordInfo
 * when asked. Only the Bundle is parcelled, so every key written into it survives the round trip,
 * including the keys toContent ignores.
 */
package com.samsung.android.sdk.moneta.memory.entity.bundlewrapper.content

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.samsung.android.sdk.moneta.memory.entity.content.KeywordInfo

@Keep
class KeywordInfoBundleWrapper(
    val properties : Bundle,
) : Parcelable {
    companion object {
        const val BUNDLE_KEY_KEYWORD = "keyword"
        const val BUNDLE_KEY_MEDIA_ID_LIST = "mediaIdList"
        const val BUNDLE_KEY_WAVE_LIST = "waveList"
        const val BUNDLE_KEY_SCORE = "score"
        const val BUNDLE_KEY_EXTRA = "extra"

        @JvmField
        val CREATOR = object : Parcelable.Creator<KeywordInfoBundleWrapper> {
            override fun createFromParcel(parcel: Parcel): KeywordInfoBundleWrapper? {
                return KeywordInfoBundleWrapper(parcel.readBundle()!!)
            }

            override fun newArray(size: Int): Array<KeywordInfoBundleWrapper?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents() = 0

    /**
     * Reads only the keyword and extra keys. A missing keyword becomes an empty string and a
     * missing extra becomes a new empty Bundle, so KeywordInfo never receives null for either.
     */
    fun toContent() : KeywordInfo {
        return KeywordInfo(
            keyword = properties.getString(BUNDLE_KEY_KEYWORD, ""),
            extra = properties.getBundle(BUNDLE_KEY_EXTRA) ?: Bundle()
        )
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeBundle(properties)
    }
}
