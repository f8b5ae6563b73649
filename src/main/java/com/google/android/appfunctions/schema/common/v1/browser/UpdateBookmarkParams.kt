/*
 * Carries an edit for the bookmark identified by bookmarkId, with nullable nameUpdate and
 * urlUpdate wrappers. Equality and hashing use bookmarkId plus both wrappers, and ignore namespace
 * and id.
 */
package com.google.android.appfunctions.schema.common.v1.browser

import com.google.android.appfunctions.schema.common.v1.types.SetStringField
import com.google.android.appfunctions.schema.common.v1.types.SetUriField
import java.util.Objects

class UpdateBookmarkParams internal constructor(
    val namespace: String,
    val id: String,
    val bookmarkId: String,
    val nameUpdate: SetStringField?,
    val urlUpdate: SetUriField?,
) {

    override fun hashCode(): Int {
        return Objects.hash(bookmarkId, nameUpdate, urlUpdate)
    }

    /**
     * Two null wrappers in the same slot are equal, while a null wrapper and a non-null one always
     * differ, whatever that wrapper holds.
     */
    override fun equals(other: Any?): Boolean {
        return other is UpdateBookmarkParams
        && this.bookmarkId == other.bookmarkId
        && this.nameUpdate == other.nameUpdate
        && this.urlUpdate == other.urlUpdate
    }
}
