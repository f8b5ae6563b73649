/*
 * Lets the user choose an alert background, either an imported image (item index 0) or one of five
 * preset gradient colors (indices 1 to 5), and shows the choice in a preview card. onCreateView
 * inflates the screen and defers work until views are laid out: building two rows of color items,
 * sizing the preview through PreviewLayoutTask, and loading the stored image path. If the activity
 * was opened from the gallery, the picked image is copied into the app's files directory and
 * becomes the background. The chosen index is stored through AlertBackgroundUtils and the image
 * path through PreferenceUtils. updateSelectedItem then moves the check icon to the matching item.
 */
package alertbackground

import com.samsung.android.app.reminder.R

import android.app.Application
import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowManager
import android.widget.Toast
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.doOnAttach
import semcompat.semSetRoundedCorners
import androidx.fragment.app.Fragment
import app.alarm.ReminderUtils3
import com.samsung.android.app.reminder.ui.alarm.fullscreenview.background.BackgroundColorType
import app.device.DeviceInfo
import app.log2.ActivityUtils2
import app.log2.EventMapper
import app.log2.Logger2
import app.state.ScreenState
import app.ui.AlertBackgroundUtils
import app.util3.StreamUtils
import com.samsung.android.app.SemMultiWindowManager
import com.samsung.android.app.reminder.base.utils.ImageUtils
import com.samsung.android.app.reminder.base.utils.PreferenceUtils
import com.samsung.android.app.reminder.ui.settings.AlertBackgroundSettingsActivity
import com.samsung.android.libcalendar.common.sesl.view.roundedcorner.RoundedCornerLinearLayout
import text.highlight.CommonUiUtils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import semcompat.semIsPopOver

class AlertBackgroundSettingsFragment : Fragment() {
    val logTag: String = "AlertBGSettingsFragment"

    lateinit var mainListView: View
    lateinit var settingsLayout: ConstraintLayout
    lateinit var previewLayout: CardView
    lateinit var roundedLayout: RoundedCornerLinearLayout
    lateinit var colorFirstContainer: ConstraintLayout
    lateinit var colorSecondContainer: ConstraintLayout
    /**
     * Every use goes through a safe call, so preview updates are skipped while this is null.
     */
    var previewController: AlertBackgroundPreview? = null
    var settingsActivity: AlertBackgroundSettingsActivity? = null
    /**
     * Holds the margin as it was after the pop-over adjustment. adjustBottomMarginForCutout adds
     * to this base rather than to the current margin, so calling it again does not stack offsets.
     */
    var defaultBottomMargin: Int = 0
    /** The ConstraintLayout that holds the preview card; PreviewLayoutTask sizes the card in it. */
    val rootLayout: ConstraintLayout get() = previewLayout.parent as ConstraintLayout

    /**
     * Filled in creation order, row 0 first. updateSelectedItem matches a selected index against
     * list position, so positions must equal item indices.
     */
    val colorItemViews = ArrayList<SelectedStateView>()
    var selectedBackgroundPath = ""

    val colorNames = arrayOf("Gallery", "Purple background", "Violet background", "Blue background", "Green background", "Black gradient background")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // The view is not attached here because the fragment returns it and the framework attaches
        // it.
        mainListView = inflater.inflate(R.layout.layout_alert_background_settings_fragment, container, false)

        if (container != null) {
            container.semSetRoundedCorners(0)
            val decorView = requireActivity().window.decorView
            decorView.semSetRoundedCorners(0)
        }
        previewLayout = mainListView.findViewById(R.id.preview_layout)
        settingsLayout = mainListView.findViewById(R.id.settings_layout)
        colorFirstContainer = mainListView.findViewById(R.id.color_first_container)
        colorSecondContainer = mainListView.findViewById(R.id.color_second_container)
        roundedLayout = mainListView.findViewById(R.id.content_background)
        roundedLayout.applyCornerSettings(15, requireContext().getColor(R.color.preference_background_color))

        // In pop-over mode the card's bottom margin comes from a dimension resource. This runs
        // before defaultBottomMargin is captured, so the cutout adjustment builds on it.
        if (resources.configuration.semIsPopOver()) {
            val dimensionPixelSize = resources.getDimensionPixelSize(R.dimen.reminder_settings_bottom_margin)
            (roundedLayout.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                it.bottomMargin = dimensionPixelSize
            }
        }
        val layoutParams = roundedLayout.layoutParams as ConstraintLayout.LayoutParams
        defaultBottomMargin = layoutParams.bottomMargin

