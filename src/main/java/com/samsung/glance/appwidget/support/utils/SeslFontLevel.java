/*
 * Value-based wrapper for a text level, with a table that maps levels to scale factors. Equality
 * and hashing use only the int value, so a new SeslFontLevel built with the same value finds its
 * entry in levelScales.
 */
package com.samsung.glance.appwidget.support.utils;


import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class SeslFontLevel {
   public static final java.util.Map<SeslFontLevel, Float> levelScales;
   public final int value;

   static {
      // Inputs 1 to 20 pass through TextLevel.clampTextLevel before becoming keys, and scales fall
      // steadily from 0.67 at input 1 to 0.12 at input 20. If clamping maps two inputs to one
      // level, mapOf keeps the later pair, so that key gets the smaller scale.
      levelScales = MapsKt.mapOf(new Pair[]{
            new Pair<>(new SeslFontLevel(TextLevel.clampTextLevel(1)), 0.67F),
            new Pair<>(new SeslFontLevel(TextLevel.clampTextLevel(2)), 0.627F),
            new Pair<>(new SeslFontLevel(TextLevel.clampTextLevel(3)), 0.582F),
            new Pair<>(new SeslFontLevel(TextLevel.clampTextLevel(4)), 0.4775F),
            new Pair<>(new SeslFontLevel(TextLevel.clampTextLevel(5)), 0.448F),
            new Pair<>(new SeslFontLevel(TextLevel.clampTextLevel(6)), 0.403F),
            new Pair<>(new SeslFontLevel(TextLevel.clampTextLevel(7)), 0.39F),
            new Pair<>(new SeslFontLevel(TextLevel.clampTextLevel(8)), 0.358F),
            new Pair<>(new SeslFontLevel(TextLevel.clampTextLevel(9)), 0.3285F),
            new Pair<>(new SeslFontLevel(TextLevel.clampTextLevel(10)), 0.3F),
            new Pair<>(new SeslFontLevel(TextLevel.clampTextLevel(11)), 0.27F),
            new Pair<>(new SeslFontLevel(TextLevel.clampTextLevel(12)), 0.24F),
            new Pair<>(new SeslFontLevel(TextLevel.clampTextLevel(13)), 0.225F),
            new Pair<>(new SeslFontLevel(TextLevel.clampTextLevel(14)), 0.21F),
            new Pair<>(new SeslFontLevel(TextLevel.clampTextLevel(15)), 0.195F),
            new Pair<>(new SeslFontLevel(TextLevel.clampTextLevel(16)), 0.18F),
            new Pair<>(new SeslFontLevel(TextLevel.clampTextLevel(17)), 0.165F),
            new Pair<>(new SeslFontLevel(TextLevel.clampTextLevel(18)), 0.15F),
            new Pair<>(new SeslFontLevel(TextLevel.clampTextLevel(19)), 0.135F),
            new Pair<>(new SeslFontLevel(TextLevel.clampTextLevel(20)), 0.12F)});
   }

   public SeslFontLevel(int value) {
      this.value = value;
   }

   @Override
   public final boolean equals(Object other) {
      if (other instanceof SeslFontLevel) {
         int otherValue = ((SeslFontLevel)other).value;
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
      // Unlike the named value types here, the text form always shows the raw number.
      return "SeslFontLevel(value=" + this.value + ")";
   }
}
