/*
 * Holds the default padding for the single-button layout, built at class load with the values (1,
 * 0, 1, 1), the same as SeslPaddingDefaults.portraitPadding.
 */
package com.samsung.glance.appwidget.support.layout;

import com.samsung.glance.appwidget.support.utils.SeslPaddingValues;
import com.samsung.glance.appwidget.support.utils.SeslPaddingLevel;

public abstract class SeslSingleButtonDefaults {
   public static final SeslPaddingValues defaultPadding;

   static {
      Object scales = SeslPaddingLevel.levelScales;
      defaultPadding = new SeslPaddingValues(1, 0, 1, 1);
   }
}
