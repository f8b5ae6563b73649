/*
 * Plain mutable holder for one log record: a tag, a timestamp, an encoded value string and its log
 * type.
 */
package com.samsung.context.sdk.samsunganalytics.internal.sender;

public final class LogData {
   public String tag;
   public long timestamp;
   public LogType type;
   public String value;

   public LogData(long timestamp, String value, LogType type) {
      this("", timestamp, value, type);
   }

   public LogData(String tag, long timestamp, String value, LogType type) {
      this.tag = tag;
      this.timestamp = timestamp;
      this.value = value;
      this.type = type;
   }

   /**
    * Leaves every field at its Java default: null references and a zero timestamp.
    */
   public LogData() {
   }
}
