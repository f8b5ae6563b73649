package com.samsung.glance.appwidget.support.layout

import android.annotation.SuppressLint
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.LocalContext
import androidx.glance.LocalGlanceId
import androidx.glance.LocalSize
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.WidthModifier
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.width
import com.samsung.glance.appwidget.support.utils.AppWidgetSizeHelper
import com.samsung.glance.appwidget.support.utils.PaddingModifiers
import com.samsung.glance.appwidget.support.utils.SeslPaddingValues as PaddingValues
import androidx.compose.runtime.currentComposer
import com.samsung.glance.appwidget.support.utils.SeslSpacingProvider
import kotlin.math.min

/**
 * Shared layout composable that places a button at the bottom of the widget,
 * below the main content area, with configurable content padding around the main content area.
 *
 * @param modifier Outer [GlanceModifier].
 * @param contentPadding Padding provider forwarded to the main content area.
 * @param button Composable slot for the button; receives the target button size in [Dp].
 * @param content Composable slot for the main widget content area.
 *
 */
@SuppressLint("RestrictedApi")
@Composable
fun SeslBottomButtonLayout(
    modifier: GlanceModifier = GlanceModifier,
    contentPadding: SeslSpacingProvider = SeslPaddingDefaults.landscapePadding,
    button: @Composable (Dp) -> Unit,
    content: @Composable () -> Unit,
) {
    val seslAppWidgetSizeHelper = AppWidgetSizeHelper(LocalContext.current, LocalGlanceId.current)
    // The button is sized to a third of the height of two grid cells, capped at 60% of the
    // widget's actual height. If a cell height of 100 is returned and the widget is 120dp tall,
    // min(33, 72) gives 33. If the widget is only 40dp tall, the result is 24. The same value sets
    // both the wrapping Box width and the size passed to the slot.
    val buttonSize = min(seslAppWidgetSizeHelper.getColumnHeight(2) * 0.33f, LocalSize.current.height.value * 0.6f)

    // Outer width modifiers are dropped here so that only the remaining modifiers, in their
    // original order, go to the outer Box. The fold collects the last WidthModifier it meets but
    // then discards it. The `any` check only skips the fold when there is nothing to remove.
    val widthExtractedModifier = if (modifier.any { it is WidthModifier }) {
        val (_, modifierWithoutIt) = modifier
            .foldIn<Pair<WidthModifier?, GlanceModifier>>(Pair(null, GlanceModifier)) { (widthModifier, modifiedModifier), element ->
                if (element is WidthModifier) {
                    Pair(element, modifiedModifier)
                } else {
                    Pair(widthModifier, modifiedModifier.then(element))
                }
            }
        modifierWithoutIt
    } else {
        modifier
    }

    // The button area has a padding of 1 on the start, end and bottom sides and none on top. The
    // side facing the content stays unpadded. PaddingModifiers resolves these values through the
    // size helper.
    val buttonPadding = PaddingValues(
        start = 1,
        top = 0,
        end = 1,
        bottom = 1
    )

    Box(
        modifier = widthExtractedModifier
    ) {
        // Both children take defaultWeight, so the content area and the button area split the
        // height equally.
        Column(
            modifier = GlanceModifier.fillMaxSize()
        ) {
            // content is centered
            Box(
                modifier = PaddingModifiers.padding(
                    GlanceModifier.fillMaxSize().defaultWeight(),
                    contentPadding, seslAppWidgetSizeHelper
                ),
                contentAlignment = Alignment.Center
            ) {
                content()
            }

            // button align is CenterHorizontal & Bottom
            Box(
                modifier = PaddingModifiers.padding(
                    GlanceModifier.fillMaxWidth().defaultWeight(),
                    buttonPadding, seslAppWidgetSizeHelper
                ),
                contentAlignment = Alignment.BottomCenter
            ) {
                // This fixed-width Box limits the button to buttonSize. The parent Box alone would
                // give it the full row width.
                Box(
                    modifier = GlanceModifier.width(buttonSize.dp),
                    contentAlignment = Alignment.Center
                ) {
                    button(buttonSize.dp)
                }
            }
        }
    }
}

