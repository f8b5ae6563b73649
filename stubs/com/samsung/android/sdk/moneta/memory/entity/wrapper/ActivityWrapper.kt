// Stand-in for the maker's Moneta SDK base class ActivityWrapper (parcelable wrapper of one memory activity).
package com.samsung.android.sdk.moneta.memory.entity.wrapper

import android.os.Parcelable

/**
 * A parcelable wrapper that turns back into its activity. As for ContentWrapper, the SDK's common
 * activity type is not shown in this tree, so toActivity returns Any; each wrapper overrides it with
 * its own activity type.
 */
abstract class ActivityWrapper : Parcelable {
    abstract fun toActivity(): Any
}
