/*
 * Value-based wrapper for a host target code, compared and hashed by its int value, with a name
 * for each known code.
 */
package com.samsung.glance.appwidget.support.utils;

import java.util.List;

public final class SeslHostTarget {
   public static final int defaultValue;
   public final int value;

   static {
      // The default value 0 matches none of the listed targets.
      defaultValue = 0;
      for (SeslHostTarget target : kotlin.collections.CollectionsKt.listOf(new SeslHostTarget[]{new SeslHostTarget(1), new SeslHostTarget(2), new SeslHostTarget(4), new SeslHostTarget(16), new SeslHostTarget(32)})) {
         int targetValue = target.value;
      }
   }

   public SeslHostTarget(int value) {
      this.value = value;
   }

   @Override
   public final boolean equals(Object other) {
      if (other instanceof SeslHostTarget) {
         int otherValue = ((SeslHostTarget)other).value;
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
      // Codes 1, 2, 4 and 16 have names; 32, which is in the static list, and 0, the default, both
      // print Unknown.
      int value = this.value;
      if (value == 1) {
         return "Home";
      }
      if (value == 2) {
         return "LockAndAOD";
      }
      if (value == 4) {
         return "Cover";
      }
      if (value == 16) {
         return "DexHome";
      }
      return "Unknown";
   }
}
