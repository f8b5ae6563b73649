/*
 * Handles taps on background thumbnails using the position stored in each view's tag. A positive
 * position selects a preset and repaints the preview at once. Position 0 or below opens the
 * gallery app for a custom image, or shows a toast when that app is missing or disabled. In every
 * case an analytics event is logged with the color name for that position.
 */
package alertbackground

import android.content.Intent
import android.view.View
import android.widget.Toast
import analytics.Analytics
import app.log2.PackageUtils
import com.samsung.android.app.reminder.R
import app.log2.ActivityUtils2
import com.samsung.android.app.reminder.ui.settings.AlertBackgroundSettingsActivity

class ThumbnailClickListener(val owner: AlertBackgroundSettingsFragment)
    : View.OnClickListener {
    override fun onClick(view: View?){
        // Each thumbnail must carry its Int position as its tag, or this cast fails.
        val position : Int = view?.getTag() as Int
        if (position > 0) {
            // A preset background was chosen
            owner.updateSelectedItem(position)
            owner.previewController?.let {preview ->
                preview.backgroundView?.updateBackground(position)
                preview.applyBackgroundColor(position)
            }
        } else {
            // Gallery picker for "Custom" selection
            val galleryPackage = "com.sec.android.gallery3d"
            if (PackageUtils.isPackageInstalled(owner.activity, galleryPackage) &&
                    PackageUtils.isPackageEnabled(owner.activity, galleryPackage)) {
                val alertSettingsActivity: AlertBackgroundSettingsActivity? = owner.settingsActivity
                // No picker is opened when the fragment has no settings activity.
                if (alertSettingsActivity != null) {
                    val pickPhotoIntent = Intent()
                    pickPhotoIntent.setAction("android.intent.action.GET_CONTENT")
                    pickPhotoIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    pickPhotoIntent.putExtra(Intent.EXTRA_LOCAL_ONLY, true)
                    pickPhotoIntent.setPackage(galleryPackage)
                    pickPhotoIntent.setType("image/*")
                    // The request is started from the settings activity, with request code 1011
                    // marking it as a gallery pick.
                    ActivityUtils2.startActivityForResult(alertSettingsActivity,
                            pickPhotoIntent,
                            1011)
                }
            } else {
                // Gallery not available, show error message to user
                Toast.makeText(owner.activity, R.string.unable_to_open_gallery, Toast.LENGTH_SHORT).show()
            }
        }
        // Throws if the fragment is no longer attached
        owner.requireContext()
        // colorNames is indexed by the same position, including 0 for the custom item.
        Analytics.insertEventLog("157", "1562",
                owner.colorNames[position])
    }

}
