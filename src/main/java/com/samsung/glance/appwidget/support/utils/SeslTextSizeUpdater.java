/*
 * Stores a host key in SeslAppWidgetPreviewHelper's shared static state, then derives the minimum
 * and maximum cell widths from that key's preview sizes.
 */
package com.samsung.glance.appwidget.support.utils;

import java.util.Map;

import unit.PackedSize;

public final class SeslTextSizeUpdater {
   public static final void applyLevel(int hostKey) {
      Object defaultSizes = SeslAppWidgetPreviewHelper.defaultSizeMap;
      // currentKey must be set first, since both lookups below read it back from the shared field.
      SeslAppWidgetPreviewHelper.currentKey = hostKey;
      Map previews = (Map)((Map)SeslAppWidgetPreviewHelper.previewsByHostKey).get(SeslAppWidgetPreviewHelper.currentKey);
      Object minSize;
      float minCellSize;
      // The minimum comes from size class 2's width; a missing key map or size entry falls back to
      // 52.
      if (previews != null && (minSize = previews.get(new SizeClassKey(2))) != null) {
         minCellSize = PackedSize.getWidth(minSize);
      } else {
         minCellSize = 52;
      }

      SeslAppWidgetPreviewHelper.minCellSize = minCellSize;
      Map currentPreviews = (Map)((Map)SeslAppWidgetPreviewHelper.previewsByHostKey).get(SeslAppWidgetPreviewHelper.currentKey);
      Object maxSize;
      float maxCellSize;
      // The maximum comes from size class 8's width, with a fallback of 130 when either lookup
      // finds nothing.
      if (currentPreviews != null && (maxSize = currentPreviews.get(new SizeClassKey(8))) != null) {
         maxCellSize = PackedSize.getWidth(maxSize);
      } else {
         maxCellSize = 130;
      }

      SeslAppWidgetPreviewHelper.maxCellSize = maxCellSize;
   }
}
