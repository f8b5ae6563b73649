/*
 * Binds the image-attachment row of the add-reminder detail screen. On construction it looks up
 * the row's views, builds a modal popup list anchored to the left image from the
 * bottom_sheet_image string array, and sets tooltips and accessibility roles. bindContent shows
 * the row and wires the click listeners, while bindPending and bindDisabled collapse it; both
 * paths go through setSectionVisibility and setDividerState. The popup's helper receives the
 * presenter only in bindContent, so its item clicks can reach the presenter only after a content
 * bind.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders.components

import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.TooltipCompat
import androidx.appcompat.widget.ListPopupWindow
import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.model.type.Reminder
import com.samsung.android.app.reminder.ui.common.utils.AccessibilityUtils2
import com.samsung.android.app.reminder.ui.common.utils.ViewUtils
import com.samsung.android.app.reminder.ui.detail.add.AddViewState
import com.samsung.android.app.reminder.ui.detail.add.ImageChooserItemClickListener
import com.samsung.android.app.reminder.ui.detail.add.SpaceArrayAdapter
import com.samsung.android.app.reminder.ui.detail.add.viewholders.BaseReminderViewHolder
import com.samsung.android.app.reminder.ui.detail.add.viewholders.ConditionViewHolder

open class AttachedImageViewHolder(initView: View) : BaseReminderViewHolder(initView), ConditionViewHolder {
  val leftImage: ImageView
  val rightImage: ImageView
  val spacer: View
  /**
   * Holds the popup's context, window and adapter. Its component is filled with the presenter on
   * each content bind.
   */
  val menuHelper: AddViewState
  val divider: View = itemView.findViewById(R.id.divider)
  val leftLayout: LinearLayout = itemView.findViewById(R.id.left_layout)
  val rightLayout: LinearLayout = itemView.findViewById(R.id.right_layout)
  val container: RelativeLayout = itemView.findViewById(R.id.content)

  init {
    this.leftImage = itemView.findViewById<View>(R.id.left_image) as ImageView
    this.rightImage = itemView.findViewById<View>(R.id.right_image) as ImageView
    this.spacer = itemView.findViewById(R.id.left_space)
    val context = initView.context
    this.menuHelper = AddViewState()
    this.menuHelper.context = context
    this.menuHelper.toolbar = ListPopupWindow(context)
    val items = context.resources.getStringArray(R.array.bottom_sheet_image)
    this.menuHelper.adapter = SpaceArrayAdapter(this.menuHelper, context, items)
    this.menuHelper.toolbar.setAdapter(this.menuHelper.adapter)
    this.menuHelper.toolbar.setOnItemClickListener(ImageChooserItemClickListener(this.menuHelper))
    this.menuHelper.toolbar.setModal(true)
    // The popup opens below the left image and is aligned to its start edge.
    this.menuHelper.toolbar.setDropDownGravity(Gravity.BOTTOM or Gravity.START)
    this.menuHelper.toolbar.setAnchorView(this.leftImage)
    TooltipCompat.setTooltipText(this.rightImage, this.rightImage.contentDescription)
    TooltipCompat.setTooltipText(this.leftImage, this.leftImage.contentDescription)
    AccessibilityUtils2.setRoleDescription(this.rightImage, initView.context.getString(R.string.tts_image_attach_button))
    AccessibilityUtils2.setRoleDescription(this.leftImage, initView.context.getString(R.string.tts_image_attach_button))
    // The divider is clickable only after setDividerState(true), which is the pending or disabled
    // state.
    this.divider.setOnClickListener(ModeClickListener(this))
  }

  override fun bindContent(reminder: Reminder) {
    this.setDividerState(false)
    // When groupType is 2 the left chooser stays GONE, even though the rest of the row is shown.
    this.setSectionVisibility(View.VISIBLE, reminder.groupType != 2)
    // Listeners are set again on every content bind because the holder is reused for other rows.
    this.rightImage.setOnClickListener(ChooserClickListener(this))
    this.menuHelper.component = this.presenter
    this.leftImage.setOnClickListener(ImagePopupClickListener(this))
    this.leftLayout.setOnClickListener(ClickDelegateListener(this))
    this.rightLayout.setOnClickListener(SecondClickDelegateListener(this))
  }

  override fun bindDisabled(reminder: Reminder) {
    this.bindPending(reminder)
  }

  override fun bindPending(reminder: Reminder) {
    this.setDividerState(true)
    // A pending row hides all sections and turns the divider into a taller, clickable background
    // strip.
    this.setSectionVisibility(View.GONE, reminder.groupType != 2)
  }

  /** The image row holds no checkable item. */
  override fun isCheckable(): Boolean = false

  /** Re-applies the buttons' tooltip texts from their (possibly changed) descriptions. */
  override fun refresh() {
    TooltipCompat.setTooltipText(this.rightImage, this.rightImage.contentDescription)
    TooltipCompat.setTooltipText(this.leftImage, this.leftImage.contentDescription)
  }

  override fun onViewRecycled() {
    if (this.menuHelper != null) {
      // Closes the popup so that it does not stay open for a row that is being reused.
      this.menuHelper.toolbar.dismiss()
    }

  }

  /**
   * For example, setSectionVisibility(View.VISIBLE, false) makes the container, right layout,
   * right image, spacer and divider VISIBLE and leaves the left layout GONE.
   */
  fun setSectionVisibility(visibility: Int, isImageChooserVisible: Boolean) {
    this.container.setVisibility(visibility)
    val chooserVisibility = if (isImageChooserVisible) visibility else View.GONE
    this.leftLayout.visibility = chooserVisibility
    this.rightLayout.setVisibility(visibility)
    this.rightImage.setVisibility(visibility)
    this.spacer.setVisibility(visibility)
    this.divider.setVisibility(visibility)
  }

  /**
   * true gives the divider the taller auto-delete height, the normal-mode background and
   * clickability. false gives it the thin divider height, a transparent colour and no clicks. The
   * container gets the normal-mode background in both cases.
   */
  fun setDividerState(visible: Boolean) {
    val param = this.divider.getLayoutParams() as LinearLayout.LayoutParams
    param.height = this.itemView.context.resources.getDimensionPixelOffset(
      if (visible) R.dimen.image_auto_delete_mode_bg_height else R.dimen.auto_delete_mode_divider_height
    )
    // Setting the params again is what applies the changed height.
    this.divider.setLayoutParams(param)
    if (visible) {
      ViewUtils.setBackground(this.divider, R.drawable.bg_mode_normal)
    } else {
      this.divider.setBackgroundColor(this.itemView.context.getColor(R.color.transparent))
    }

    ViewUtils.setBackground(this.container, R.drawable.bg_mode_normal)
    this.divider.setClickable(visible)
  }
}
