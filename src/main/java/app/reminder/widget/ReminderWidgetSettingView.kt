/*
 * Builds the widget preview shown on the setting screen. It sizes a ComposeView inside the setting
 * layout and gives it preview content built from the widget's options. showPreview and
 * showPermissionView each read the widget options, resolve a size class and run updateLayoutSize.
 * Each then sets a content callback that receives this object together with the items, the label
 * data and the computed size. updateLayoutSize writes previewHeight and previewWidth, so these
 * fields hold the most recent sizing. bindText, bindIcon and the companion helpers style single
 * views, and can scale text and icons by an optional ratio.
 */
package app.reminder.widget

import com.samsung.android.app.reminder.R

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.res.Configuration
import android.graphics.Paint
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.platform.ComposeView
import app.log2.ActivityUtils2 as ActivityUtils
import app.log2.Logger2
import com.samsung.android.app.reminder.base.utils.FeatureUtils2
import com.samsung.android.app.reminder.remote.widget.home.ReminderWidgetItem
import com.samsung.android.app.reminder.remote.widget.utils.ReminderWidgetUtils
import com.samsung.android.app.reminder.remote.widget.utils.WidgetUtils
import com.samsung.glance.appwidget.support.utils.AppWidgetOptionsHelper
import com.samsung.glance.appwidget.support.utils.SizeClassKey
import app.state.ScreenState

/**
 * context supplies resources and colors for every lookup. settingPreview must contain the
 * appwidget_container and appwidget_preview views that updateLayoutSize and the show methods look
 * up. appWidgetId selects the options read from AppWidgetManager.
 */
class ReminderWidgetSettingView(@JvmField val context: Context, @JvmField val appWidgetId: Int, @JvmField val settingPreview: View) {
    @JvmField
    var items: ArrayList<ReminderWidgetItem>? = null

    @JvmField
    var label: String = ""

    /**
     * Combined with the items by getLabelText in showPreview to produce the preview's label text.
     */
    @JvmField
    var subtitle: String = ""

    /**
     * Preview size in pixels, overwritten on every updateLayoutSize call; it stays 0 until the
     * first call.
     */
    @JvmField
    var previewHeight: Float = 0f

    @JvmField
    var previewWidth: Float = 0f

    companion object {
        /**
         * Inflates one item row without a parent, so the root gets no parent layout params. With
         * isDark the time and title-icon containers are hidden (GONE). tintColor is passed to
         * getColor, so here it must be a color resource id, unlike setIconTint, which takes a
         * resolved color value.
         */
        fun inflateItemView(view: ReminderWidgetSettingView, activeItem: ReminderWidgetItem, isDark: Boolean, tintColor: Int): View {
            val inflate = LayoutInflater.from(view.context).inflate(R.layout.home_screen_reminder_widget_item, null)
            (inflate.findViewById<View>(R.id.time) as FrameLayout).setVisibility(if (isDark) View.GONE else View.VISIBLE)
            (inflate.findViewById<View>(R.id.title_icon_container) as FrameLayout).setVisibility(if (isDark) View.GONE else View.VISIBLE)

            val title = inflate.findViewById<TextView>(R.id.title)
            title.text = activeItem.title
            title.setTextColor(view.context.getColor(tintColor))
            return inflate
        }

        fun createThemedContext(context: Context, isDarkTheme: Boolean): Context {
            // Works on a copy so the source context's resources keep their own configuration.
            val configuration = Configuration(context.resources.configuration)
            // Clears the night-mode bits of uiMode (mask 48) and sets one of the two night values,
            // 16 or 32, chosen by isDarkTheme; all other uiMode bits are kept.
            configuration.uiMode = if (isDarkTheme) (configuration.uiMode and 48.inv()) or 16 else (configuration.uiMode and 48.inv()) or 32
            return context.createConfigurationContext(configuration)
        }

        /**
         * Shows the image and tints it with a resolved color value, or hides it with GONE so it
         * takes no layout space.
         */
        fun setIconTint(view: View, viewId: Int, isVisible: Boolean, tintColor: Int) {
            if (isVisible) {
                val icon = view.findViewById<ImageView>(viewId)
                icon.visibility = View.VISIBLE
                icon.setColorFilter(tintColor)
            } else {
                view.findViewById<ImageView>(viewId).visibility = View.GONE
            }
        }
    }

