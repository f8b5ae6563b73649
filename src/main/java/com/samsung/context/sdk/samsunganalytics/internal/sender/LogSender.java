/*
 * Turns a parameter map into a LogData record and hands it to a Transport, with subclasses
 * deciding through toParams which entries get encoded. Each sender keeps the application context,
 * its config, the shared TaskExecutor instance and its own Transport, all set once in the
 * constructor.
 */
package com.samsung.context.sdk.samsunganalytics.internal.sender;

import android.content.Context;

import com.samsung.context.sdk.samsunganalytics.internal.util.Utils;

import config.AnalyticsConfig;

import executor.TaskExecutor;

import java.util.Map;

import device.util.AnalyticsLogger;

import transport.Transport;

public abstract class LogSender {
   public final Context appContext;
   public final AnalyticsConfig config;
   public final TaskExecutor executor;
   public final Transport transport;

   public LogSender(Context context, AnalyticsConfig config) {
      // Keeps the application context rather than the caller's, so the sender does not hold on to
      // a short-lived context.
      this.appContext = context.getApplicationContext();
      this.config = config;
      this.executor = TaskExecutor.getInstance();
      this.transport = Transport.create(context, config);
   }

   public static LogType parseLogType(Map params) {
      // "dl" marks a device log, everything else is a UI log
      if ("dl".equals(params.get("t"))) {
         return LogType.DEVICE;
      }
      return LogType.UIX;
   }

   public abstract int getDepth(Map params);

   public abstract Map toParams(Map params);

   /**
    * The "ts" entry must be a decimal string; a missing or non-numeric value makes Long.parseLong
    * throw before anything is sent. The tag is the raw "t" entry, so device logs carry the tag
    * "dl".
    */
   public final void sendLog(Map params) {
      LogData logData = new LogData((String)params.get("t"), Long.parseLong((String)params.get("ts")), AnalyticsLogger.encode(this.toParams(params), Utils.Depth.ONE_DEPTH), parseLogType(params));
      this.transport.send(logData);
   }
}
