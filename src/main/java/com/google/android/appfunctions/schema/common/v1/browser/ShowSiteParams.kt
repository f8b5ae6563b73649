/*
 * Carries a request to show a url together with a newTab flag; equality and hashing depend on url
 * and newTab alone, so namespace and id never change the result.
 */
package com.google.android.appfunctions.schema.common.v1.browser

import com.google.android.appfunctions.schema.common.v1.types.Uri
import java.util.Objects

class ShowSiteParams internal constructor(
    val namespace: String,
    val id: String,
    val url: Uri,
    val newTab: Boolean,
) {

    override fun hashCode(): Int {
        return Objects.hash(url, newTab)
    }

    override fun equals(other: Any?): Boolean {
        return other is ShowSiteParams
        && this.url == other.url
        && this.newTab == other.newTab
    }
}