/**
 * Shared layout composable that places a button at the top of the widget,
 * above the main content area, with configurable content padding around the main content area.
 *
 * @param modifier Outer [GlanceModifier].
 * @param contentPadding Padding provider forwarded to the main content area.
 * @param button Composable slot for the button; receives the target button size in [Dp].
 * @param content Composable slot for the main widget content area.
 *
 */
@SuppressLint("RestrictedApi")
@Composable
fun SeslTopButtonLayout(
    modifier: GlanceModifier = GlanceModifier,
    contentPadding: SeslSpacingProvider = SeslPaddingDefaults.portraitPadding,
    button: @Composable (Dp) -> Unit,
    content: @Composable () -> Unit,
) {
    val seslAppWidgetSizeHelper = AppWidgetSizeHelper(LocalContext.current, LocalGlanceId.current)
    // The button size uses the same formula as the bottom layout: min(twoCellHeight * 0.33,
    // widgetHeight * 0.6). Both layouts keep equal button sizes for the same widget.
    val buttonSize = min(seslAppWidgetSizeHelper.getColumnHeight(2) * 0.33f, LocalSize.current.height.value * 0.6f)

    // WidthModifiers are stripped from the outer modifier as in the bottom layout. The rest of the
    // chain keeps its order.
    val widthExtractedModifier = if (modifier.any { it is WidthModifier }) {
        val (_, modifierWithoutIt) = modifier
            .foldIn<Pair<WidthModifier?, GlanceModifier>>(Pair(null, GlanceModifier)) { (widthModifier, modifiedModifier), element ->
                if (element is WidthModifier) {
                    Pair(element, modifiedModifier)
                } else {
                    Pair(widthModifier, modifiedModifier.then(element))
                }
            }
        modifierWithoutIt
    } else {
        modifier
    }

    // This mirrors the bottom layout, with no padding on the bottom side that faces the content.
    val buttonPadding = PaddingValues(
        start = 1,
        top = 1,
        end = 1,
        bottom = 0
    )

    Box(
        modifier = widthExtractedModifier
    ) {
        // The button area and the content area each take half of the height through equal weights.
        // Declaring the button first puts it on top.
        Column(
            modifier = GlanceModifier.fillMaxSize()
        ) {
            // button align is CenterHorizontal & Top
            Box(
                modifier = PaddingModifiers.padding(
                    GlanceModifier.fillMaxWidth().defaultWeight(),
                    buttonPadding, seslAppWidgetSizeHelper
                ),
                contentAlignment = Alignment.TopCenter

            ) {
                // The button width is fixed at buttonSize and centred in the full-width top area.
                Box(
                    modifier = GlanceModifier.width(buttonSize.dp),
                    contentAlignment = Alignment.Center
                ) {
                    button(buttonSize.dp)
                }
            }
            // content is centered
            Box(
                modifier = PaddingModifiers.padding(
                    GlanceModifier.fillMaxSize().defaultWeight(),
                    contentPadding, seslAppWidgetSizeHelper
                ),
                contentAlignment = Alignment.Center
            ) {
                content()
            }
        }
    }
}

/**
 * Layout composable that places a button on the start side of the widget with
 * a single main content area.
 *
 * @param modifier Outer [GlanceModifier].
 * @param contentPadding Padding provider forwarded to the main content area.
 * @param button Composable slot for the button; receives the target button size in [Dp].
 * @param content Composable slot for the main widget content area.
 * @see SeslLeftButtonLayoutImpl
 */
@SuppressLint("RestrictedApi")
@Composable
fun SeslLeftButtonLayout(
    modifier: GlanceModifier = GlanceModifier,
    contentPadding: SeslSpacingProvider = SeslPaddingDefaults.getPadding(currentComposer),
    button: @Composable (Dp) -> Unit,
    content: @Composable () -> Unit,
) {
    // Passing null selects the single-content branch in the implementation.
    SeslLeftButtonLayoutImpl(modifier, contentPadding, button, content, null)
}

/**
 * Layout composable that places a button on the start side of the widget with
 * two content areas side by side.
 *
 * @param modifier Outer [GlanceModifier].
 * @param contentPadding Padding provider forwarded to the main content area.
 * @param button Composable slot for the button; receives the target button size in [Dp].
 * @param content Composable slot for the main widget content area.
 * @param secondaryContent Composable slot for the secondary content area.
 * @see SeslLeftButtonLayoutImpl
 */
