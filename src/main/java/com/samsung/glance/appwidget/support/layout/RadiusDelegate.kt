package com.samsung.glance.appwidget.support.layout

import com.samsung.glance.appwidget.support.utils.AppWidgetSizeHelper
import com.samsung.glance.appwidget.support.utils.SeslPaddingLevel
import com.samsung.glance.appwidget.support.utils.SeslSpacingProvider

/**
 * Wraps another spacing provider and replaces only its top spacing, which comes from the helper's
 * padding for the Radius level. Bottom, start and end spacing are passed through unchanged to the
 * wrapped delegate, so that delegate's other three edges are kept.
 */
class RadiusDelegate(val delegate: SeslSpacingProvider) : SeslSpacingProvider {
    override fun getTopSpacing(helper: AppWidgetSizeHelper): Float = helper.getPaddingForLevel(SeslPaddingLevel.Radius)

    override fun getBottomSpacing(helper: AppWidgetSizeHelper): Float = delegate.getBottomSpacing(helper)

    override fun getStartSpacing(helper: AppWidgetSizeHelper): Float = delegate.getStartSpacing(helper)

    override fun getEndSpacing(helper: AppWidgetSizeHelper): Float = delegate.getEndSpacing(helper)

}
