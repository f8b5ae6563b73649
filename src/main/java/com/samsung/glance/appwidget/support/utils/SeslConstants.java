/*
 * Holds one shared float constant, defaultSize, set to 62.
 */
package com.samsung.glance.appwidget.support.utils;

public abstract class SeslConstants {
   public static final float defaultSize = 62.0F;
}
