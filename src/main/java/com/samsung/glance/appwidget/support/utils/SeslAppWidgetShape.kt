/*
 * Lists widget shapes, each holding dimension resource IDs for its four corners plus a preview
 * drawable ID. getRadii resolves the corner IDs through DimensionUtils into Dp values ordered
 * top-left, top-right, bottom-left, bottom-right, and AppWidgetOptionsHelper.getShapeRadii returns
 * them as an array. Every shape except Default uses only two dimensions, leaf_leftTop and
 * leaf_rightTop, and the shapes differ only in which corner gets which. Each deprecated constant
 * has the same arguments as the constant its message names.
 */
package com.samsung.glance.appwidget.support.utils

import android.content.Context
import androidx.compose.ui.unit.Dp
import com.samsung.glance.appwidget.support.R

/**
 * Enums that define the shape of the widget.
 */
enum class SeslAppWidgetShape(
    internal val topLeftRadius: Int = 0,
    internal val topRightRadius: Int = 0,
    internal val bottomLeftRadius: Int = 0,
    internal val bottomRightRadius: Int = 0,
    internal val resId: Int = 0
) {
    /**
     * Every ID stays 0, and getShapeRadii never calls getRadii for Default; it takes the radius
     * from the host options instead.
     */
    Default,
    /**
     * Diagonal pattern: top-left and bottom-right take leaf_leftTop, and the other two corners
     * take leaf_rightTop.
     */
    @Deprecated("Use LeafBud2 instead")
    LeftLeaf(
        R.dimen.appwidget_component_shape_leaf_leftTop,
        R.dimen.appwidget_component_shape_leaf_rightTop,
        R.dimen.appwidget_component_shape_leaf_rightTop,
        R.dimen.appwidget_component_shape_leaf_leftTop,
        R.drawable.appwidget_component_preview_leaf_left
    ),
    /**
     * Mirrors LeftLeaf: top-left and bottom-right take leaf_rightTop, and the other two corners
     * take leaf_leftTop.
     */
    @Deprecated("Use LeafBud1 instead")
    RightLeaf(
        R.dimen.appwidget_component_shape_leaf_rightTop,
        R.dimen.appwidget_component_shape_leaf_leftTop,
        R.dimen.appwidget_component_shape_leaf_leftTop,
        R.dimen.appwidget_component_shape_leaf_rightTop,
        R.drawable.appwidget_component_preview_leaf_right
    ),
    /**
     * Only top-left takes leaf_leftTop; the other three corners take leaf_rightTop.
     */
    @Deprecated("Use LeafSprout1 instead")
    LeftSpeechBalloon(
        R.dimen.appwidget_component_shape_leaf_leftTop,
        R.dimen.appwidget_component_shape_leaf_rightTop,
        R.dimen.appwidget_component_shape_leaf_rightTop,
        R.dimen.appwidget_component_shape_leaf_rightTop,
        R.drawable.appwidget_component_preview_speech_balloon_left
    ),
    /**
     * Mirrors LeftSpeechBalloon: only top-right takes leaf_leftTop.
     */
    @Deprecated("Use LeafSprout2 instead")
    RightSpeechBalloon(
        R.dimen.appwidget_component_shape_leaf_rightTop,
        R.dimen.appwidget_component_shape_leaf_leftTop,
        R.dimen.appwidget_component_shape_leaf_rightTop,
        R.dimen.appwidget_component_shape_leaf_rightTop,
        R.drawable.appwidget_component_preview_speech_balloon_right
    ),
    LeafBud1(
        R.dimen.appwidget_component_shape_leaf_rightTop,
        R.dimen.appwidget_component_shape_leaf_leftTop,
        R.dimen.appwidget_component_shape_leaf_leftTop,
        R.dimen.appwidget_component_shape_leaf_rightTop,
        R.drawable.appwidget_component_preview_leaf_right
    ),
    LeafBud2(
        R.dimen.appwidget_component_shape_leaf_leftTop,
        R.dimen.appwidget_component_shape_leaf_rightTop,
        R.dimen.appwidget_component_shape_leaf_rightTop,
        R.dimen.appwidget_component_shape_leaf_leftTop,
        R.drawable.appwidget_component_preview_leaf_left
    ),
    LeafSprout1(
        R.dimen.appwidget_component_shape_leaf_leftTop,
        R.dimen.appwidget_component_shape_leaf_rightTop,
        R.dimen.appwidget_component_shape_leaf_rightTop,
        R.dimen.appwidget_component_shape_leaf_rightTop,
        R.drawable.appwidget_component_preview_speech_balloon_left
    ),
    LeafSprout2(
        R.dimen.appwidget_component_shape_leaf_rightTop,
        R.dimen.appwidget_component_shape_leaf_leftTop,
        R.dimen.appwidget_component_shape_leaf_rightTop,
        R.dimen.appwidget_component_shape_leaf_rightTop,
        R.drawable.appwidget_component_preview_speech_balloon_right
    );

    /**
     * The value that DimensionUtils.getDimension returns for each ID is wrapped in Dp as-is, in
     * constructor order.
     */
    internal fun getRadii(context: Context): List<Dp> {
        return listOf(
            Dp(DimensionUtils.getDimension(topLeftRadius, context)),
            Dp(DimensionUtils.getDimension(topRightRadius, context)),
            Dp(DimensionUtils.getDimension(bottomLeftRadius, context)),
            Dp(DimensionUtils.getDimension(bottomRightRadius, context))
        )
    }
}
