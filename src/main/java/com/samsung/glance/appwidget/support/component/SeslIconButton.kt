@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package com.samsung.glance.appwidget.support.component

import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.samsung.glance.appwidget.support.utils.GwtLogPrefix
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.glance.ColorFilter
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.LocalContext
import androidx.glance.findModifier
import androidx.glance.LocalSize
import androidx.glance.action.Action
import androidx.glance.action.clickable
import androidx.glance.appwidget.cornerRadius
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.HeightModifier
import androidx.glance.layout.WidthModifier
import androidx.glance.layout.size
import androidx.glance.semantics.SemanticsModifier
import androidx.glance.unit.ColorProvider
import androidx.glance.unit.Dimension
import androidx.glance.unit.FixedColorProvider

/**
 * Icon button drawn as a circular background with the icon centered on it
 *
 * @param icon Icon image provider
 * @param modifier GlanceModifier for the button
 * @param alpha Size of the background relative to the available size
 * @param scale Size of the icon relative to the background
 * @param badge Action run when the button is clicked
 * @param hasBadge Whether the click action is applied
 * @param isCircle Whether the click uses the ripple drawable override
 * @param backgroundColor Background color
 * @param foregroundColor Tint of the icon
 * @param contentDescription Content description for accessibility
 */
@Composable
fun SeslIconButton(
    icon: ImageProvider,
    modifier: GlanceModifier = GlanceModifier,
    alpha: Float = 1f,
    scale: Float = 0.6f,
    badge: Action? = null,
    hasBadge: Boolean = badge != null,
    isCircle: Boolean = true,
    backgroundColor: ColorProvider = FixedColorProvider(Color.Transparent),
    foregroundColor: ColorProvider? = null,
    contentDescription: String? = null
) {
    val context = LocalContext.current
    val sizePacked = LocalSize.current

    // Negative alpha and scale values are clamped to zero
    val validatedAlpha = if (alpha < 0.0f) 0.0f else alpha
    // A negative scale would give a negative icon size, so it becomes zero and hides the icon.
    val enuAlpha = if (scale < 0.0f) 0.0f else scale

    // Height and width requested through the modifier; wrap content when none is set
    val heightDp = modifier.findModifier<HeightModifier>()?.height?.toDpSize(context) ?: Dimension.Wrap
    val widthDp = modifier.findModifier<WidthModifier>()?.width?.toDpSize(context) ?: Dimension.Wrap

    // Expanding and filling sizes take the available size, other unsized ones the image size
    val actualHeight = when (heightDp) {
        is Dimension.Expand, is Dimension.Fill -> sizePacked.height
        is Dimension.Dp -> heightDp.dp
        else -> getImageSizeDp(context, icon).dp
    }
    val buttonSize = DpSize(
        when (widthDp) {
            is Dimension.Expand, is Dimension.Fill -> sizePacked.width
            is Dimension.Dp -> widthDp.dp
            else -> getImageSizeDp(context, icon).dp
        },
        actualHeight
    )

    // The button is a square of the smaller side
    val minSize = minOf(buttonSize.width, buttonSize.height)
    // The background side is the square side times alpha, and the icon side is the background side
    // times scale. For example, a 48dp square with alpha 1 and scale 0.6 gives a 48dp background
    // and a 28.8dp icon.
    val enuFinalSize = minSize * validatedAlpha
    val finalScale = enuFinalSize * enuAlpha
    // Half the square side makes the click area a circle. The background radius is scaled by alpha
    // to stay circular at its smaller size.
    val radius = minSize / 2

    // A modifier of this type cannot be handled by the button
    if (modifier.findModifier<SemanticsModifier>() != null) {
        throw ClassCastException()
    }

    // This holds whenever alpha is at most 1. The unscaled click area then wraps the background. A
    // larger alpha swaps the nesting, so the bigger box stays outermost.
    val isBackgroundSmaller = minSize >= enuFinalSize

    // The larger of the clickable area and the background is placed outside
    val (outerModifier, innerModifier) = if (isBackgroundSmaller) {
        var clickModifier = GlanceModifier.size(minSize).cornerRadius(radius)
        // A click action is attached only when the flag is set and an action exists. A true flag
        // with a null action leaves the button unclickable.
        if (hasBadge && badge != null) {
            clickModifier = if (isCircle) {
                clickModifier.clickable(badge, 2131231928)
            } else {
                clickModifier.clickable(badge)
            }
        }
        val backgroundModifier = GlanceModifier.size(enuFinalSize)
            .cornerRadius(radius * validatedAlpha)
            .background(backgroundColor)
        Pair(clickModifier, backgroundModifier)
    } else {
        val backgroundModifier = GlanceModifier.size(enuFinalSize)
            .cornerRadius(radius * validatedAlpha)
            .background(backgroundColor)
        var clickModifier = GlanceModifier.size(minSize).cornerRadius(radius)
        if (hasBadge && badge != null) {
            clickModifier = if (isCircle) {
                clickModifier.clickable(badge, 2131231928)
            } else {
                clickModifier.clickable(badge)
            }
        }
        Pair(backgroundModifier, clickModifier)
    }

    // The caller's modifier goes on the outermost box, so its size and padding frame both inner
    // boxes.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center,
    ) {
        Box(modifier = outerModifier, contentAlignment = Alignment.Center) {
            Box(modifier = innerModifier, contentAlignment = Alignment.Center) {
                // A null foreground color leaves the icon untinted.
                Image(
                    provider = icon,
                    contentDescription = contentDescription,
                    modifier = GlanceModifier.size(finalScale),
                    colorFilter = foregroundColor?.let { ColorFilter.tint(it) }
                )
            }
        }
    }
}

