/*
 * Copies up to nine captured row lists into matching tables of one database through
 * GoogleMapStrategy.insertAll, in the fixed order reminder, contents, attached_file, card_data,
 * alarm_event, dates, location_event, occasion_event, alarm_pre_notify. The constructor keeps the
 * lists by reference, so rows added to them after construction but before run are still written. A
 * null or empty list is skipped, so its table gets no call.
 */
package app.dbcleanup;

import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public final class ReminderCleanupTask implements CleanupTask {

  public final List reminders;
  public final SupportSQLiteDatabase database;
  public final List contents;
  public final List attachedFiles;
  public final List cardData;
  public final List alarmEvents;
  public final List dates;
  public final List locationEvents;
  public final List occasionEvents;
  public final List alarmPreNotify;


  /**
   * Each list is tied to a table only by the field it lands in, so callers must pass arguments in
   * this order: reminders first, the database second, then the rest in the same order run writes
   * them.
   */
  public ReminderCleanupTask(ArrayList reminders, SupportSQLiteDatabase database, ArrayList contents,
      ArrayList attachedFiles, ArrayList cardData, ArrayList alarmEvents, ArrayList dates,
      ArrayList locationEvents, ArrayList occasionEvents, ArrayList alarmPreNotify) {
    this.reminders = reminders;
    this.database = database;
    this.contents = contents;
    this.attachedFiles = attachedFiles;
    this.cardData = cardData;
    this.alarmEvents = alarmEvents;
    this.dates = dates;
    this.locationEvents = locationEvents;
    this.occasionEvents = occasionEvents;
    this.alarmPreNotify = alarmPreNotify;
  }


  // Writes each non-empty list into its table.
  @Override
  public final void run() {
    List rows = this.reminders;
    SupportSQLiteDatabase db = this.database;
    // Example: with reminders empty and contents holding two rows, the reminder insert is skipped
    // and contents gets one insertAll call with those two rows.
    if (rows != null && rows.size() != 0) {
      // No call here is wrapped in a try, so if insertAll throws, the exception leaves run and no
      // later table in the sequence is written.
      GoogleMapStrategy.insertAll(db, "reminder", rows);
    }

    rows = this.contents;
    if (rows != null && rows.size() != 0) {
      GoogleMapStrategy.insertAll(db, "contents", rows);
    }

    rows = this.attachedFiles;
    if (rows != null && rows.size() != 0) {
      GoogleMapStrategy.insertAll(db, "attached_file", rows);
    }

    rows = this.cardData;
    if (rows != null && rows.size() != 0) {
      GoogleMapStrategy.insertAll(db, "card_data", rows);
    }

    rows = this.alarmEvents;
    if (rows != null && rows.size() != 0) {
      GoogleMapStrategy.insertAll(db, "alarm_event", rows);
    }

    rows = this.dates;
    if (rows != null && rows.size() != 0) {
      GoogleMapStrategy.insertAll(db, "dates", rows);
    }

    rows = this.locationEvents;
    if (rows != null && rows.size() != 0) {
      GoogleMapStrategy.insertAll(db, "location_event", rows);
    }

    rows = this.occasionEvents;
    if (rows != null && rows.size() != 0) {
      GoogleMapStrategy.insertAll(db, "occasion_event", rows);
    }

    rows = this.alarmPreNotify;
    if (rows != null && rows.size() != 0) {
      GoogleMapStrategy.insertAll(db, "alarm_pre_notify", rows);
    }

  }
}
