/*
 * Value-based wrapper for a section type code, compared and hashed by its int value.
 */
package com.samsung.glance.appwidget.support.utils;

public final class SeslSectionType {
   public final int value;

   public SeslSectionType(int value) {
      this.value = value;
   }

   @Override
   public final boolean equals(Object other) {
      if (other instanceof SeslSectionType) {
         int otherValue = ((SeslSectionType)other).value;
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
      // 2 gives sub, 3 gives main|sub, and every other value gives main.
      if (value != 2) {
         if (value != 3) {
            return "main";
         }
         return "main|sub";
      }
      return "sub";
   }
}