/**
 * Returns the larger side of the image in dp. It returns 0 when the size cannot be read, so an
 * unsized button then collapses to nothing.
 */
fun getImageSizeDp(context: Context, icon: ImageProvider): Float {
    // Get density for proper px to dp conversion
    val density = context.resources.displayMetrics.density

    // The size is read by reflection from the provider's resource id, bitmap or uri field
    val clazz = icon.javaClass

    try {
        // Resource-based providers keep their drawable id in "resId" or "drawableResId"
        val imageSrcField = clazz.declaredFields.find {
            it.name == "resId" || it.name == "drawableResId"
        }

        if (imageSrcField != null) {
            imageSrcField.isAccessible = true
            // An id of 0 means no drawable, and the lookup falls through to the bitmap check.
            val imageSrc = imageSrcField.getInt(icon)

            // Handle resource ID - get actual drawable size
            if (imageSrc != 0) {
                val drawable = context.resources.getDrawable(imageSrc, context.theme)
                val widthPx = drawable.intrinsicWidth
                val heightPx = drawable.intrinsicHeight
                // The larger side is used because the button is square. For example, a 72x48 px
                // drawable at density 3 gives 24dp.
                val sizePx = maxOf(widthPx, heightPx)
                return sizePx / density
            }
        }

        // Try to handle Bitmap type
        val bitmapField = clazz.declaredFields.find {
            it.name == "bitmap"
        }

        if (bitmapField != null) {
            bitmapField.isAccessible = true
            // A field of another type or a null value gives no size and falls through to the uri
            // check.
            val bitmap = bitmapField.get(icon) as? Bitmap
            if (bitmap != null) {
                val widthPx = bitmap.width
                val heightPx = bitmap.height
                val sizePx = maxOf(widthPx, heightPx)
                return sizePx / density
            }
        }

        // Try to handle URI-based providers
        val uriField = clazz.declaredFields.find {
            it.name == "uri"
        }

        // The uri field only decides which warning is logged. Both branches reach the final return
        // of 0.
        if (uriField != null) {
            // The size of a URI-based provider cannot be determined here, so 0 is returned
            val warnMessage = "Cannot determine size for URI-based ImageProvider (${clazz.simpleName}). " +
                    "Consider specifying explicit size via modifier."
            Log.w("GWT:${"SeslIconButton"}", "${GwtLogPrefix.tag} $warnMessage")
        } else {
            // Log ImageProvider type information only when type cannot be determined
            val warnMessage =
                "Unknown ImageProvider type: ${clazz.simpleName}. " +
                    "Unable to determine image size, returning 0.dp"
            Log.w("GWT:${"SeslIconButton"}", "${GwtLogPrefix.tag} $warnMessage")
        }
    } catch (e: Exception) {

        val logMessage = "Failed to get image size from ${clazz.simpleName}: ${e.message}"
        Log.e("GWT:${"SeslIconButton"}", "${GwtLogPrefix.tag} $logMessage")

        // Any reflection or resource failure is logged, and the image is treated as having no size
        // rather than failing the composition.
        return 0f
    }

    // Fallback: return 0f and rely on modifier size
    return 0f
}

/**
 * Resolves a dimension resource to a concrete dimension; other dimensions are returned as they are
 */
fun Dimension.toDpSize(context: Context): Dimension {
    return when (this) {
        is Dimension.Resource -> {
            val dimension = context.resources.getDimension(res)
            // Resources holding the layout constants -1 and -2 map to fill and wrap. The check
            // truncates to an integer, so values between -1 and -2 also count as -1.
            when (dimension.toInt()) {
                -1 -> Dimension.Fill // LayoutParams.MATCH_PARENT
                -2 -> Dimension.Wrap // LayoutParams.WRAP_CONTENT
                else -> {
                    val densityDpi = context.resources.displayMetrics.density
                    // getDimension returns pixels, so dividing by density gives dp. For example,
                    // 96px at density 2 gives 48dp.
                    Dimension.Dp((dimension / densityDpi).dp)
                }
            }
        }
        else -> this
    }
}
