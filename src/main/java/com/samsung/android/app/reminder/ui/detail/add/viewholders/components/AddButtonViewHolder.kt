package com.samsung.android.app.reminder.ui.detail.add.viewholders.components

import android.view.View

/**
 * The add screen's attach row (view type 8): AttachedImageViewHolder's image button (a popup to take
 * a picture or select an image) and checklist button. AddAdapter enables the image button (addButton,
 * its row addLabel) while fewer than 8 images are attached and none is loading.
 */
class AddButtonViewHolder(initView: View) : AttachedImageViewHolder(initView) {
    val addButton: View get() = leftImage
    val addLabel: View get() = leftLayout
}
