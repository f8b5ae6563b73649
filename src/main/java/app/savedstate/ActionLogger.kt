package app.savedstate

import android.content.Context
import android.os.Bundle
import com.samsung.android.sdk.smp.common.util.SmpLog

/**
 * Records, in the SMP log, that a pending marketing sub-action ("download_res", "deliver",
 * "display" ...) was run for a marketing id, and whether it was valid to run.
 */
object ActionLogger {
    @JvmStatic
    fun record(context: Context, data: Bundle, messageId: String?, handled: Boolean) {
        SmpLog.info(
            "a", messageId,
            "marketing action ${data.getString("marketing_sub_action", "")} handled : $handled"
        )
    }
}
