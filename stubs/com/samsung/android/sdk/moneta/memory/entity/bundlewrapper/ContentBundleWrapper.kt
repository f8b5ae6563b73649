// Stand-in for the maker's Moneta SDK base class ContentBundleWrapper (parcelable raw-bundle form of one memory content).
package com.samsung.android.sdk.moneta.memory.entity.bundlewrapper

import android.os.Parcelable

/**
 * The bundle form of a content wrapper (read from an activity's "contents" list next to
 * ContentWrapper): it turns back into its content. The common content type is not shown in this
 * tree, so toContent returns Any, as ContentWrapper's does.
 */
abstract class ContentBundleWrapper : Parcelable {
    abstract fun toContent(): Any
}
