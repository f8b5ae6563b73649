package com.samsung.android.app.reminder.ui.alarm.fullscreenview.background

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.Point
import androidx.annotation.VisibleForTesting as TestVisibleAnnotation
import app.device.DeviceInfo
import app.state.ScreenState
import text.highlight.CommonUiUtils
import semcompat.semDisplayDeviceType

/**
 * BackgroundColorType is an enum that represents different background color options.
 * It maps each background color to its corresponding background images, bottom color, complete color,
 * dismiss color, and gradient colors, and resolves the images and colors used in the UI.
 */
enum class BackgroundColorType(
    private val backgroundImage: Int,
    private val backgroundImageB2: Int,
    private val backgroundImageB5: Int,
    private val backgroundImageFold: Int,
    private val backgroundImageTablet: Int,
    private val backgroundImageTabletLandscape: Int,
    private val bottomColor: Int,
    private val completeColor: Int,
    private val dismissColor: Int,
    private val gradientColorStart: Int,
    private val gradientColorEnd: Int,
) {
    /**
     * Represents the Gallery background color type.
     */
    GALLERY(
        2131231156,
        2131231157,
        2131231158,
        2131231159,
        2131231160,
        2131231161,
        2131099725,
        2131099726,
        2131099727,
        2131099731,
        2131099730,
    ),

    /**
     * Represents the Lavender background color type.
     */
    LAVENDER(
        2131231156,
        2131231157,
        2131231158,
        2131231159,
        2131231160,
        2131231161,
        2131099721,
        2131099729,
        2131099724,
        2131099731,
        2131099730,
    ),

    /**
     * Represents the Orange background color type.
     */
    ORANGE(
        2131231162,
        2131231163,
        2131231164,
        2131231165,
        2131231166,
        2131231167,
        2131099721,
        2131099732,
        2131099724,
        2131099734,
        2131099733,
    ),

    /**
     * Represents the Blue background color type.
     */
    BLUE(
        2131231150,
        2131231151,
        2131231152,
        2131231153,
        2131231154,
        2131231155,
        2131099721,
        2131099718,
        2131099724,
        2131099720,
        2131099719,
    ),

    /**
     * Represents the Yellow background color type.
     */
    YELLOW(
        2131231174,
        2131231175,
        2131231176,
        2131231177,
        2131231178,
        2131231179,
        2131099721,
        2131099739,
        2131099724,
        2131099741,
        2131099740,
    ),

    /**
     * Represents the Pink background color type.
     */
    PINK(
        2131231168,
        2131231169,
        2131231170,
        2131231171,
        2131231172,
        2131231173,
        2131099721,
        2131099735,
        2131099724,
        2131099737,
        2131099736,
    ),
    /**
     * Declaration order is the index used by get, so reordering changes which type an index
     * selects. GALLERY and LAVENDER share the same six images and gradient colors and differ only
     * in bottom, complete and dismiss colors.
     */
    ;

    /**
     * Provides the drawable for the background image based on the device's condition and orientation.
     * @param context The activity context used to resolve device information and resources.
     * @param isFlipCover Flag indicating if the flip cover layout is used.
     * @return The drawable for the background image.
     */
    fun getBackgroundImage(
        context: Context,
        isFlipCover: Boolean,
    ): Drawable? {
        var imageResId: Int = this.backgroundImage
        // The context must be an Activity; any other Context throws ClassCastException.
        val activity = context as Activity
        // A square display counts as landscape. Only the tablet branch reads this value.
        val isPortrait = Point().also { activity.windowManager.defaultDisplay.getRealSize(it) }.y >
            Point().also { activity.windowManager.defaultDisplay.getRealSize(it) }.x
        // Phones use backgroundImage unless isFlipCover is set and the screen is on. In that case,
        // devices whose number starts with "b2q" or "b4q" get the B2 image and all others get the
        // B5 image.
        if (!CommonUiUtils.isFoldDevice()) {
            if (!CommonUiUtils.isTablet()) {
                if (isFlipCover) {
                    if (!ScreenState.isScreenOn()) {
                        imageResId = this.backgroundImage
                    } else {
                        val device: String = DeviceInfo.vendorDevice
                        imageResId = if (!device.startsWith("b2q") && !device.startsWith("b4q")) {
                            this.backgroundImageB5
                        } else {
                            this.backgroundImageB2
                        }
                    }
                }
            } else if (isPortrait) {
                imageResId = this.backgroundImageTablet
            } else {
                imageResId = this.backgroundImageTabletLandscape
            }
        } else if (activity.resources.configuration.semDisplayDeviceType == 5) {
            imageResId = this.backgroundImage
        } else {
            imageResId = this.backgroundImageFold
        }
        return context.getDrawable(imageResId)
    }

    /**
     * Returns the bottom color for the background color type.
     * @param context The context used to resolve the color.
     * @return The resolved bottom color.
     */
    fun getBottomColor(context: Context): Int = context.getColor(this.bottomColor)

    /**
     * Returns the complete color for the background color type.
     * @param context The context used to resolve the color.
     * @return The resolved complete color.
     */
    fun getCompleteColor(context: Context): Int = context.getColor(this.completeColor)

    /**
     * Returns the dismiss color for the background color type.
     * @param context The context used to resolve the color.
     * @return The resolved dismiss color.
     */
    fun getDismissColor(context: Context): Int = context.getColor(this.dismissColor)

    /**
     * Returns the end color for the gradient background color type.
     * @param context The context used to resolve the color.
     * @return The resolved gradient end color.
     */
    fun getGradientEndColor(context: Context): Int = context.getColor(this.gradientColorEnd)

    /**
     * Returns the start color for the gradient background color type.
     * @param context The context used to resolve the color.
     * @return The resolved gradient start color.
     */
    fun getGradientStartColor(context: Context): Int = context.getColor(this.gradientColorStart)

    /**
     * In get, the index follows declaration order, from 0 for GALLERY through 5 for PINK. Negative
     * or larger values, such as -1 or 6, fall back to GALLERY instead of throwing.
     */
    companion object {
        /**
         * Retrieves the BackgroundColorType based on a given index.
         * @param index The index to match a background color.
         * @return The corresponding BackgroundColorType, or GALLERY if no match is found.
         */
        @JvmStatic
        @TestVisibleAnnotation
        fun get(index: Int): BackgroundColorType = entries.getOrElse(index) { GALLERY }
    }
}
