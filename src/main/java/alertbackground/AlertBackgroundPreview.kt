/*
 * Builds a scaled-down alarm alert screen inside a ConstraintLayout. The init block inflates
 * whichever layout the `layout` getter picks from cover, theater-mode and smallest-width checks,
 * then looks up its child views and hides the top and bottom containers. A BitmapRequestListener
 * wrapping a PreviewBitmapCallback is handed to the background view, so a loaded image comes back
 * to this instance through that callback. Callers then use applyBackgroundColor, which tints the
 * buttons for a mapped background index, blurs them for non-zero indices and reveals the
 * containers. applyBlur reads scaleFactor, so that value must be set before blur offsets can match
 * the scaled view.
 */
package alertbackground

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.util.DisplayMetrics
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.graphics.Point
import androidx.constraintlayout.widget.ConstraintLayout
import app.device.DeviceInfo
import app.log2.Logger2
import app.state.ScreenState
import app.ui.AlertBackgroundUtils
import app.ui.BitmapRequestListener
import app.ui.ButtonBlurUtils
import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.ui.alarm.fullscreenview.background.BackgroundColorType
import com.samsung.android.app.reminder.ui.alarm.fullscreenview.background.CustomBackgroundView
import text.highlight.CommonUiUtils
import kotlin.math.min
import semcompat.semSetBlurInfo

/**
 * AlertBackgroundPreview is the miniature alarm alert shown in the alert background settings.
 * Which layout of Control Buttons it shows depends on the device and the screen size.
 */
@SuppressLint("ViewConstructor")
class AlertBackgroundPreview(context: Context) : ConstraintLayout(context, null) {
    /**
     * Every view field is assigned once in init from findViewById on the inflated layout; a field
     * is null when the chosen layout has no view with that id, which is why each use is
     * null-checked.
     */
    val topContainer: ConstraintLayout?
    val bottomContainer: ConstraintLayout?
    val dateView: TextView?
    val negativeButton: Button?
    val bottomButton: Button?
    val positiveButton: Button?
    val leftImage: ImageView?
    val rightImage: ImageView?
    val backgroundView: CustomBackgroundView?
    val requestListener: BitmapRequestListener
    var scaleFactor = 1f // Set by PreviewLayoutTask
    /**
     * PreviewBitmapCallback casts this back to FragmentLoadListener to reveal the fragment's
     * preview layout, so any other implementation would fail that cast.
     */
    var loadListener: PreviewLoadListener? = null


    // Determine which xml to use for the Control Buttons based on several factors and insert it into this
    // object's ConstraintLayout
    private val layout: Int
        get() {
            // Get display properties
            val point = Point().also { (context as Activity).windowManager.defaultDisplay.getRealSize(it) }
            val point2 = Point().also { (context as Activity).windowManager.defaultDisplay.getRealSize(it) }
            // Ratio of the screen density to the 160 dpi baseline, so dividing pixels by it gives
            // dp; for example 1440 px at 640 dpi gives 1440 / 4 = 360 dp.
            val dpi : Float = context.getResources().getConfiguration().densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT
            var currentScreenWidthDP : Float = point.x / dpi
            var currentScreenHeightDP : Float = point2.y / dpi
            // The shorter side in dp, so the thresholds below give the same result in portrait and
            // landscape.
            var smallestWidthDP : Float = min(currentScreenWidthDP, currentScreenHeightDP)
            Logger2.logInfo("AlertBGPreview", "smallestWidth : $smallestWidthDP")
            // The checks run in order and the first match wins. For example, a smallest width of
            // 800 dp on a device that is not a book cover skips the 935 dp check and gets the
            // double-column layout. A width of 500 dp falls in the 440 to 560 dp band and gets the
            // portrait cover layout when height exceeds width.
            return if (DeviceInfo.hasCoverCutout() && ScreenState.isTheaterModeOn()) {
                if (DeviceInfo.getDeviceNumber() >= 7) R.layout.background_setting_theater_preview_full else R.layout.background_setting_theater_preview
            } else if (CommonUiUtils.isBookCoverDevice() && (smallestWidthDP > 560.0f)) {
                R.layout.background_setting_book_cover_preview
            } else if (smallestWidthDP >= 935.0f) {
                R.layout.background_setting_tablet_preview
            } else if (smallestWidthDP >= 754.0f) {
                R.layout.background_setting_doublecolumn_preview
            } else if ((smallestWidthDP > 440.0f) && (smallestWidthDP <= 560.0f)) {
                if (currentScreenHeightDP > currentScreenWidthDP) R.layout.background_setting_cover_preview else R.layout.background_setting_cover_preview_landscape
            } else if (CommonUiUtils.isFoldDevice()) {
                if (currentScreenHeightDP > currentScreenWidthDP) R.layout.background_setting_fold else R.layout.background_setting_fold_landscape
            } else R.layout.background_setting_preview
        }

