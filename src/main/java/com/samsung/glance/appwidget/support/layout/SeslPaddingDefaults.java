/*
 * Supplies layout padding: fixed portrait and landscape values built at class load, and a
 * composable getPadding that picks values from the widget's current mode. Each site reads
 * SeslPaddingLevel.levelScales first, which triggers SeslPaddingLevel's static initializer before
 * the padding values are built.
 */
package com.samsung.glance.appwidget.support.layout;

import androidx.compose.runtime.Composer;
import android.content.Context;
import android.os.Bundle;

import androidx.glance.appwidget.CompositionLocalsKt;

import com.samsung.glance.appwidget.support.utils.AppWidgetOptionsHelper;
import com.samsung.glance.appwidget.support.utils.SeslPaddingValues;
import com.samsung.glance.appwidget.support.utils.SeslPaddingLevel;
import com.samsung.glance.appwidget.support.utils.SizeClassKey;

public abstract class SeslPaddingDefaults {
   public static final SeslPaddingValues landscapePadding;
   public static final SeslPaddingValues portraitPadding;

   static {
      Object scales = SeslPaddingLevel.levelScales;
      portraitPadding = new SeslPaddingValues(1, 0, 1, 1);
      landscapePadding = new SeslPaddingValues(1, 1, 1, 0);
   }

   public static SeslPaddingValues getPadding(Composer composer) {
      composer.startReplaceableGroup(206353198);
      Bundle options = composer.consume(CompositionLocalsKt.getLocalAppWidgetOptions());
      // The mode comes from the LocalContext and the LocalAppWidgetOptions bundle; only mode 4
      // changes the result.
      int mode = AppWidgetOptionsHelper.resolveWidgetMode(composer.consume(androidx.glance.CompositionLocalsKt.getLocalContext()), options);
      int defaultSizeKey = SizeClassKey.defaultValue;
      SeslPaddingValues padding;
      // Mode 4 gives (0, 3, 1, 3) and every other mode gives (0, 3, 3, 3), so the two differ only
      // in the third value.
      if (mode == 4) {
         Object scales = SeslPaddingLevel.levelScales;
         padding = new SeslPaddingValues(0, 3, 1, 3);
      } else {
         Object scales = SeslPaddingLevel.levelScales;
         padding = new SeslPaddingValues(0, 3, 3, 3);
      }

      // The replaceable group opened at the start is closed here for both branches before the
      // value is returned.
      composer.endReplaceableGroup();
      return padding;
   }
}
