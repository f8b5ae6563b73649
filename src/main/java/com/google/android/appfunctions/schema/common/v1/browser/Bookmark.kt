/*
 * Holds one bookmark's namespace, id, name and url; equals and hashCode both use id, name and url,
 * so two bookmarks that differ only in namespace compare equal and hash alike.
 */
package com.google.android.appfunctions.schema.common.v1.browser

import com.google.android.appfunctions.schema.common.v1.types.Uri
import java.util.Objects

class Bookmark internal constructor(
    val namespace: String,
    val id: String,
    val name: String,
    val url: Uri,
) {

    override fun hashCode(): Int {
        return Objects.hash(id, name, url)
    }

    override fun equals(other: Any?): Boolean {
        return other is Bookmark
        && this.id == other.id
        && this.name == other.name
        && this.url == other.url
    }
}
