/*
 * Holds NO_ACTION, an AppWidgetId built from -1, as a shared constant.
 */
package com.samsung.glance.appwidget.support.utils;

import androidx.glance.appwidget.AppWidgetId;


public abstract class SeslHiddenAction {
   public static final AppWidgetId NO_ACTION = new AppWidgetId(-1);
}
