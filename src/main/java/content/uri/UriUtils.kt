/*
 * Appends the id as a decimal path segment, so 42 becomes a trailing "/42".
 */
package content.uri

import android.net.Uri

object UriUtils {
	fun appendIdToUri(id: Long, uri: Uri, rowId: String?): Uri {
		return Uri.withAppendedPath(uri, id.toString())
	}
}
