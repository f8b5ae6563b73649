/*
 * Value-based wrapper for a padding level, with a table mapping eight levels to scale factors.
 * Equality and hashing use only the int value, so lookups with a fresh instance find the entry.
 */
package com.samsung.glance.appwidget.support.utils;


import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class SeslPaddingLevel {
   public static final java.util.Map<SeslPaddingLevel, Float> levelScales;
   public static final int PADDING_LEVEL_0 = 0;
   public final int value;

   static {
      Pair[] pairs = new Pair[8];
      // Levels 1 to 3 and 10 to 13 form two groups, each with scales falling as the level rises;
      // level 0 maps to 0.0.
      pairs[0] = new Pair<>(new SeslPaddingLevel(1), 0.24F);
      pairs[1] = new Pair<>(new SeslPaddingLevel(2), 0.21F);
      pairs[2] = new Pair<>(new SeslPaddingLevel(3), 0.12F);
      pairs[3] = new Pair<>(new SeslPaddingLevel(10), 0.18F);
      pairs[4] = new Pair<>(new SeslPaddingLevel(11), 0.09F);
      pairs[5] = new Pair<>(new SeslPaddingLevel(12), 0.06F);
      pairs[6] = new Pair<>(new SeslPaddingLevel(13), 0.03F);
      pairs[7] = new Pair<>(new SeslPaddingLevel(0), 0.0F);
      levelScales = MapsKt.mapOf(pairs);
   }

   public SeslPaddingLevel(int value) {
      this.value = value;
   }

   /**
    * Static so the text can be built from a bare int without creating an instance; toString
    * delegates here.
    */
   public static String formatLevel(int level) {
      return "SeslPaddingLevel(value=" + level + ")";
   }

   @Override
   public final boolean equals(Object other) {
      if (other instanceof SeslPaddingLevel) {
         int otherValue = ((SeslPaddingLevel)other).value;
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
      return formatLevel(this.value);
   }
}