        // rootWindowInsets is null until the view is attached, so the adjustment waits for attach
        // and then one more posted frame.
        if (DeviceInfo.hasCoverCutout() && ScreenState.isOn) {
            mainListView.doOnAttach {
                it.post { adjustBottomMarginForCutout() }
            }
        }

        // Posted because computeColumnCount reads roundedLayout.width, which is 0 before layout.
        // With width 0 the count comes out too small, for example (0 - 136) / 72 + 2 = 1.
        colorFirstContainer.post { addColorItems(colorFirstContainer, 0) }
        colorSecondContainer.post { addColorItems(colorSecondContainer, 1) }
        // The card is sized first, then the stored image path is reloaded into the preview. An
        // empty stored path changes nothing.
        previewLayout.post {
            PreviewLayoutTask(this, 0).run()
            val backgroundPath = AlertBackgroundUtils.getAlertBackgroundPath(requireContext())
            updateBackgroundPreview(backgroundPath)
        }

        val activity = getActivity()
        val intent = activity?.intent
        val bundle = intent?.extras
        // equals on a null String? gives false, so a missing "from" extra skips the import.
        if (bundle?.getString("from").equals("gallery")) {
            // A null data Uri becomes the text "null", which passes the length check, and
            // importImageFromUri then shows the unsupported-format toast. When "isRecreate" is
            // true the import is skipped.
            if (intent?.data.toString().length > 0 && (bundle == null || !bundle.getBoolean("isRecreate"))) {
                importImageFromUri(intent?.data)
            }
        }
        return mainListView
    }

    /**
     * A stored index above 0 is a preset color, which is repainted and checked directly. Index 0
     * means an image, which is reloaded from the stored path.
     */
    override fun onResume() {
        super.onResume()
        val backgroundPath = AlertBackgroundUtils.getAlertBackgroundPath(requireContext())
        val selectedIndex = AlertBackgroundUtils.getAlertBackground(requireContext())
        if (selectedIndex > 0) {
            previewController?.apply {
                backgroundView?.updateBackground(selectedIndex)
                applyBackgroundColor(selectedIndex)
            }
            updateSelectedItem(selectedIndex)
        } else {
            updateBackgroundPreview(backgroundPath)
        }
    }

    /**
     * Makes path the image background: the image is stored, selection moves to index 0, and the
     * preview reloads. A null or empty path returns before anything changes, so a failed import
     * keeps the previous background.
     */
    fun updateBackgroundPreview(path: String?) {
        if (path.isNullOrEmpty()) {
            return
        }
        Logger2.logInfo(logTag, "updateBackgroundPreview")

        val file = File(AlertBackgroundUtils.getAlertBackgroundPath(requireContext()))
        // A previously stored image is deleted only when it differs from the new one. For example,
        // with a.jpg stored and b.jpg arriving, a.jpg is removed, while re-selecting a.jpg keeps
        // it.
        if (file.exists() && file.path != path) {
            file.delete()
        }

        val prefContext = requireContext()
        if (!TextUtils.isEmpty(path)) {
            PreferenceUtils.putString2(prefContext, "preferences_alert_background_path", path)
        }
        AlertBackgroundUtils.setAlertBackground(0, requireContext())

        previewController?.applyBackgroundColor(0)
        previewController?.backgroundView?.loadBackgroundImage()
        updateSelectedItem(0)
    }

    /**
     * The resolved path is used only to derive a file name. The content itself is always read from
     * the Uri through the ContentResolver.
     */
    fun importImageFromUri(intentData: Uri?) {
        if (intentData == null || !ImageUtils.isAlreadySupportedFormat(getContext(), intentData)) {
            Toast.makeText(getContext(), R.string.unsupported_image_files, Toast.LENGTH_SHORT).show()
            return
        }

        val context = requireContext()
        val contentResolver: ContentResolver? = context.getContentResolver()

        var file: String? = null
        try {
            // A null projection returns all columns, and use closes the cursor even when it is
            // null or the block throws.
            contentResolver?.query(intentData, null, null, null, null).use { query ->
                if (query != null) {
                    query.moveToFirst()
                    // A missing column gives -1 and its value is taken as null.
                    var columnIndex = query.getColumnIndex("_data")
                    file = if (columnIndex >= 0) query.getString(columnIndex) else null
                    val columnIndex1 = query.getColumnIndex("cloud_cached_path")
                    var path1 = if (columnIndex1 >= 0) query.getString(columnIndex1) else null
                    val columnIndex2 = query.getColumnIndex("cloud_thumb_path")
                    var path2 = if (columnIndex2 >= 0) query.getString(columnIndex2) else null

                    // When the media path is absent, the cloud cached path is tried first, the
                    // cloud thumbnail path after it, and column 0 last.
                    if (file == null) {
                        file = path1 ?: path2 ?: query.getString(0)
                    }
                } else {
                    // With no cursor, the Uri's own path is used.
                    file = intentData.path
                }
            }
        } catch (e: Exception) {
            // Any lookup failure leaves the name empty, so the method returns after logging.
            val str = "getPathFromUri, ($intentData) e: $e"
            Logger2.logInfo(logTag, str)
            file = null
        }

        val sourcePath = file
        val fileName = if (sourcePath != null) {
            // Keeps the text after the last "/", so "/DCIM/cat.png" gives "cat.png". A path ending
            // in "/" gives an empty name and the import stops.
            sourcePath.substring(sourcePath.lastIndexOf("/") + 1, sourcePath.length)
        } else ""

        if (fileName.isEmpty()) {
            Logger2.logError(logTag, "file name is empty")
            return
        }

        // Text after the last dot. A name without a dot yields the whole name, since lastIndexOf
        // gives -1. The later match is case-sensitive, so "GIF" takes the JPEG branch.
        val fileExtension = fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length)
        var path: String? = null

        // GIF bytes are copied unchanged. Every other format is decoded and written again as JPEG.
        if (fileExtension == "gif") {
            val context = requireContext()
            val parentPath = context.getFilesDir().getAbsolutePath()
            if (parentPath != null) {
                val directory = File(parentPath, "alert")
                if (directory.exists() || directory.mkdirs()) {
                    // The original file name is kept, so an earlier import with the same name is
                    // overwritten.
                    val destPath = parentPath + File.separator + "alert" + File.separator + fileName
                    try {
                        context.getContentResolver().openInputStream(intentData).use { inputStream ->
                            FileOutputStream(destPath).use { outputStream ->
                                if (inputStream != null) {
                                    StreamUtils.copyStream(inputStream, outputStream)
                                }
                            }
                        }
                    } catch (e: Exception) {
                        val str = e.message ?: ""
                        Logger2.logError(logTag, str)
                        File(destPath).delete()
                    }
                    // The copy counts only when the destination file exists. A partial copy left
                    // by an exception is deleted above.
                    if (File(destPath).exists()) {
                        path = destPath
                    }
                }
            }
        } else {
            val context = requireContext()
            val filesDir = context.getFilesDir()
            if (filesDir != null) {
                val directory = File(filesDir, "alert")
                if (directory.exists() || directory.mkdirs()) {
                    val destPath = filesDir.getPath() + File.separator + "alert" + File.separator + fileName
                    val destFile = File(destPath)
                    try {
                        val compressed = FileOutputStream(destFile).use { outputStream ->
                            val bitmap =
                                ReminderUtils3.loadOrientedBitmap(context, intentData)
                            if (bitmap != null) {
                                // Quality shrinks as the bitmap grows and is capped at 100. A
                                // 1080x1920 ARGB_8888 bitmap (8,294,400 bytes) gives 1e7 / 8294400
                                // * 100 = 120, capped to 100. A 4000x3000 one (48,000,000 bytes)
                                // gives 20. The output keeps the source name even when its
                                // extension is not jpg.
                                val compressQuality = Math.min((1.0E7 / bitmap.getByteCount() * 100.0).toInt(), 100)
                                bitmap.compress(Bitmap.CompressFormat.JPEG, compressQuality, outputStream)
                                true
                            } else {
                                false
                            }
                        }
                        // The path is only taken once the stream has been closed
                        if (compressed) {
                            path = destPath
                        }
                    } catch (e: IOException) {
                        val str = e.message!!
                        Log.e("DetailImageFileHelper", str)
                    }
                }
            }
        }

        // path stays null when the copy or compression failed, which makes updateBackgroundPreview
        // a no-op.
        updateBackgroundPreview(path)
    }

    /**
     * Raises the card's bottom margin by how far the bottom cutout extends past the navigation bar
     * inset. The margin is never lowered below defaultBottomMargin. Nothing changes when the
     * activity, insets or cutout are missing.
     */
    fun adjustBottomMarginForCutout() {
        val activity = getActivity()
        if (activity != null) {
            val windowInsets = activity.window.decorView.rootView.rootWindowInsets
            if (windowInsets != null) {
                val displayCutout = windowInsets.displayCutout
                if (displayCutout != null) {
                    // The tallest cutout rectangle is used, or 0 when there are none. The larger
                    // of that and the safe bottom inset wins.
                    val maxHeight = displayCutout.boundingRects.maxOfOrNull { it.height() } ?: 0
                    val displayCutoutHeight = Math.max(maxHeight, displayCutout.safeInsetBottom)
                    val navigationBarHeight = windowInsets.getInsets(WindowInsets.Type.navigationBars()).bottom
                    // A negative difference becomes 0. For example, a 120 px cutout with a 48 px
                    // navigation bar adds 72 px, while a 40 px cutout adds nothing.
                    val bottomMargin = (displayCutoutHeight - navigationBarHeight).takeIf { it >= 0 } ?: 0

                    val layoutParams = roundedLayout.layoutParams as ConstraintLayout.LayoutParams
                    layoutParams.bottomMargin = defaultBottomMargin + bottomMargin
                    roundedLayout.layoutParams = layoutParams
                }
            }
        }
    }

    /**
     * Number of color items per row, derived from the card's current width and capped at 6.
     */
    fun computeColumnCount(): Int {
        val width = getResources().getDimensionPixelSize(R.dimen.alert_bg_color_item_width)
        val padding = getResources().getDimensionPixelSize(R.dimen.alert_bg_color_container_horizontal_padding)
        val combinePadding = padding * 2
        val sidePadding = getResources().getDimensionPixelSize(R.dimen.alert_bg_color_item_side_padding)
        val reservedWidth = sidePadding * 2 + (combinePadding + width)
        val screenWidth = roundedLayout.width
        // One item plus the padding on both sides and the side paddings is reserved. Each further
        // item needs padding + width. For example, width 56, padding 16, side padding 24 and a 400
        // px card give reserved = 48 + 88 = 136, then (400 - 136) / 72 = 3, then + 2 = 5 columns.
        val columnCount = ((screenWidth - reservedWidth) / (padding + width)) + 2

        return if (columnCount >= 6) {
            6
        } else {
            columnCount
        }
    }

    /**
     * Returns the display size, with x and y swapped for a landscape-shaped phone window in
     * multi-window mode. Any failure gives (0, 0).
     */
    fun getScreenSize(): Point {
        try {
            val width = EventMapper.getDisplaySize(requireActivity()).x
            val height = EventMapper.getDisplaySize(requireActivity()).y
            var screenSize = Point(width, height)
            var isTablet = false

            // A device counts as a tablet when CommonUiUtils says so or, failing that, when its
            // smallest real dimension exceeds 600 dp.
            if (CommonUiUtils.isTablet(getContext())) {
                isTablet = true
            } else {
                val windowManager = (requireContext().applicationContext as Application).getSystemService(Context.WINDOW_SERVICE) as WindowManager
                val display = windowManager.defaultDisplay
                val realSize = Point()
                val metrics = DisplayMetrics()
                display.getRealSize(realSize)
                display.getRealMetrics(metrics)
                // Pixels are converted to dp. For example, 1080x2340 at density 2.625 gives 1080 /
                // 2.625 = 411 dp, which is not a tablet.
                val smallestWidth = (Math.min(realSize.x.toDouble(), realSize.y.toDouble()).toInt() / metrics.density).toInt()
                if (smallestWidth > 600) {
                    isTablet = true
                }
            }

            // The swap reads the display size again with x and y exchanged, so width becomes the
            // shorter side.
            if (screenSize.x > screenSize.y && !isTablet && isMultiWindowMode()) {
                val swappedWidth = EventMapper.getDisplaySize(requireActivity()).y
                val swappedHeight = EventMapper.getDisplaySize(requireActivity()).x
                screenSize = Point(swappedWidth, swappedHeight)
            }

            return screenSize
        } catch (e: Exception) {
            val str = "Failed to get screen size : " + e.message
            Logger2.logWarn(logTag, str)
            e.printStackTrace()
            return Point(0, 0)
        }
    }

    /**
     * Builds one row of columnCount items and chains them across the container with constraints.
     * Indices run on from the previous row, so with 5 columns row 0 holds 0 to 4 and row 1 holds 5
     * to 9.
     */
    fun addColorItems(container: ConstraintLayout, rowIndex: Int) {
        val columnCount = computeColumnCount()
        var previousId = -1
        container.setVisibility(View.VISIBLE)

        for (column in 0 until columnCount) {
            val itemIndex = rowIndex * columnCount + column
            val colorItem = SelectedStateView(requireContext(), null, 0)
            colorItem.index = itemIndex
            View.inflate(colorItem.context, R.layout.layout_alert_background_settings_color_item, colorItem)

            colorItem.unselectedImageView = colorItem.findViewById(R.id.colorImageView)
            colorItem.selectedImageView = colorItem.findViewById(R.id.imageSelectedIcon)

            // Indices 1 to 5 get an oval gradient built from their mapped color type. Index 0
            // keeps the image from the item layout.
            if (itemIndex in 1..5) {
                val circleImageView = colorItem.unselectedImageView

                val colorValue = AlertBackgroundUtils.mapAlertBackground(itemIndex)
                val gradientDrawable = GradientDrawable().apply {
                    this.colors = intArrayOf(
                        BackgroundColorType.get(colorValue).getGradientStartColor(colorItem.context),
                        BackgroundColorType.get(colorValue).getGradientEndColor(colorItem.context)
                    )
                    this.orientation = GradientDrawable.Orientation.TOP_BOTTOM
                    this.gradientType = GradientDrawable.LINEAR_GRADIENT
                    this.shape = GradientDrawable.OVAL
                }

                circleImageView!!.background = gradientDrawable
            }

            // Items past index 5 are INVISIBLE rather than GONE, so they keep their slot and
            // spacing in the row.
            if (itemIndex < 6) {
                colorItem.visibility = View.VISIBLE
            } else {
                colorItem.visibility = View.INVISIBLE
            }

            colorItem.setAccessibilityDelegate(false)
            colorItem.setFocusable(true)
            colorItem.id = View.generateViewId()
            colorItem.tag = itemIndex

            // Marks the stored selection. When that selection is the image item, the image is also
            // loaded into the preview.
            if (AlertBackgroundUtils.getAlertBackground(requireContext()) == itemIndex) {
                colorItem.setSelectedIconVisibility(View.VISIBLE)
                if (itemIndex == 0) {
                    previewController?.apply {
                        applyBackgroundColor(0)
                        backgroundView?.loadBackgroundImage()
                    }
                }
            }

            colorItem.setOnClickListener(ThumbnailClickListener(this@AlertBackgroundSettingsFragment))
            colorItemViews.add(colorItem)
            // Inserting at child index 0 reverses the drawing order only. Placement comes from the
            // constraints below.
            container.addView(colorItem, 0)

            // The container's constraints are cloned, extended and applied once per item, so each
            // item sees the ones added before it. The side values are ConstraintSet START (6) and
            // END (7), TOP (3) and BOTTOM (4), with 0 as the parent.
            ConstraintSet().apply {
                val viewId = colorItem.id
                clone(container)

                // START and END are exchanged in right-to-left layouts, so column 0 sits at the
                // reading start.
                val startSide = if (ActivityUtils2.isRtl()) 7 else 6
                val endSide = if (ActivityUtils2.isRtl()) 6 else 7

                // The first item is pinned to the parent's start.
                if (column == 0) {
                    connect(viewId, startSide, 0, startSide)
                } else {
                    // The last item is pinned only to the parent's end. A middle item is placed
                    // after the previous one.
                    if (column == columnCount - 1) {
                        connect(viewId, endSide, 0, endSide)
                    } else {
                        connect(viewId, startSide, previousId, endSide)
                    }
                    // From column 2 onward, the previous item's end is also tied back to this
                    // item, so neighbours link both ways.
                    if (column > 1) {
                        connect(previousId, endSide, viewId, startSide)
                    }
                }

                // Each item is centred vertically in the row.
                connect(viewId, 3, 0, 3)
                connect(viewId, 4, 0, 4)
                applyTo(container)

                previousId = viewId
            }
        }
    }

    /**
     * Stores the index as the selected background and shows the check icon only on the item at
     * that list position. An index with no matching item leaves every icon hidden.
     */
    fun updateSelectedItem(selectedIndex: Int) {
        AlertBackgroundUtils.setAlertBackground(selectedIndex, requireContext())
        val itemCount = colorItemViews.size
        for (i in 0 until itemCount) {
            colorItemViews[i].setSelectedIconVisibility(if (selectedIndex == i) View.VISIBLE else View.GONE)
        }
    }

    companion object {
        @JvmStatic
        fun isMultiWindowMode(): Boolean {
            val multiWindowManager = SemMultiWindowManager()
            // True when either of the two lowest mode bits is set.
            return (multiWindowManager.getMode() and 2) != 0 ||
                    (multiWindowManager.getMode() and 1) != 0
        }
    }
}
