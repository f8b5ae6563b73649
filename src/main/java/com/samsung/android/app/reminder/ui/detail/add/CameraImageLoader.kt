/*
 * Callback that takes a captured image URI and passes it, as a one-item list, to the add view's
 * image loader in the fragment's lifecycle scope.
 */
package com.samsung.android.app.reminder.ui.detail.add

import android.net.Uri
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class CameraImageLoader (private val addView: AddViewImpl):(Uri, String) -> Unit{
    override fun invoke(capturedUri: Uri, filePath: String) {
        val uriList = arrayListOf<Uri>()
        uriList.add(capturedUri)
        addView.fragment.lifecycleScope.launch {
            addView.loadCameraImageUris(uriList)
        }
    }
}
