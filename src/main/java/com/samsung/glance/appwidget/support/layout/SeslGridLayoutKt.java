/*
 * Composable grid cell that wraps caller content in a Glance Box, recording which arguments
 * changed so recomposition can be skipped when none did.
 */
package com.samsung.glance.appwidget.support.layout;


import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.glance.GlanceModifier;
import functions.ContentFunction;

public abstract class SeslGridLayoutKt {
   /**
    * Each parameter has a slot in changed and dirty: index uses mask 0xe, size 0x70, modifier
    * 0x380 and content 0x1c00. The code writes 4 (changed) or 2 (same) into a slot the caller left
    * empty, and 6 when the argument is defaulted.
    */
   public static final void GridItem(int index, long size, GlanceModifier modifier, ContentFunction content, Composer parentComposer, int changed, int defaults) {
      Composer composer = (Composer)parentComposer;
      composer.startRestartGroup(1013336492);
      int dirty;
      if ((defaults & 1) != 0) {
         dirty = changed | 6;
      } else if ((changed & 0xe) == 0) {
         dirty = (composer.changed(index) ? 4 : 2) | changed;
      } else {
         dirty = changed;
      }

      if ((defaults & 2) != 0) {
         dirty |= 0x30;
      } else if ((changed & 0x70) == 0) {
         dirty |= composer.changed(size) ? 32 : 16;
      }

      int modifierDefault = defaults & 4;
      if (modifierDefault != 0) {
         dirty |= 0x180;
      } else if ((changed & 0x380) == 0) {
         dirty |= composer.changed(modifier) ? 256 : 128;
      }

      if ((defaults & 8) != 0) {
         dirty |= 0xc00;
      } else if ((changed & 0x1c00) == 0) {
         dirty |= composer.changedInstance(content) ? 2048 : 1024;
      }

      // Skip when nothing changed and the composer allows skipping
      if ((dirty & 0x16db) == 1170 && composer.getSkipping()) {
         composer.skipToGroupEnd();
      } else {
         if (modifierDefault != 0) {
            modifier = androidx.glance.GlanceModifier.Companion;
         }

         // dirty >> 6 & 0xe moves the modifier slot down into the first slot of Box's flags; index
         // and size reach the content only through the captured lambda.
         androidx.glance.layout.BoxKt.Box(modifier, null, androidx.compose.runtime.internal.ComposableLambdaKt.composableLambda(composer, -868419698, true, new SeslGridLayoutKt$GridItem$1(content, index, size)), composer, dirty >> 6 & 0xe | 0x180, 2);
      }

      ScopeUpdateScope scope = composer.endRestartGroup();
      if (scope != null) {
         // Registers a restart that calls GridItem again with the same arguments and the original
         // changed and defaults flags, using the modifier after any default replacement.
         scope.updateScope(new SeslGridLayoutKt$GridItem$2(index, size, modifier, content, changed, defaults));
      }
   }
}
