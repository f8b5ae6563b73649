/*
 * Keeps one process-wide LogSender chosen by mode, plus two helpers: one builds a hash algorithm
 * name and one reads a calendar setting by reflection with a fixed fallback.
 */
package com.samsung.context.sdk.samsunganalytics.internal.sender;

import android.content.Context;

import androidx.reflect.SeslBaseReflector;

import config.AnalyticsConfig;

import contents.ContentsTextCallback;

import java.lang.reflect.Method;

import maps.GoogleMapStrategy;

import popover.PopOverConfigListener;

public abstract class SenderFactory {
   public static LogSender instance;

   // Lazily creates the single sender; mode 0 and modes 2/3 use different senders
   public static LogSender getSender(Context context, int mode, AnalyticsConfig config) {
      // The second null check inside the lock stops two threads from both creating a sender; once
      // a sender exists, later mode and config arguments are ignored.
      if (instance == null) {
         synchronized (SenderFactory.class) {
            if (instance == null) {
               // Mode 1, or any value other than 0, 2 and 3, creates nothing, so the call returns
               // null and a later call can still set the sender.
               if (mode != 0) {
                  if (mode == 2 || mode == 3) {
                     instance = new PopOverConfigListener(context, config);
                  }
               } else {
                  instance = new ContentsTextCallback(context, config);
               }
            }
         }
      }

      return instance;
   }

   public static String getHashAlgorithm(GoogleMapStrategy strategy) {
      // substring(4) of "SHA-512" is "512", so the result is always "SHA512".
      return "SHA" + "SHA-512".substring(4);
   }

   public static String getCscCalendarColor() {
      Method method = SeslBaseReflector.getMethod("com.samsung.sesl.feature.SemCscFeature", "hidden_getString", String.class, String.class);
      Object value = null;
      // A missing method, a null result or a non-String result all fall through to the default
      // string.
      if (method != null) {
         value = SeslBaseReflector.invoke(null, method, "CscFeature_Calendar_SetColorOfDays", "XXXXXXR");
      }

      if (value instanceof String) {
         return (String)value;
      }

      return "XXXXXXR";
   }
}
