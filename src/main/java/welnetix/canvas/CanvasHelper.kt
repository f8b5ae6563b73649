package welnetix.canvas

import android.graphics.Canvas
import android.util.Log
import androidx.compose.ui.graphics.a_2
import androidx.compose.ui.graphics.b_2
import androidx.compose.ui.graphics.f
import androidx.compose.ui.graphics.g_2
import app.util.logging.LogUtil

object CanvasHelper {

    /**
     * Creates an [a_2] whose canvas draws into the bitmap of [composeCanvas].
     */
    fun toComposeCanvas(composeCanvas: f): a_2 {
        // The value read here is never used afterwards.
        val compose = b_2.a
        return a_2().apply {
            // The returned wrapper draws into a platform canvas built from the bitmap of the given
            // compose canvas.
            a = Canvas(g_2.a(composeCanvas))
        }
    }


    /**
     * Logs [msg] as an error under the Welnetix tag.
     */
    fun logError(msg: String) {
        // The user-build flag is read but does not gate the log call, so the error is logged on
        // every build.
        val userBuild = LogUtil.IS_USER_BUILD
        Log.e("Welnetix4.0", msg)
    }
}
