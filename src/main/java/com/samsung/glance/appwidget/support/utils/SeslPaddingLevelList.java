/*
 * Returns a new list, on every call, of the same eight padding levels that key
 * SeslPaddingLevel.levelScales, in the same order.
 */
package com.samsung.glance.appwidget.support.utils;

import java.util.List;

public abstract class SeslPaddingLevelList {
   public static List<SeslPaddingLevel> getPaddingLevels() {
      return kotlin.collections.CollectionsKt.listOf(new SeslPaddingLevel[]{new SeslPaddingLevel(1), new SeslPaddingLevel(2), new SeslPaddingLevel(3), new SeslPaddingLevel(10), new SeslPaddingLevel(11), new SeslPaddingLevel(12), new SeslPaddingLevel(13), new SeslPaddingLevel(0)});
   }
}