    /**
     * Sets the colors of the Control Buttons for the given background position
     * and applies the blur for non-zero positions.
     *
     * @param backgroundColor The position of the background in the background selection menu
     */
    fun applyBackgroundColor(backgroundColor: Int) {
        // The incoming menu position is replaced by its mapped value, and that mapped value both
        // picks the BackgroundColorType and decides below whether blur is applied.
        val backgroundColor: Int = AlertBackgroundUtils.mapAlertBackground(backgroundColor)

        positiveButton?.let {
            it.backgroundTintList = ColorStateList.valueOf(BackgroundColorType.get(backgroundColor)
                    .getCompleteColor(context))
        }
        negativeButton?.let {
            it.backgroundTintList = ColorStateList.valueOf(BackgroundColorType.get(backgroundColor)
                    .getDismissColor(context))
        }
        // One subtle color is shared by the bottom button and both side images.
        val mySubtleColor = ColorStateList.valueOf(
                BackgroundColorType.get(backgroundColor).getBottomColor(
                        context))
        bottomButton?.let { it.backgroundTintList = mySubtleColor }
        leftImage?.let { it.backgroundTintList = mySubtleColor }
        rightImage?.let { it.backgroundTintList = mySubtleColor }
        // For mapped value 0 no blur is applied here; that case is blurred by
        // PreviewBitmapCallback once the background bitmap arrives.
        if (backgroundColor != 0) {
            applyBlur(backgroundColor, backgroundView?.getBackgroundImageToBitmap())
        }
        // The containers hidden in init become visible only here, so the controls appear only
        // after the first color is applied; a container set to GONE is left as it is.
        if (topContainer != null && topContainer.visibility == View.INVISIBLE) {
            topContainer.visibility = View.VISIBLE
        }
        if (bottomContainer != null && bottomContainer.visibility == View.INVISIBLE) {
            bottomContainer.visibility = View.VISIBLE
        }
    }

    // Sets the AlertBackground to display blurred Control Buttons rather than colored Control Buttons
    fun applyBlur(backgroundColor: Int, bitmap: Bitmap?) {
        // Old blur is cleared from all three buttons first; the positive button is re-blurred only
        // when backgroundColor is 0, so otherwise it ends up with no blur.
        negativeButton?.semSetBlurInfo(null)
        positiveButton?.semSetBlurInfo(null)
        bottomButton?.semSetBlurInfo(null)
        // The bitmap is scaled for the device and then tinted, and the result is the single source
        // for every button's blur.
        val from = ButtonBlurUtils.tintBitmap(context, ButtonBlurUtils.scaleBitmapForDevice(context, bitmap))
        val points = IntArray(2)
        // This view's screen position, used with scaleFactor to line up each button's blur region
        // with the bitmap.
        getLocationOnScreen(points)
        // For non-zero backgrounds, i holds a fixed preset used by both the negative and bottom
        // buttons. For 0 it stays null, so the negative button gets null and the bottom button
        // gets a preset chosen from the bitmap area between leftImage and rightImage.
        val i: Int?
        if (backgroundColor == 0) {
            ButtonBlurUtils.applyOffsetBlur(positiveButton, points, scaleFactor, from, 104)
            i = null
        } else {
            i = 106
        }
        ButtonBlurUtils.applyOffsetBlur(negativeButton, points, scaleFactor, from, i)
        val bottomBlur: Int = i ?: ButtonBlurUtils.chooseColorPreset(null, from, ButtonBlurUtils.computeRelativeRect(leftImage, rightImage, points, scaleFactor))
        ButtonBlurUtils.applyOffsetBlur(bottomButton, points, scaleFactor, from, bottomBlur)
    }

    // Sets the text of the dateView
    fun setPreviewDate(date: String?) {
        dateView?.text = date
    }

    fun setSupportGif(supportGif: Boolean) {}

    init {
        // Inflation must come first, because every findViewById below searches the layout added
        // here. The `layout` getter casts context to Activity, so this view must be built with an
        // Activity context.
        View.inflate(context, layout, this)
        topContainer = findViewById(R.id.top_set)
        bottomContainer = findViewById(R.id.bottom_set)
        val titleView = findViewById<TextView>(R.id.title_view)
        dateView = findViewById(R.id.date_component_view)
        positiveButton = findViewById(R.id.confirm_button)
        negativeButton = findViewById(R.id.dismiss_button)
        bottomButton = findViewById(R.id.bottom_button)
        leftImage = findViewById(R.id.left_image)
        rightImage = findViewById(R.id.right_image)
        backgroundView = findViewById(R.id.preview_bg_view)
        // The containers stay hidden until a background color is applied
        if (topContainer != null) {
            topContainer.visibility = INVISIBLE
        }
        if (bottomContainer != null) {
            bottomContainer.visibility = INVISIBLE
        }

        // The callback keeps a reference to this preview, so when the background view's bitmap
        // request completes it can update this instance.
        requestListener = BitmapRequestListener(PreviewBitmapCallback(this))
        backgroundView?.requestListener = requestListener

        if (positiveButton != null) {
            positiveButton.visibility = VISIBLE
        }

        if (bottomButton != null) {
            // The plural is chosen for quantity 15, the same number that is formatted into the
            // text.
            val bottomText = context.resources.getQuantityString(R.plurals.alert_set_note, 15)
            bottomButton.text = String.format(bottomText, 15)
        }
    }
}
