/*
 * Sizes and places the alert background preview inside the settings fragment; for any kind other
 * than 0 it instead refreshes a condition controller. For kind 0 it computes a width scale and a
 * height scale, each 0.6 when a 60% preview plus padding fits and smaller otherwise, chooses one,
 * rounds it to a whole percent and applies it to previewLayout through a ConstraintSet. On the
 * first run it also creates the AlertBackgroundPreview, shrinks it from its top corner, and posts
 * a PreviewRefreshTask to paint the saved background. It reads rootLayout and mainListView sizes,
 * so it only gives sensible results after those views are laid out.
 */
package alertbackground

import android.app.Application
import android.graphics.Point
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import kotlin.math.roundToInt
import app.log2.ActivityUtils2
import app.ui.AlertBackgroundUtils
import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.ui.detail.add.viewholders.condition.ConditionController
import com.samsung.android.app.reminder.ui.detail.add.viewholders.condition.ConditionViewHolder
import androidx.constraintlayout.widget.ConstraintSet
import kotlin.math.max
import kotlin.math.min

class PreviewLayoutTask (val target: Any, val kind: Int) : Runnable {
        override fun run() {
            when (kind) {
                0 -> {
                    val fragment = target as AlertBackgroundSettingsFragment
                    // This task is posted, so the fragment may already be detached when it runs,
                    // and requireContext below would then throw.
                    if (!fragment.isAdded) {
                        return
                    }
                    val scopedScreenSize = fragment.getScreenSize()
                    val context = fragment.requireContext().applicationContext
                    val systemService = (context as Application).getSystemService("window")
                            as WindowManager
                    val defaultDisplay = systemService.defaultDisplay
                    val point = Point()
                    val displayMetrics = DisplayMetrics()
                    defaultDisplay.getRealSize(point)
                    defaultDisplay.getRealMetrics(displayMetrics)

                    // Get smallest width in dp
                    val smallestWidth = (min(point.x, point.y) / displayMetrics.density).toInt()

                    // Landscape padding is used only when the display is wider than 600 dp and the
                    // fragment's screen size is landscape.
                    val scalePaddingKey =
                            if (smallestWidth > 600 &&
                                    scopedScreenSize.x > scopedScreenSize.y) R.dimen.landscape_previewview_padding
                            else R.dimen.new_list_item_padding
                    // Width needed for a 60% preview plus padding on both sides. For example, with
                    // a screen width of 1000 px, padding of 20 and a root width of 500, the 640
                    // needed does not fit, so the scale becomes (500 - 40) / 1000 = 0.46.
                    val screenWidth = scopedScreenSize.x * 0.6f +
                            (fragment.resources.getDimensionPixelOffset(scalePaddingKey) * 2)
                    //    Use this scale if (requiredWidth <= availableWidth)
                    val scaleFactorWidth = if (screenWidth <= fragment.rootLayout.width.toFloat())
                        0.6f //    Calculate a new scale if (requiredWidth > availableWidth)
                    else
                        ((fragment.rootLayout.width -
                                fragment.resources.getDimensionPixelOffset(scalePaddingKey) * 2).toFloat() /
                                scopedScreenSize.x.toFloat())
                    // The extra space below the preview depends on whether the color grid has 6
                    // columns.
                    val bottomSpace = if (fragment.computeColumnCount() == 6)
                        fragment.resources.getDimensionPixelOffset(R.dimen.padding_new_list_space)
                    else
                        fragment.resources.getDimensionPixelOffset(R.dimen.new_grid_item_padding)
                    val screenHeight = (scopedScreenSize.y * 0.6f) + bottomSpace +
                            (fragment.resources.getDimensionPixelOffset(R.dimen.preview_vertical_padding) * 2)
                    // The same fit test is made vertically against mainListView. For example, with
                    // a screen height of 2000, a bottom space of 30 and vertical padding of 20,
                    // 1270 is needed; with a list height of 1000 the scale becomes (1000 - 30 -
                    // 40) / 2000 = 0.465.
                    val scaleFactorHeight = if (screenHeight <= fragment.mainListView.height) {
                        0.6f
                    } else (fragment.mainListView.height -
                            bottomSpace -
                            (fragment.resources.getDimensionPixelOffset(R.dimen.preview_vertical_padding) * 2)
                            .toFloat()) / scopedScreenSize.y.toFloat()
                    // Normally the smaller scale is used so the preview fits both ways. In
                    // multi-window mode, when either scale is 0.1 or less, the larger one is used
                    // instead.
                    val conditionOfFoldWidth = AlertBackgroundSettingsFragment.isMultiWindowMode() &&
                            min(scaleFactorWidth, scaleFactorHeight) <= 0.1f
                    // Scales are rounded to whole percent; for example, 0.465 becomes 47 and then
                    // 0.47.
                    val shrinkScaleFactor = if (conditionOfFoldWidth) (max(scaleFactorWidth, scaleFactorHeight) * 100).roundToInt()
                    else (min(scaleFactorWidth, scaleFactorHeight) * 100).roundToInt()
                    val pixelsToPercentConversionFactor : Float = 100f
                    val scaleFactor = shrinkScaleFactor / pixelsToPercentConversionFactor
                    val aligner = ConstraintSet()
                    val size = fragment.getScreenSize()
                    aligner.clone(fragment.rootLayout)
                    // previewLayout gets the full screen size times the scale, so it matches the
                    // scaled preview placed inside it.
                    aligner.getConstraint(fragment.previewLayout.id).layout.mWidth = (size.x * scaleFactor).toInt()
                    aligner.getConstraint(fragment.previewLayout.id).layout.mHeight = (size.y * scaleFactor).toInt()
                    // Pins previewLayout to the parent's start, end and top, centering it
                    // horizontally at the top.
                    aligner.connect(fragment.previewLayout.id, 6, 0, 6)
                    aligner.connect(fragment.previewLayout.id, 7, 0, 7)
                    aligner.connect(fragment.previewLayout.id, 3, 0, 3)
                    aligner.applyTo(fragment.rootLayout)
                    // The scaled height plus padding is compared with previewLayout's height from
                    // the last completed layout pass, not with the size just applied.
                    val previewVerticalPadding = size.y *
                            scaleFactor + (fragment.resources.getDimensionPixelOffset(R.dimen.preview_vertical_padding) * 2)
                    // If the scaled preview with its padding is taller than previewLayout, give previewLayout vertical margins
                    if (previewVerticalPadding > fragment.previewLayout.height) {
                        val params = fragment.previewLayout.layoutParams as ConstraintLayout.LayoutParams
                        params.bottomMargin =
                                fragment.resources.getDimensionPixelOffset(R.dimen.preview_vertical_padding)
                        params.topMargin =
                                fragment.resources.getDimensionPixelOffset(R.dimen.preview_vertical_padding)
                        fragment.previewLayout.layoutParams = params
                    }
                    // The preview is built only once; later runs only resize and reposition
                    // previewLayout.
                    if (fragment.previewController == null) {
                        // Hide preview until we get an image loaded, or choose a new image
                        if (AlertBackgroundUtils.getAlertBackground(fragment.requireContext()) == 0) {
                            fragment.previewLayout.visibility = View.INVISIBLE
                        }
                        val previewContainer : AlertBackgroundPreview = AlertBackgroundPreview(fragment.requireContext())
                        fragment.previewController = previewContainer
                        previewContainer.loadListener = FragmentLoadListener(fragment)
                        previewContainer.setPreviewDate(fragment.selectedBackgroundPath)
                        val newSize = fragment.getScreenSize()
                        val screenWidthPx : Int = newSize.x
                        val screenHeightPx: Int = newSize.y
                        // The preview is laid out at full screen size and shrunk with scaleX and
                        // scaleY, so its children keep their full-size layout; scaleFactor is also
                        // stored because applyBlur needs it for offsets.
                        val frameParams = FrameLayout.LayoutParams(screenWidthPx, screenHeightPx)
                        previewContainer.scaleFactor = scaleFactor
                        previewContainer.scaleX = scaleFactor
                        previewContainer.scaleY = scaleFactor
                        // The pivot is the top-right corner in RTL layouts and top-left otherwise,
                        // so the shrunken preview stays anchored to the leading top corner.
                        previewContainer.pivotX = if (ActivityUtils2.isRtlLayout()) newSize.x.toFloat() else 0f
                        previewContainer.pivotY = 0f
                        // Posted so the background and colors are applied only after the preview
                        // has been added and laid out.
                        previewContainer.post(PreviewRefreshTask(fragment))
                        fragment.previewLayout.addView(previewContainer, frameParams)
                    }
                    return
                }

                else -> ((target as ConditionViewHolder).callbacks as ConditionController).refresh()
            }
        }
    }
