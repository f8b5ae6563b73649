/*
 * Composable layout that places content with optional leading and trailing slots inside a Glance
 * Box, sizing a button from the widget's column height and current size. It reads the context,
 * glance id, size and an options bundle from composition locals, derives spacing and button size,
 * then hands everything to a child lambda; a restart scope re-runs it when inputs change.
 */
package com.samsung.glance.appwidget.support.layout;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.glance.GlanceId;
import androidx.glance.GlanceModifier;
import android.content.Context;
import android.os.Bundle;

import androidx.glance.appwidget.F_2;

import com.samsung.glance.appwidget.support.utils.AppWidgetOptionsHelper;
import com.samsung.glance.appwidget.support.utils.AppWidgetSizeHelper;
import com.samsung.glance.appwidget.support.utils.PaddingValues;
import com.samsung.glance.appwidget.support.utils.SeslPaddingLevel;
import com.samsung.glance.appwidget.support.utils.SeslSpacingProvider;
import com.samsung.glance.appwidget.support.utils.SizeClassKey;

import kotlin.jvm.functions.Function2;
import functions.SlotFunction;

import kotlin.Pair;

import unit.PackedSize;

public abstract class SeslSingleButtonLayoutKt {
   /**
    * Change slots: modifier 0xe, spacingProvider 0x70, content 0x380, leading 0x1c00, trailing
    * 0xe000; each gets 4 when changed or 2 when the same, unless the caller's changed value
    * already fills it.
    */
   public static final void SeslLeftButtonLayoutImpl(GlanceModifier modifier, SeslSpacingProvider spacingProvider, SlotFunction content, Function2 leading, Function2 trailing, Composer parentComposer, int changed) {
      Composer composer = (Composer)parentComposer;
      composer.startRestartGroup(438183862);
      int dirty;
      if ((changed & 0xe) == 0) {
         dirty = (composer.changed(modifier) ? 4 : 2) | changed;
      } else {
         dirty = changed;
      }

      if ((changed & 0x70) == 0) {
         dirty |= composer.changed(spacingProvider) ? 32 : 16;
      }

      if ((changed & 0x380) == 0) {
         dirty |= composer.changedInstance(content) ? 256 : 128;
      }

      if ((changed & 0x1c00) == 0) {
         dirty |= composer.changedInstance(leading) ? 2048 : 1024;
      }

      if ((changed & 0xe000) == 0) {
         dirty |= composer.changedInstance(trailing) ? 16384 : 8192;
      }

      // Skip when nothing changed and the composer allows skipping
      if ((dirty & 0xb6db) == 9362 && composer.getSkipping()) {
         composer.skipToGroupEnd();
      } else {
         ProvidableCompositionLocal localContext = androidx.glance.CompositionLocalsKt.getLocalContext();
         AppWidgetSizeHelper sizeHelper = new AppWidgetSizeHelper((Context)composer.consume(localContext), (GlanceId)composer.consume(androidx.glance.CompositionLocalsKt.getLocalGlanceId()));
         Bundle options = (Bundle)composer.consume(F_2.a);
         int mode = AppWidgetOptionsHelper.resolveWidgetMode((Context)composer.consume(localContext), options);
         int defaultSizeKey = SizeClassKey.defaultValue;
         // Mode 4 gives the button a smaller share of the widget height.
         float sizeRatio = mode == 4 ? 0.2F : 0.435F;
         float columnHeight = sizeHelper.getColumnHeight(1);
         float spacing = columnHeight * 0.09F;
         // The button is capped at 75% of one column's height. Example: column height 100 and
         // widget height 200 give min(75, 87) = 75 outside mode 4 and min(75, 40) = 40 in mode 4.
         // Spacing is 9% of the column height, 9 in this example.
         float buttonSize = Math.min(columnHeight * 0.75F, PackedSize.getHeight(composer.consume(androidx.glance.CompositionLocalsKt.getLocalSize())) * sizeRatio);
         // Split off the outer modifier elements from the rest of the chain
         GlanceModifier innerModifier = (GlanceModifier)(modifier.c(SeslSingleButtonLayoutKt$SeslLeftButtonLayoutImpl$$inlined$extractModifier$1.INSTANCE)
               ? (Pair)modifier.a(new Pair<>(null, androidx.glance.GlanceModifier.Companion), SeslSingleButtonLayoutKt$SeslLeftButtonLayoutImpl$$inlined$extractModifier$2.INSTANCE)
               : new Pair<>(null, modifier)).component2();
         Object scales = SeslPaddingLevel.levelScales;
         PaddingValues padding = new PaddingValues(3, 3, 0, 3);
         // With a trailing slot present, spacing goes through a RadiusDelegate wrapping the
         // caller's provider; the original provider is still passed to the child separately.
         SeslSpacingProvider buttonSpacing = trailing != null ? new RadiusDelegate(spacingProvider) : spacingProvider;
         // The child lambda captures every derived value, so it is built only after all of them;
         // 384 is the flags value given to Box.
         androidx.glance.layout.BoxKt.Box(innerModifier, null, androidx.compose.runtime.internal.ComposableLambdaKt.composableLambda(composer, 269656724, true, new SeslSingleButtonLayoutKt$SeslLeftButtonLayoutImpl$1(trailing, spacingProvider, sizeHelper, padding, spacing, buttonSpacing, buttonSize, content, leading)), composer, 384, 2);
      }

      ScopeUpdateScope scope = composer.endRestartGroup();
      if (scope != null) {
         // Re-runs with the caller's original arguments and changed flags, so sizes and mode are
         // recomputed on restart.
         scope.updateScope(new SeslSingleButtonLayoutKt$SeslLeftButtonLayoutImpl$2(modifier, spacingProvider, content, leading, trailing, changed));
      }
   }
}
