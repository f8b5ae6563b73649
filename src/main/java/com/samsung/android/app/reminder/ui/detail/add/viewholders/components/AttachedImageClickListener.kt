/*
 * Opens the image viewer on a reminder's attached images when one thumbnail is clicked. The
 * listener is bound to a single attached file and reads the whole list from the presenter's model,
 * so the viewer opens at that file's position. It logs an analytics event, skips repeated clicks,
 * resolves every attachment to an absolute path, and hands the prepared intent to
 * IntentLaunchAction together with the view and the add-mode flag.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders.components

import app.analytics.SamsungAnalyticsHelper
import android.content.Intent
import android.view.View
import appcontext.AppContextHolder
import app.ui.click.ClickGuard
import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.commonimageviewer.ui.ImageViewerActivity
import com.samsung.android.app.reminder.model.type.AttachedFile
import com.samsung.android.app.reminder.ui.detail.add.AddPresenterImpl
import com.samsung.android.app.reminder.ui.detail.add.AddViewImpl
import com.samsung.android.app.reminder.ui.detail.add.IntentLaunchAction
import com.samsung.android.app.reminder.ui.detail.add.utils.AddUtils
import java.util.Optional

class AttachedImageClickListener(val attachedImageAdapter: AttachedImageAdapter, val attachedFile: AttachedFile) :
  View.OnClickListener {

  override fun onClick(v: View) {
    val presenter = this.attachedImageAdapter.presenter as AddPresenterImpl
    // The event id depends on the model's isRepeatShown flag, and the same flag, negated, becomes
    // isAddMode for the launch.
    val logEventId = if (presenter.model.isRepeatShown) R.string.EID_REMINDERS_ACTIVITY_SUBVIEW_IMAGEVIEW else R.string.EID_NOTESDETAIL_ACTIVITY_SUBVIEW_IMAGEVIEW
    SamsungAnalyticsHelper.logEventInternal(AppContextHolder.getContext(), logEventId, 2131952173, null, null)
    val isRepeatShown = presenter.model.isRepeatShown
    val isAddMode = isRepeatShown.not()
    val presets = presenter.model.attachedFiles
    val imagePathList = presets
    // indexOf gives -1 when this file is not in the model's list, and that -1 is still sent as
    // image_order.
    val availableImageIndex = imagePathList.indexOf(this.attachedFile)
    val view = presenter.addView as AddViewImpl
    val hostingFragment = view.fragment
    // When ClickGuard reports a double click within the 400 ms window, the click does nothing
    // more.
    if (!ClickGuard.isDoubleClick(400L)) {
      // With no attachments nothing is launched, although the first analytics event has already
      // been logged.
      if (imagePathList != null && imagePathList.isNotEmpty()) {
        SamsungAnalyticsHelper.logEventOptional(hostingFragment.requireContext(), R.string.EID_IMAGE_VIEW_LIST_VIEW, R.string.ALTERNATIVE_LOG_NOTE_DETAIL_OPS, "9", 16)
        val imageViewer = Intent(hostingFragment.requireContext(), ImageViewerActivity::class.java)
        val isAutoDeleteEnabled = true
        imageViewer.putExtra("image_path", isAutoDeleteEnabled)
        val isDownloadHidden = AddUtils.isDownloadHidden(view.groupType)
        imageViewer.putExtra("hide_download_option", isDownloadHidden)
        val imagePaths = ArrayList<String>()

        // Paths are added in list order, so availableImageIndex points at the clicked file in
        // imagePaths.
        for (imagePath in imagePathList) {
          imagePaths.add(imagePath.getAbsoluteImagePath(hostingFragment.requireActivity()))
        }

        imageViewer.putStringArrayListExtra("extra_image_path_list", imagePaths)
        imageViewer.putExtra("image_order", availableImageIndex)
        val activity = hostingFragment.requireActivity()
        Optional.ofNullable(activity).ifPresent(IntentLaunchAction(view, isAddMode, imageViewer)::invoke)

      }
    }
  }
}
