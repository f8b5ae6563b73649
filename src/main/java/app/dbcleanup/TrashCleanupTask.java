/*
 * Copies up to eight captured row lists into trash tables of one database through
 * GoogleMapStrategy.insertAll, in the fixed order reminder_trash, contents_trash,
 * attached_file_trash, card_data_trash, alarm_time_trash, dates_trash, alarm_place_trash,
 * alarm_occasion_trash. Lists are kept by reference, so rows added after construction and before
 * run are still written. Null or empty lists are skipped.
 */
package app.dbcleanup;

import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public final class TrashCleanupTask implements CleanupTask {

  public final List reminderTrash;
  public final SupportSQLiteDatabase database;
  public final List contentsTrash;
  public final List attachedFileTrash;
  public final List cardDataTrash;
  public final List alarmTimeTrash;
  public final List datesTrash;
  public final List alarmPlaceTrash;
  public final List alarmOccasionTrash;


  /**
   * Lists are tied to tables only through the field each lands in, so callers must pass them in
   * this positional order, with the database second.
   */
  public TrashCleanupTask(ArrayList reminderTrash, SupportSQLiteDatabase database, ArrayList contentsTrash,
      ArrayList attachedFileTrash, ArrayList cardDataTrash, ArrayList alarmTimeTrash, ArrayList datesTrash,
      ArrayList alarmPlaceTrash, ArrayList alarmOccasionTrash) {
    this.reminderTrash = reminderTrash;
    this.database = database;
    this.contentsTrash = contentsTrash;
    this.attachedFileTrash = attachedFileTrash;
    this.cardDataTrash = cardDataTrash;
    this.alarmTimeTrash = alarmTimeTrash;
    this.datesTrash = datesTrash;
    this.alarmPlaceTrash = alarmPlaceTrash;
    this.alarmOccasionTrash = alarmOccasionTrash;
  }


  // Writes each non-empty list into its trash table.
  @Override
  public final void run() {
    List rows = this.reminderTrash;
    SupportSQLiteDatabase db = this.database;
    // Example: if only datesTrash holds three rows, the other seven lists are skipped and
    // insertAll runs once, for dates_trash with those three rows.
    if (rows != null && rows.size() != 0) {
      // With no try around these calls, an exception from insertAll ends run and leaves every
      // later trash table unwritten.
      GoogleMapStrategy.insertAll(db, "reminder_trash", rows);
    }

    rows = this.contentsTrash;
    if (rows != null && rows.size() != 0) {
      GoogleMapStrategy.insertAll(db, "contents_trash", rows);
    }

    rows = this.attachedFileTrash;
    if (rows != null && rows.size() != 0) {
      GoogleMapStrategy.insertAll(db, "attached_file_trash", rows);
    }

    rows = this.cardDataTrash;
    if (rows != null && rows.size() != 0) {
      GoogleMapStrategy.insertAll(db, "card_data_trash", rows);
    }

    rows = this.alarmTimeTrash;
    if (rows != null && rows.size() != 0) {
      GoogleMapStrategy.insertAll(db, "alarm_time_trash", rows);
    }

    rows = this.datesTrash;
    if (rows != null && rows.size() != 0) {
      GoogleMapStrategy.insertAll(db, "dates_trash", rows);
    }

    rows = this.alarmPlaceTrash;
    if (rows != null && rows.size() != 0) {
      GoogleMapStrategy.insertAll(db, "alarm_place_trash", rows);
    }

    rows = this.alarmOccasionTrash;
    if (rows != null && rows.size() != 0) {
      GoogleMapStrategy.insertAll(db, "alarm_occasion_trash", rows);
    }

  }
}
