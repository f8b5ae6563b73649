// Stand-in for the Rubin SDK's general-collection contract (the app names it contract.AlarmIntentFactory): the content
// URI of the Rubin app's collection provider, which the SDK's batch module calls with "batch_collect" (reading it as
// `uri`) and its realtime module with "realtime_collect" (reading it as CONTENT_URI). The Rubin app that serves it is
// not installed here, so a call finds no provider. Authority built like the SDK's other Rubin providers
// (com.samsung.android.rubin.*); the exact name is not known.
package contract

import android.net.Uri

object AlarmIntentFactory {
    @JvmField
    val CONTENT_URI: Uri = Uri.parse("content://com.samsung.android.rubin.generalcollection")

    val uri: Uri
        get() = CONTENT_URI
}