@Composable
fun SeslLeftButtonLayout(
    modifier: GlanceModifier = GlanceModifier,
    contentPadding: SeslSpacingProvider = SeslPaddingDefaults.getPadding(currentComposer),
    button: @Composable (Dp) -> Unit,
    content: @Composable () -> Unit,
    secondaryContent: @Composable () -> Unit,
) {
    // A non-null secondaryContent selects the two-column branch.
    SeslLeftButtonLayoutImpl(modifier, contentPadding, button, content, secondaryContent)
}

@SuppressLint("RestrictedApi")
@Composable
private fun SeslLeftButtonLayoutImpl(
    modifier: GlanceModifier,
    contentPadding: SeslSpacingProvider,
    button: @Composable (Dp) -> Unit,
    content: @Composable () -> Unit,
    secondaryContent: (@Composable () -> Unit)?,
) {
    val seslAppWidgetSizeHelper = AppWidgetSizeHelper(LocalContext.current, LocalGlanceId.current)
    val buttonSize = min(seslAppWidgetSizeHelper.getColumnHeight(2) * 0.33f, LocalSize.current.height.value * 0.6f)

    // All button padding values are zero, so the button sits flush against the start edge.
    val buttonPadding = PaddingValues(
        start = 0,
        top = 0,
        end = 0,
        bottom = 0
    )
    // With a zero gap, the Spacer adds no width. The button and the content stay adjacent.
    val gap = 0.dp

    // This is the same provider as contentPadding, so both content areas receive identical
    // padding.
    val contentPaddingWithoutEnd =contentPadding

    Box(modifier = modifier) {
        // When there is secondary content, the widget splits into two equally weighted halves. The
        // left half holds the button and the main content; the right half holds the secondary
        // content.
        if (secondaryContent != null) {
            Row(
                modifier = GlanceModifier.fillMaxSize(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The inner Row takes one weight share, and the secondary Box below takes the
                // other.
                Row(
                    modifier = GlanceModifier.fillMaxSize().defaultWeight(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The button Box has no weight, so it takes only the button's width. The
                    // content next to it takes the rest of the half.
                    Box(
                        modifier = PaddingModifiers
                            .padding(
                                GlanceModifier,
                                buttonPadding,
                                seslAppWidgetSizeHelper
                            ),
                        contentAlignment = Alignment.CenterStart
                    ) {
                        Box(
                            modifier = GlanceModifier.width(buttonSize.dp),
                            contentAlignment = Alignment.Center
                        ) {
                            button(buttonSize.dp)
                        }
                    }
                    Spacer(modifier = GlanceModifier.width(gap))
                    // defaultWeight lets the main content fill whatever remains of the left half
                    // after the button.
                    Box(
                        modifier = PaddingModifiers
                            .padding(
                                GlanceModifier.defaultWeight(),
                                contentPaddingWithoutEnd,
                                seslAppWidgetSizeHelper
                            ),
                        contentAlignment = Alignment.Center
                    ) {
                        content()
                    }
                }
                // The secondary area takes the other half of the outer Row and uses the full
                // contentPadding.
                Box(
                    modifier = PaddingModifiers
                        .padding(
                            GlanceModifier.fillMaxSize().defaultWeight(),
                            contentPadding,
                            seslAppWidgetSizeHelper
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    secondaryContent()
                }
            }
        } else {
            // The single-content layout uses one Row. The button keeps its natural width and the
            // content takes all the remaining width.
            Row(
                modifier = GlanceModifier.fillMaxSize(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Box(
                    modifier = PaddingModifiers
                        .padding(
                            GlanceModifier,
                            buttonPadding,
                            seslAppWidgetSizeHelper
                        ),
                    contentAlignment = Alignment.CenterStart
                ) {
                    Box(
                        modifier = GlanceModifier.width(buttonSize.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        button(buttonSize.dp)
                    }
                }
                Spacer(modifier = GlanceModifier.width(gap))
                // Only the content Box is weighted, so it absorbs all the leftover horizontal
                // space.
                Box(
                    modifier = PaddingModifiers
                        .padding(
                            GlanceModifier.defaultWeight(),
                            contentPadding,
                            seslAppWidgetSizeHelper
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    content()
                }
            }
        }
    }

}