    /**
     * When ratio is non-null, the text size is the preview title dimension scaled in pixels, e.g.
     * 40 px × 0.5 gives 20 px. When ratio is null the current size is left as it is.
     */
    fun bindText(
        tv: TextView,
        text: String,
        @ColorRes colorResId: Int,
        maxLines: Int,
        hasStrikethrough: Boolean,
        ratio: Float?
    ) {
        val res = context.resources
        if (ratio != null) {
            tv.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                res.getDimensionPixelSize(R.dimen.glance_reminder_widget_preview_title_text_size)
                    .toFloat() * ratio
            )
        }
        val originalFlags = tv.paintFlags
        tv.text = text
        tv.setTextColor(context.getColor(colorResId))
        // Only the strike-through bit is set or cleared; other paint flags already on the view,
        // such as underline, are kept.
        tv.paintFlags = if (hasStrikethrough) originalFlags or Paint.STRIKE_THRU_TEXT_FLAG else originalFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
        tv.maxLines = maxLines
    }

    fun bindIcon(
        icon: ImageView,
        @DrawableRes resId: Int,
        activated: Boolean,
        dark: Boolean,
        highContrast: Boolean,
        ratio: Float?
    ) {
        // A ratio scales the icon as a square; with null the existing layout params stay
        // untouched.
        if (ratio != null) {
            val rectSize = context.resources.getDimensionPixelSize(R.dimen.widget_icon_size)
            val layoutParams = icon.layoutParams
            // Width and height get the same truncated value, e.g. 48 px × 0.75 gives 36.
            layoutParams.height = (rectSize.toFloat() * ratio).toInt()
            layoutParams.width = (rectSize.toFloat() * ratio).toInt()
            icon.layoutParams = layoutParams
        }
        icon.setImageResource(resId)
        // Inactive icons always get the tertiary label color. Active icons get the indigo brand
        // tint in high contrast and the activated secondary color otherwise. In each case, dark
        // selects the dark variant.
        val colorId = if (activated) {
            if (highContrast) {
                if (dark) R.color.sesl_brand_tint_indigo_dark else R.color.sesl_brand_tint_indigo_color
            } else {
                if (dark) R.color.sesl_control_activated_secondary_color_dark else R.color.sesl_control_activated_secondary_color_light
            }
        } else {
            if (dark) R.color.sesl_control_label_tertiary_0_color_dark else R.color.sesl_control_label_tertiary_0_color_light
        }
        // The color is resolved through the icon's own context, not this.context, so it follows
        // the icon's theme.
        icon.setColorFilter(icon.context.getColor(colorId))
    }

    /**
     * Maps the size class to an icon-size dimension: 2 to level 1, 8 and 16 to level 2, 32 to
     * level 3, 64 to level 4, and any other value to level 2.
     */
    fun getIconSize(sizeClass: Int): Int {
        val size = when (sizeClass) {
            2 -> R.dimen.appwidget_reminder_icon_size_level_1
            8, 16 -> R.dimen.appwidget_reminder_icon_size_level_2
            32 -> R.dimen.appwidget_reminder_icon_size_level_3
            64 -> R.dimen.appwidget_reminder_icon_size_level_4
            else -> R.dimen.appwidget_reminder_icon_size_level_2
        }
        return context.resources.getDimensionPixelSize(size)
    }

    fun getIconSpacing(sizeClass: Int): Int {
        val dimen = when (sizeClass) {
            // Size classes 2 and 8 use the level 1 spacing; every other value uses level 2.
            2, 8 -> R.dimen.appwidget_reminder_icon_spacing_level_1
            else -> R.dimen.appwidget_reminder_icon_spacing_level_2
        }
        return context.resources.getDimensionPixelSize(dimen)
    }

    /**
     * Reads the container's measured size, so the container must already be measured; otherwise
     * both sides come out as 0. In portrait the height is a fraction of the container and the
     * width follows from the spacing-to-icon-size ratio. In landscape the width is chosen first
     * and the height follows. The derived side is capped at 85% of the container side minus
     * padding.
     */
    fun updateLayoutSize(previewView: ComposeView, sizeClass: Int) {
        val previewParent = settingPreview.findViewById<FrameLayout>(R.id.appwidget_container)
        val layoutParams = previewView.layoutParams
        val parentHeight = previewParent.measuredHeight
        val parentWidth = previewParent.measuredWidth
        // Twice the header icon end margin is subtracted from the container side before the 85%
        // cap is applied.
        val scalePadding = 2 * context.resources.getDimensionPixelSize(R.dimen.glance_appwidget_header_icon_margin_end)
        if (!ActivityUtils.isLandscape(context)) {
            if (WidgetUtils.isFixedRatioWidget(appWidgetId, context)) {
                // Fixed-ratio widgets use half the container height, or 0.57 of it when the screen
                // is on and the sub-display policy applies.
                val heightRatio = if (ScreenState.isOn && ReminderWidgetUtils.isSubDisplayPolicy) 0.57f else 0.5f
                previewHeight = parentHeight.toFloat() * heightRatio
                // A scale factor: preview height per pixel of icon size. It is multiplied by the
                // spacing to get the width.
                val iconHeightPx = previewHeight / getIconSize(sizeClass)
                val previewWidthPx = getIconSpacing(sizeClass) * iconHeightPx
                val maxPreviewWidthPx = (parentWidth - scalePadding) * 0.85f
                previewWidth = if (previewWidthPx > maxPreviewWidthPx) maxPreviewWidthPx else previewWidthPx
            } else {
                val heightRatio = when (sizeClass) {
                    2 -> 0.33f
                    8 -> 0.7f
                    16 -> 0.5f
                    32 -> 0.65f
                    64 -> 0.8f
                    else -> 0.5f
                }
                // Example: parentHeight 1000 with size class 16 gives a height of 500. With icon
                // size 100 and spacing 120 the width is 600. That width is kept because (800 − 40)
                // × 0.85 = 646 exceeds it.
                previewHeight = parentHeight.toFloat() * heightRatio
                val iconWidthPx = previewHeight / getIconSize(sizeClass)
                val previewWidthPx = getIconSpacing(sizeClass) * iconWidthPx
                val maxPreviewWidthPx = (parentWidth - scalePadding) * 0.85f
                previewWidth = if (previewWidthPx > maxPreviewWidthPx) maxPreviewWidthPx else previewWidthPx
            }
        } else if (FeatureUtils2.isTablet(context)) {
            // In tablet landscape, size classes 2 and 8 take 30% of the container width and all
            // others take 65%.
            val widthRatio = when (sizeClass) {
                2, 8 -> 0.3f
                else -> 0.65f
            }
            previewWidth = parentWidth.toFloat() * widthRatio
            // Width per pixel of spacing, multiplied by the icon size to get the height.
            val iconHeightPx = previewWidth / getIconSpacing(sizeClass)
            val previewHeightPx = getIconSize(sizeClass) * iconHeightPx
            val maxPreviewHeightPx = (parentHeight - scalePadding) * 0.85f
            previewHeight = if (previewHeightPx > maxPreviewHeightPx) maxPreviewHeightPx else previewHeightPx
        } else {
            // On other landscape devices: 35% for size classes 2 and 8, 55% for 32 and 64, and 75%
            // otherwise.
            val widthRatio = when (sizeClass) {
                2, 8 -> 0.35f
                32, 64 -> 0.55f
                else -> 0.75f
            }
            previewWidth = parentWidth.toFloat() * widthRatio
            val iconHeightPx = previewWidth / getIconSpacing(sizeClass)
            val previewHeightPx = getIconSize(sizeClass) * iconHeightPx
            val maxPreviewHeightPx = (parentHeight - scalePadding) * 0.85f
            previewHeight = if (previewHeightPx > maxPreviewHeightPx) maxPreviewHeightPx else previewHeightPx
        }
        // The float sizes are truncated to whole pixels.
        layoutParams.height = previewHeight.toInt()
        layoutParams.width = previewWidth.toInt()
        previewView.layoutParams = layoutParams
    }

    /**
     * Shows the shape preview. The !! throws if the manager returns no options for appWidgetId.
     * isPressed chooses the themed context, while dark is passed to the content separately.
     */
    fun showPermissionView(ratio: Float, modeColorRes: Int, dark: Boolean, isPressed: Boolean) {
        val appWidgetManager = AppWidgetManager.getInstance(context)
        val options = appWidgetManager.getAppWidgetOptions(appWidgetId)!!
        val sizeClass = AppWidgetOptionsHelper.resolveWidgetMode(context, options)
        Logger2.e("ReminderWidgetSettingViewImpl", "setPermissionView appWidgetSize: " + SizeClassKey.getName(sizeClass))
        val themedContext = createThemedContext(context, isPressed)
        val previewView = settingPreview.findViewById<ComposeView>(R.id.appwidget_preview)
        // The view is resized before its content is set, and the content receives this object,
        // whose previewWidth and previewHeight now hold the new size.
        updateLayoutSize(previewView, sizeClass)
        val callback = ShapePreviewContent(themedContext, options, this, sizeClass, dark, modeColorRes, ratio)
        // Wraps the callback as a composable lambda with a fixed key and sets it as the view's
        // content.
        previewView.setContent(composableLambdaInstance(-263577416, true, callback) as @Composable () -> Unit)
    }

    /**
     * Follows the same flow as showPermissionView, adding item data. A null items list becomes
     * empty, preview comes from isEmptyOrHeaderOnly with the rebinding flag, and the label text
     * comes from the subtitle and the items.
     */
    fun showPreview(ratio: Float, modeColorRes: Int, previewMode: Int, dark: Boolean, isPressed: Boolean, rebinding: Boolean) {
        val appWidgetManager = AppWidgetManager.getInstance(context)
        val options = appWidgetManager.getAppWidgetOptions(appWidgetId)!!
        val sizeClass = AppWidgetOptionsHelper.resolveWidgetMode(context, options)
        Logger2.e("ReminderWidgetSettingViewImpl", "setPreview appWidgetSize: " + SizeClassKey.getName(sizeClass))

        val itemList = items ?: ArrayList()
        val preview = ReminderWidgetUtils.isEmptyOrHeaderOnly(itemList, rebinding)
        val labelText = ReminderWidgetUtils.getLabelText(context, subtitle, itemList)

        // isPressed selects both the dark label color and the themed context, so the label color
        // and the theme change together.
        val labelColorResId = if (isPressed) R.color.sesl_control_label_tertiary_0_color_dark else R.color.sesl_control_label_tertiary_0_color_light
        val themedContext = createThemedContext(context, isPressed)
        val previewView = settingPreview.findViewById<ComposeView>(R.id.appwidget_preview)
        updateLayoutSize(previewView, sizeClass)
        val callback = FontPreviewContent(themedContext, ratio, dark, options, this, sizeClass, modeColorRes, previewMode, preview, labelText, isPressed, itemList, labelColorResId, rebinding)
        previewView.setContent(composableLambdaInstance(-885081890, true, callback) as @Composable () -> Unit)
    }
}
