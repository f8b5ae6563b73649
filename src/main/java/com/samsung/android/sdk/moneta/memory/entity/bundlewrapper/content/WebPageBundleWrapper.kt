/*
 * Carries a web page's id and a Bundle of its properties through a Parcel, and turns them into a
 * WebPage content object. The parcel holds the id first and then the bundle. Title, url, search
 * keyword and page category are read from the bundle under the companion keys.
 */
package com.samsung.android.sdk.moneta.memory.entity.bundlewrapper.content

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.samsung.android.sdk.moneta.memory.entity.content.WebPage
import com.samsung.android.sdk.moneta.memory.entity.wrapper.ContentWrapper
import moneta.memory.parcel.WebPageBundleCreator

@Keep
class WebPageBundleWrapper(
    val id: String,
    val properties: Bundle
) : ContentWrapper(), Parcelable {

    companion object {
        const val BUNDLE_KEY_TITLE = "title"
        const val BUNDLE_KEY_URL = "url"
        const val BUNDLE_KEY_SEARCH_KEYWORD = "searchKeyword"
        const val BUNDLE_KEY_PAGE_CATEGORY = "pageCategory"

        @JvmField
        val CREATOR: Parcelable.Creator<WebPageBundleWrapper> = WebPageBundleCreator()
    }

    override fun describeContents() = 0

    /**
     * The id is written before the bundle, so any reader of this parcel must take them in the same
     * order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeBundle(properties)
    }

    /**
     * If a key is missing or holds null, that string field becomes an empty string.
     */
    override fun toContent() = WebPage(
        id = id,
        title = properties.getString(BUNDLE_KEY_TITLE, ""),
        url = properties.getString(BUNDLE_KEY_URL, ""),
        searchKeyword = properties.getString(BUNDLE_KEY_SEARCH_KEYWORD, ""),
        pageCategory = properties.getString(BUNDLE_KEY_PAGE_CATEGORY, "")
    )
}
