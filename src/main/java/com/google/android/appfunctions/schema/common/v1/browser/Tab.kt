/*
 * Holds one tab's namespace, id, title and url; equals and hashCode use id, title and url, so tabs
 * from different namespaces with those three values the same compare equal.
 */
package com.google.android.appfunctions.schema.common.v1.browser

import com.google.android.appfunctions.schema.common.v1.types.Uri
import java.util.Objects

class Tab internal constructor(
    val namespace: String,
    val id: String,
    val title: String,
    val url: Uri,
) {

    override fun hashCode(): Int {
        return Objects.hash(id, title, url)
    }

    override fun equals(other: Any?): Boolean {
        return other is Tab
        && this.id == other.id
        && this.title == other.title
        && this.url == other.url
    }
}
