package com.samsung.glance.appwidget.support.utils;

import java.util.Map;

import unit.PackedSize;

public final class SeslTextSizeUpdater {
   /**
    * Sets the current host key, then caches that host's minimum and maximum cell widths.
    */
   public static final void applyLevel(int hostKey) {
      Object defaultSizes = AppWidgetPreviewHelper.defaultSizeMap;
      AppWidgetPreviewHelper.currentKey = hostKey;
      Map previews = (Map)((Map)AppWidgetPreviewHelper.previewsByHostKey).get(AppWidgetPreviewHelper.currentKey);
      PackedSize minSize;
      float minCellSize;
      if (previews != null && (minSize = (PackedSize)previews.get(new SizeClassKey(2))) != null) {
         minCellSize = PackedSize.getWidth(minSize.packedValue);
      } else {
         // Used when the host has no previews or no entry for size class 2.
         minCellSize = 52;
      }

      AppWidgetPreviewHelper.minCellSize = minCellSize;
      Map currentPreviews = (Map)((Map)AppWidgetPreviewHelper.previewsByHostKey).get(AppWidgetPreviewHelper.currentKey);
      PackedSize maxSize;
      float maxCellSize;
      if (currentPreviews != null && (maxSize = (PackedSize)currentPreviews.get(new SizeClassKey(8))) != null) {
         maxCellSize = PackedSize.getWidth(maxSize.packedValue);
      } else {
         // Used when the host has no previews or no entry for size class 8.
         maxCellSize = 130;
      }

      AppWidgetPreviewHelper.maxCellSize = maxCellSize;
   }
}
