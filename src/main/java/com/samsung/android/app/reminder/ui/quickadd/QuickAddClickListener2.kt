/*
 * Handles a click on a quick-add camera entry. It logs an analytics event first. If the fragment
 * already holds eight or more images, it shows a quantity-string toast. Otherwise it marks the add
 * model as edited and opens the camera.
 */
package com.samsung.android.app.reminder.ui.quickadd

import android.view.View
import app.analytics.SamsungAnalyticsHelper as DialogHelper
import com.samsung.android.app.reminder.ui.detail.add.AddPresenterImpl
import app.log2.ActivityUtils2 as ToastHelper

class QuickAddClickListener2(
    private val holder: QuickAddViewHolder,
    private val owner: QuickAddAdapter,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        DialogHelper.logEventInternal(
            holder.itemView.context,
            2131953250,
            2131952393,
            null,
            null
        )
        val addView = owner.fragment
        if (addView != null) {
            val imageList = addView.imageList
            // A null image list counts as zero images, so the camera still opens.
            val imageCount = imageList?.size ?: 0
            if (imageCount >= 8) {
                val fragment = addView.fragment
                val context = fragment.requireContext()
                // The quantity and the format argument are both the limit of 8.
                val message = context.getResources().getQuantityString(2131820630, 8, 8)
                ToastHelper.showToastMessage(context, message)
            } else {
                val presenter = addView.presenter
                if (presenter != null) {
                    (presenter as AddPresenterImpl).model.isEdited = true
                }
                addView.openCamera(null)
            }
        }
    }
}
