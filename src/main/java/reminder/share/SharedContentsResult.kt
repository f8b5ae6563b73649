package reminder.share

import android.net.Uri

/**
 * The content URIs a share carried (images and other streams), kept by the parser so the saved
 * reminder can load them (at most 8) after it is stored.
 */
class SharedContentsResult(val contentsList: List<Uri>)
