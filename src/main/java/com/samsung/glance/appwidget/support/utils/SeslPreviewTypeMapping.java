/*
 * Table from SeslPreviewType ordinals to small case numbers used when switching on the type.
 */
package com.samsung.glance.appwidget.support.utils;

public abstract class SeslPreviewTypeMapping {
   public static final int[] $SwitchMap$com$samsung$glance$appwidget$support$utils$SeslPreviewType;

   static {
      // Sized by the enum's constant count; HostStyle, HostKey and Template get 1 to 3, other
      // ordinals stay 0, and a constant missing at run time is skipped by catching
      // NoSuchFieldError.
      int[] mapping = new int[SeslPreviewType.values().length];
      try {
         mapping[SeslPreviewType.HostStyle.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         mapping[SeslPreviewType.HostKey.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }
      try {
         mapping[SeslPreviewType.Template.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
      }
      $SwitchMap$com$samsung$glance$appwidget$support$utils$SeslPreviewType = mapping;
   }
}
