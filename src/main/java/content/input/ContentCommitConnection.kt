/*
 * Wraps an input connection so that content committed to it, such as an image sent by a keyboard,
 * can have its read permission requested and its InputContentInfo added to the extras before the
 * call goes on. When the grant flag is set, opts is copied and the info is stored under
 * EXTRA_INPUT_CONTENT_INFO. If the permission request throws, the original arguments are forwarded
 * unchanged.
 */
package content.input

import android.content.ClipData
import android.os.Bundle
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputConnectionWrapper
import android.view.inputmethod.InputContentInfo

import androidx.compose.foundation.text.input.internal.a0_2
import androidx.compose.foundation.text.input.internal.b0_2

class ContentCommitConnection(
    connection: b0_2,
    @JvmField val state: a0_2
) : InputConnectionWrapper(connection, /* fullEditor = */false) {
    override fun commitContent(inputContentInfo: InputContentInfo?,
        flags: Int,
        opts: Bundle?): Boolean {
        // Wrapping the platform info in a holder lets each later step reach it through
        // info.target.
        val info: InputContentInfoCompat? = if (inputContentInfo != null)
            InputContentInfoCompat(InputContentHolder(inputContentInfo)) else null
        // Read permission on the content URI is requested when the flag asks for it
        val extrasOrOpts: Bundle? = if ((flags and InputConnection.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0) {
            try {
                (info!!.target as InputContentHolder).info.requestPermission()
            } catch (e: Exception) {
                e.toString()
                // On failure the extras are not built, and the caller's opts goes through as
                // received.
                return super.commitContent(inputContentInfo, flags, opts)
            }
            val inputContentInfoCompatUnwrapped: InputContentInfo =
                (info!!.target as InputContentHolder).info
            // Copying opts leaves the caller's bundle unchanged, and a null opts starts from an
            // empty bundle.
            val extras: Bundle = opts?.let { Bundle(it) } ?: Bundle()
            extras.putParcelable("EXTRA_INPUT_CONTENT_INFO", inputContentInfoCompatUnwrapped)
            extras
        } else {
            opts
        }
        // With a null inputContentInfo and no grant flag, info!! throws NullPointerException here;
        // with the flag set, the catch above has already returned.
        val descriptionHolder = (info!!.target as InputContentHolder)
        val uriHolder = (info.target as InputContentHolder)
        // The content values below are read but not passed on
        ClipData(
            descriptionHolder.info.description,
            ClipData.Item(uriHolder.info.contentUri)
        )
        uriHolder.info.description
        uriHolder.info.linkUri
        if (extrasOrOpts == null) {
            Bundle.EMPTY
        }
        // The flag only decides the bundle: with it, the copied extras replace opts; without it,
        // opts goes to the wrapped connection as received.
        return super.commitContent(inputContentInfo, flags, extrasOrOpts)
    }
}
