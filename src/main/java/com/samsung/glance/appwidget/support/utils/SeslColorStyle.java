/*
 * Value-based wrapper for a color style code, compared and hashed by its int value, with a text
 * form for each known code.
 */
package com.samsung.glance.appwidget.support.utils;

import java.util.List;

public final class SeslColorStyle {
   /**
    * The list holds styles 1 and 2 only; 3 has a name in toString but is not listed.
    */
   public static final List<SeslColorStyle> values = kotlin.collections.CollectionsKt.listOf(new SeslColorStyle[]{new SeslColorStyle(1), new SeslColorStyle(2)});
   public final int value;

   public SeslColorStyle(int value) {
      this.value = value;
   }

   @Override
   public final boolean equals(Object other) {
      if (other instanceof SeslColorStyle) {
         int otherValue = ((SeslColorStyle)other).value;
         if (this.value == otherValue) {
            return true;
         }
      }

      return false;
   }

   @Override
   public final int hashCode() {
      return Integer.hashCode(this.value);
   }

   @Override
   public final String toString() {
      int value = this.value;
      // 2 gives monotone, 3 gives the combined form, and every other value, including 1, gives
      // colorful.
      if (value != 2) {
         if (value != 3) {
            return "colorful";
         }
         return "colorful|monotone";
      }
      return "monotone";
   }
}
