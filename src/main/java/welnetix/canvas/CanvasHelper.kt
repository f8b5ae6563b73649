package welnetix.canvas

import android.graphics.Canvas
import android.util.Log
import androidx.compose.ui.graphics.Canvas as ComposeCanvas
import androidx.compose.ui.graphics.ImageBitmap
import app.util.logging.LogUtil

object CanvasHelper {

    /**
     * Creates a Compose canvas whose canvas draws into the bitmap of [composeCanvas].
     */
    fun toComposeCanvas(composeCanvas: ImageBitmap): ComposeCanvas {
        // The returned wrapper draws into a platform canvas built from the bitmap of the given
        // compose canvas.
        return ComposeCanvas(composeCanvas)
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
