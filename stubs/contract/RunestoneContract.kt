// Stand-in for the Rubin SDK's state contract (the app names it contract.RunestoneContract): the content URI whose
// changes tell an observer that the Rubin (Runestone) state changed. The Rubin app that serves it is not installed
// here, so nothing ever notifies it. Authority built like the SDK's other Rubin providers (com.samsung.android.rubin.*);
// the exact name is not known.
package contract

import android.net.Uri

object RunestoneContract {
    @JvmField
    val ICS_STATE_URI: Uri = Uri.parse("content://com.samsung.android.rubin.state/ics")
}
