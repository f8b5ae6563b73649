// Stand-in for the maker's Quick Share SDK result types: the receiving app answers an enhanced
// share with the URI of what it created, returned to the sharing app in the call's bundle.
package sharedata

import android.net.Uri
import android.os.Bundle

class ReminderUri(val uri: Uri)

class ShareResult(val reminderUri: ReminderUri) {
    fun toBundle(): Bundle = Bundle().apply { putString(KEY_URI, reminderUri.uri.toString()) }

    companion object {
        const val KEY_URI = "uri"
    }
}
