/*
 * Builds the grid cells for a reminder's attached images. A cell whose entry has the fileName
 * "loading" shows a spinner. Any other entry is loaded with Glide, using an application-context
 * fallback when the hosting activity is gone. Each cell's image and delete button get click
 * listeners that receive this adapter and the entry, so they can reach the presenter and viewMode
 * held here. getItem and getItemId return fixed values, so nothing can look entries up through
 * them.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders.components

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import androidx.appcompat.widget.SeslProgressBar
import androidx.appcompat.widget.TooltipCompat
import appcontext.AppContextHolder
import com.bumptech.glide.Glide
import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.model.type.AttachedFile
import com.samsung.android.app.reminder.ui.common.utils.AccessibilityUtils2 as AccessibilityUtils
import semcompat.semSetHoverPopupType
import com.samsung.android.app.reminder.ui.detail.add.utils.AddUtils as ViewModeUtils
import ui.addreminder.AddReminderListener
import app.text.locale.LocaleUtils

class AttachedImageAdapter(
    val attachedFiles: List<AttachedFile?>?,
    @JvmField
    val presenter: AddReminderListener,
    val viewMode: Int
) : BaseAdapter() {
    /**
     * A null list gives zero cells; null entries still count and get a cell with no content or
     * listeners.
     */
    override fun getCount(): Int = attachedFiles?.size ?: 0

    override fun getItem(i: Int): Any? = null

    override fun getItemId(i: Int): Long = 0L

    @SuppressLint("CheckResult")
    override fun getView(i: Int, view: View?, parent: ViewGroup): View {
        var view = view
        val context: Context = parent.context
        // A recycled view is reused as is; a new one is inflated with no parent, so it gets no
        // layout params from the grid.
        view = view ?: LayoutInflater.from(context).inflate(2131558429, null)
        val imageView = view.findViewById<ImageView>(R.id.gridItemImage)!!
        imageView.clipToOutline = true
        attachedFiles?.let { files ->
            val reminderPhoto = files[i] ?: return view
            val btnDeleteImage = view.findViewById<ImageView>(R.id.btn_delete_image)!!
            val imgLoadingView = view.findViewById<SeslProgressBar>(R.id.loadingView)!!
            val resources = context.resources

            // The placeholder branch only shows the spinner; its delete button visibility is
            // decided solely by the edit-mode check further down.
            if (reminderPhoto.fileName != "loading") {
                val absolutePath = reminderPhoto.getAbsoluteImagePath(context)

                try {
                    // Unwrap the context until the hosting activity is reached
                    var currentContext: Context = context
                    // Peels off wrappers until an Activity or a non-wrapper is reached; for
                    // example, a theme wrapper around an activity yields that activity.
                    while (currentContext is ContextWrapper && currentContext !is Activity) {
                        currentContext = currentContext.baseContext
                    }
                    // A context that never reaches an Activity is treated as alive, so loading
                    // proceeds with the original context.
                    val isAliveActivity =
                        if (currentContext is Activity) {
                            !currentContext.isDestroyed && !currentContext.isFinishing
                        } else {
                            true
                        }
                    // Glide.with throws IllegalArgumentException for a destroyed activity, so a
                    // finished host is routed to the application context instead.
                    if (isAliveActivity) {
                        // 1차 시도: 원래 context
                        Glide.with(context)
                            .asDrawable()
                            .load(absolutePath)
                            .into(imageView)
                        btnDeleteImage.setVisibility(View.VISIBLE)
                        imgLoadingView.setVisibility(View.GONE)
                    } else {
                        // 2차 시도: 액티비티가 종료된 경우 앱 context로 로드
                        try {
                            Glide.with(AppContextHolder.getContext())
                                .asDrawable()
                                .load(absolutePath)
                                .into(imageView)
                            btnDeleteImage.setVisibility(View.VISIBLE)
                            imgLoadingView.setVisibility(View.GONE)
                        } catch (e: Exception) {
                            btnDeleteImage.setVisibility(View.GONE)
                            imgLoadingView.setVisibility(View.GONE)
                        }
                    }
                } catch (e: IllegalArgumentException) {
                    btnDeleteImage.setVisibility(View.GONE)
                    imgLoadingView.setVisibility(View.GONE)
                }
            } else {
                imgLoadingView.setVisibility(View.VISIBLE)
            }

            // This runs in every branch and overrides the visibility set above, so the delete
            // button shows exactly when viewMode is edit mode, even after a failed load.
            btnDeleteImage.setVisibility(if (ViewModeUtils.isEditMode(viewMode)) View.VISIBLE else View.GONE)

            imageView.setContentDescription(
                reminderPhoto.fileName + ", " + resources.getString(2131953989)
            )
            // The listener gets this adapter and the entry, giving it access to the presenter and
            // viewMode.
            imageView.setOnClickListener(AttachedImageClickListener(this, reminderPhoto))
            AccessibilityUtils.setClickActionDescription(imageView, resources.getString(2131951756))

            // The file name and the label swap places for right-to-left locales: "label name" left
            // to right, "name label" right to left.
            btnDeleteImage.setContentDescription(
                if (LocaleUtils.isRtl()) reminderPhoto.fileName + " " + resources.getString(2131953874)
                else resources.getString(2131953874) + " " + reminderPhoto.fileName
            )

            btnDeleteImage.semSetHoverPopupType(1)
            // The tooltip copies the content description, so that description must be set before
            // this call.
            TooltipCompat.setTooltipText(
                btnDeleteImage,
                btnDeleteImage.getContentDescription()
            )
            btnDeleteImage.setOnClickListener(AttachedFileClickListener(this, reminderPhoto))
        }
        return view
    }
}
