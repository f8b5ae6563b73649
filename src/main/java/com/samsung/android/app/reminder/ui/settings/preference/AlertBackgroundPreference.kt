/*
 * Shows a preview card of the chosen alert background inside a settings row. Each bind finds the
 * card and image views, hides the card inside a container profile, and resizes the card only when
 * the screen width has changed since the last bind. The stored display size is reused for the
 * portrait or landscape choice. It then shows either a user image file loaded with Glide or a
 * built-in drawable picked from the mapped background index.
 */
package com.samsung.android.app.reminder.ui.settings.preference

import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.samsung.android.app.reminder.R
import app.ui.AlertBackgroundUtils
import text.highlight.CommonUiUtils
import app.device.DeviceFeature
import ui.popover.PopOverUtils
import java.io.File

class AlertBackgroundPreference : Preference {
    /**
     * Both views are looked up again on every bind, because the holder, and so its views, can
     * differ between binds.
     */
    var mPreviewContainer: CardView? = null
    var mPreviewImage: ImageView? = null
    /**
     * Starts at (0, 0), so the first bind always counts as a width change and sets the card size.
     */
    val mDisplaySize: Point = Point()

    /**
     * True on tablet builds, with a tablet UI or in a pop-over configuration.
     */
    val isTabletLayout: Boolean
        get() = CommonUiUtils.isTabletBuild()
                || CommonUiUtils.isTabletUi(context)
                || PopOverUtils.isInPopOver(context.resources.configuration)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        mPreviewContainer = holder.itemView.findViewById(R.id.alert_background_preview_container)
        mPreviewImage = holder.itemView.findViewById(R.id.alert_background_preview)

        if (mPreviewContainer == null) {
            Log.e(TAG, "initPreview | mPreviewContainer is null")
            return
        }
        val isKnoxContainer = DeviceFeature.isKnoxContainer()
        // INVISIBLE rather than GONE keeps the card's space in the row, so the layout does not
        // shift when the preview is hidden.
        mPreviewContainer!!.visibility = if (isKnoxContainer) View.INVISIBLE else View.VISIBLE

        // Only the width is compared. For example, after a first bind at 1080 wide, later binds at
        // 1080 skip resizing, and a rotation to 2340 wide resizes again.
        if (mDisplaySize.x != Point().also { (context as Activity).windowManager.defaultDisplay.getRealSize(it) }.x) {
            val activity: Activity = context as Activity
            mDisplaySize.x = Point().also { activity.windowManager.defaultDisplay.getRealSize(it) }.x
            mDisplaySize.y = Point().also { activity.windowManager.defaultDisplay.getRealSize(it) }.y

            // The tablet landscape pair of dimensions is used only when isTabletLayout is true and
            // width exceeds height; every other case uses the second pair.
            val cardWidth = context.resources.getDimensionPixelOffset(
                    if (isTabletLayout && mDisplaySize.x > mDisplaySize.y)
                        2131168472
                    else 2131168474)
            val cardHeight = context.resources.getDimensionPixelOffset(
                    if (isTabletLayout && mDisplaySize.x > mDisplaySize.y)
                        2131168473
                    else 2131168471)

            val params = mPreviewContainer!!.layoutParams as LinearLayout.LayoutParams
            params.width = cardWidth
            params.height = cardHeight
            mPreviewContainer!!.layoutParams = params
        }

        // A result of 0 is handled as a custom image stored at getAlertBackgroundPath; any other
        // value is handled as a predefined background.
        val currentBackgroundResId = AlertBackgroundUtils.getAlertBackground(context)
        if (currentBackgroundResId == 0) {
            // The custom image gets a color overlay as its foreground. It is loaded
            // centre-cropped, and with DiskCacheStrategy.NONE no copy of the file is kept in
            // Glide's disk cache.
            mPreviewImage!!.foreground = ColorDrawable(context.getColor(2131099744))

            val userBackgroundPath = AlertBackgroundUtils.getAlertBackgroundPath(context)
            val userBackgroundFile = File(userBackgroundPath)
            (Glide.with(context)
                    .asDrawable()
                    .load(userBackgroundFile)
                    .centerCrop() as RequestBuilder<*>)
                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
                    .into(mPreviewImage!!)
        } else {
            // Clears any overlay left on this ImageView by an earlier bind that showed a custom
            // image.
            mPreviewImage!!.foreground = null
            // Uses the size stored at the last width change, not a fresh reading.
            val isLandscape = mDisplaySize.x > mDisplaySize.y
            // Indexes 1, 2, 4 and 5 each have a portrait and landscape drawable; any other index,
            // including 3, falls to the else pair.
            val predefinedResId: Int = when (AlertBackgroundUtils.mapAlertBackground(currentBackgroundResId)) {
                1 -> if (isLandscape)
                    2131231145
                else 2131231142
                2 -> if (isLandscape)
                    2131231144
                else 2131231141
                4 -> if (isLandscape)
                    2131231146
                else 2131231148
                5 -> if (isLandscape)
                    2131231143
                else 2131231140
                else -> if (isLandscape)
                    2131231147
                else 2131231149
            }
            mPreviewImage!!.setImageDrawable(context.getDrawable(predefinedResId))
        }
    }

    companion object {
        private const val TAG = "AlertBackgroundPreference"
    }
}
