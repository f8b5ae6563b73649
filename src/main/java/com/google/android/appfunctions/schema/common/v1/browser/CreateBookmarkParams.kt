/*
 * Carries the inputs for creating a bookmark; equality and hashing look only at name and url, so
 * two requests that differ just in namespace or id count as the same request.
 */
package com.google.android.appfunctions.schema.common.v1.browser

import com.google.android.appfunctions.schema.common.v1.types.Uri
import java.util.Objects

class CreateBookmarkParams
internal constructor(
    val namespace: String,
    val id: String,
    val name: String,
    val url: Uri,
) {

    override fun hashCode(): Int {
        return Objects.hash(name, url)
    }

    override fun equals(other: Any?): Boolean {
        return other is CreateBookmarkParams
        && this.name == other.name
        && this.url == other.url
    }
}
