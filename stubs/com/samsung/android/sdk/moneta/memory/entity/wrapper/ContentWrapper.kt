// Stand-in for the maker's Moneta SDK base class ContentWrapper (parcelable wrapper of one memory content).
package com.samsung.android.sdk.moneta.memory.entity.wrapper

import android.os.Parcelable

/**
 * A parcelable wrapper that turns back into its content. The SDK's common content type is not
 * shown in this tree, so toContent returns Any; each wrapper overrides it with its own content type.
 */
abstract class ContentWrapper : Parcelable {
    abstract fun toContent(): Any
}
