// Stand-in for the maker's Quick Share SDK item types: a shared row is either a public URI or a
// private file item carrying its mime type, file name, URI and metadata.
package sharedata

import android.net.Uri

sealed class ShareItem

class UriItem(val uri: Uri) : ShareItem()

class FileItem(val mimeType: String?, val fileName: String?, val uri: Uri?, val metadata: String?) : ShareItem()
