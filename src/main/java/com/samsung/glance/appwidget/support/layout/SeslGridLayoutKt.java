package com.samsung.glance.appwidget.support.layout;

import androidx.compose.runtime.Z0_2;
import androidx.compose.runtime.p_2;
import androidx.compose.runtime.y_2;
import androidx.glance.t_2;
import androidx.glance.v_2;

import functions.ContentFunction;

public abstract class SeslGridLayoutKt {
   /**
    * Bits in defaults mark parameters to replace with their default values; changed carries the
    * caller's per-parameter change state.
    */
   public static final void GridItem(int index, long size, v_2 modifier, ContentFunction content, p_2 parentComposer, int changed, int defaults) {
      y_2 composer = (y_2)parentComposer;
      composer.c0(1013336492);
      int dirty;
      // Each parameter owns three bits of dirty: index bits 0-2, size 3-5, modifier 6-8, content
      // 9-11.
      if ((defaults & 1) != 0) {
         dirty = changed | 6;
      } else if ((changed & 0xe) == 0) {
         dirty = (composer.d(index) ? 4 : 2) | changed;
      } else {
         dirty = changed;
      }

      if ((defaults & 2) != 0) {
         dirty |= 0x30;
      } else if ((changed & 0x70) == 0) {
         dirty |= composer.e(size) ? 32 : 16;
      }

      int modifierDefault = defaults & 4;
      if (modifierDefault != 0) {
         dirty |= 0x180;
      } else if ((changed & 0x380) == 0) {
         dirty |= composer.f(modifier) ? 256 : 128;
      }

      if ((defaults & 8) != 0) {
         dirty |= 0xc00;
      } else if ((changed & 0x1c00) == 0) {
         dirty |= composer.h(content) ? 2048 : 1024;
      }

      // Skip when nothing changed and the composer allows skipping
      if ((dirty & 0x16db) == 1170 && composer.C()) {
         composer.T();
      } else {
         if (modifierDefault != 0) {
            // Default modifier used when bit 4 of defaults is set.
            modifier = t_2.a;
         }

         // Shifting by 6 moves the modifier's change bits into the first slot for the child call.
         androidx.glance.layout.d_2.a(modifier, null, androidx.compose.runtime.internal.g_2.b(composer, -868419698, new SeslGridLayoutKt$GridItem$1(content, index, size)), composer, dirty >> 6 & 0xe | 0x180, 2);
      }

      Z0_2 scope = composer.t();
      if (scope != null) {
         // Registers a restart lambda so this item can recompose alone with the same arguments.
         scope.d = new SeslGridLayoutKt$GridItem$2(index, size, modifier, content, changed, defaults);
      }
   }
}
