/*
 * Orders SizeClassKey objects by ascending int value; arguments of other types cause a
 * ClassCastException.
 */
package com.samsung.glance.appwidget.support.utils;

import java.util.Comparator;

public final class SeslKeyComparator implements Comparator {
   @Override
   public final int compare(Object first, Object second) {
      return Integer.compare(((SizeClassKey)first).value, ((SizeClassKey)second).value);
   }
}
