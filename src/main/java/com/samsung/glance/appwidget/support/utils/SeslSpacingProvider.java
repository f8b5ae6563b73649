/*
 * Supplies the four edge spacings of a layout, each computed from an AppWidgetSizeHelper.
 */
package com.samsung.glance.appwidget.support.utils;

public interface SeslSpacingProvider {
   float getBottomSpacing(AppWidgetSizeHelper sizeHelper);

   float getEndSpacing(AppWidgetSizeHelper sizeHelper);

   float getStartSpacing(AppWidgetSizeHelper sizeHelper);

   float getTopSpacing(AppWidgetSizeHelper sizeHelper);
}
