package com.samsung.glance.appwidget.support.utils;

/**
 * Value wrapper for a widget size class: a single bit 1, 2, 4, 8, 16, 32 or 64 as the host's
 * "semWidgetSize" option gives it, 0 when unknown. Equality and hash depend only on value.
 */
public final class SizeClassKey {
   public static final int defaultValue = 0;
   public final int value;

   public SizeClassKey(int value) {
      this.value = value;
   }

   /** The log name of a size class value, as toString gives it. */
   public static String getName(int value) {
      return new SizeClassKey(value).toString();
   }

   @Override
   public final boolean equals(Object other) {
      return other instanceof SizeClassKey && ((SizeClassKey)other).value == this.value;
   }

   @Override
   public final int hashCode() {
      return Integer.hashCode(this.value);
   }

   @Override
   public final String toString() {
      return "SizeClassKey(value=" + this.value + ")";
   }
}
