// Stand-in for the maker's speech SDK recognition config (named speechkit.GroupShareCallback by its importer):
// the settings one recognition runs with.
package speechkit

import com.samsung.android.sdk.scs.ai.asr.ConnectionType
import com.samsung.android.sdk.scs.ai.asr.SDRecordingType
import com.samsung.android.sivs.ai.sdkcommon.asr.ServerInfo
import java.util.Locale

class GroupShareCallback {
    var timeoutMs: Long = -1L
    var locale: Locale = Locale.getDefault()
    var outputLocale: Locale = Locale.getDefault()
    var connectionType: ConnectionType = ConnectionType.LOCAL
    var partialResultsEnabled: Boolean = false
    var punctuationEnabled: Boolean = false
    var dictationTypes: Set<*> = emptySet<Any?>()
    var serverInfo: ServerInfo? = null
    var recordingType: SDRecordingType = SDRecordingType.TYPE_NORMAL
}
