/*
 * Converts a dimension resource to dp.
 */
package com.samsung.glance.appwidget.support.utils;

import android.content.Context;

import kotlin.Result;

import java.lang.Float;

public abstract class DimensionUtils {
   // Reads a dimension resource in dp; 0 when the resource cannot be read
   public static final float getDimension(int resId, Context context) {
      Object result;
      try {
         // getDimensionPixelSize returns whole pixels, so 49 px at density 2.0 gives 24.5 dp.
         float dp = context.getResources().getDimensionPixelSize(resId) / context.getResources().getDisplayMetrics().density;
         result = Float.valueOf(dp);
      } catch (Throwable e) {
         result = kotlin.ResultKt.createFailure(e);
      }

      // Any Throwable, such as a missing resource, ends up here as a failure and becomes 0.
      Float dimension = (Float)((result instanceof Result.Failure) ? null : result);
      return dimension != null ? dimension : 0;
   }
}
