/*
 * Room database base class that carries a static instance slot with its lock, one migration object
 * for each schema step from version 9 to 44, and a helper that rewrites sound_type from alert_type
 * row by row. The migrations are all created in the static initializer, each given its pair of
 * versions with the higher number first. The helper works on any table with alert_type and _id
 * columns through the writable database it is handed.
 */
package com.samsung.android.app.reminder.room.v9.source;

import androidx.sqlite.db.SupportSQLiteDatabase;
import app.migration3.ReminderTempMigration;
import app.migration3.EventTablesMigration;
import app.migration3.EmptyMigrationC;
import app.migration3.EmptyMigrationD;
import app.migration3.LocationEventMigration;
import app.migration3.ConditionPresetDropMigration;
import app.migration3.EmptyMigrationG;
import app.migration3.ReminderMigration;
import app.migration3.SyncDirtyFieldDropMigration;
import app.migration3.DueDateDropMigration;
import app.migration3.EmptyMigrationH;
import app.migration3.CardDataMigration;
import app.migration3.ReminderGraphMigration;
import app.migration3.EmptyMigrationI;
import app.migration3.ContentsMigration;
import app.migration3.TrashTableDropMigration;
import app.migration3.ViewSearchDropMigration;
import app.migration3.ContentsForListDropMigration;
import app.migration3.ViewSearchCreateMigration;
import app.migration3.DropReminderTimeView;
import app.migration3.NoOpMigration1;
import app.migration3.NoOpMigration2;
import app.migration3.NoOpMigration3;
import app.migration3.NoOpMigration4;
import app.migration3.NoOpMigration5;
import app.migration3.NoOpMigration6;
import app.migration3.NoOpMigration7;
import app.migration3.NoOpMigration8;
import app.migration3.NoOpMigration9;
import app.migration3.NoOpMigration10;
import app.migration3.NoOpMigration11;
import app.migration3.DropAlarmPreNotify;
import app.migration3.LegacyDropReminderTimeView;
import app.migration3.EmptyMigrationA;
import app.migration3.EmptyMigrationB;


import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.samsung.android.app.reminder.model.type.Alarm;

/**
 * Abstract so that Room can supply the concrete database implementation.
 */
public abstract class ReminderDatabaseV9Compat extends RoomDatabase
{
    /**
     * Mutable static slot for a shared database instance; it starts as null.
     */
    public static ReminderDatabaseV9Compat instance;
    /**
     * Plain monitor object, created last in the static initializer.
     */
    public static final Object lock;

    /**
     * Each field covers one schema step, named by its from and to versions. The 35 fields together
     * span version 9 to version 44.
     */
    public static final ReminderTempMigration MIGRATION_9_10;
    public static final EventTablesMigration MIGRATION_10_11;
    public static final EmptyMigrationC MIGRATION_11_12;
    public static final EmptyMigrationD MIGRATION_12_13;
    public static final LocationEventMigration MIGRATION_13_14;
    public static final ConditionPresetDropMigration MIGRATION_14_15;
    public static final EmptyMigrationG MIGRATION_15_16;
    public static final ReminderMigration MIGRATION_16_17;
    public static final SyncDirtyFieldDropMigration MIGRATION_17_18;
    public static final DueDateDropMigration MIGRATION_18_19;
    public static final EmptyMigrationH MIGRATION_19_20;
    public static final CardDataMigration MIGRATION_20_21;
    public static final ReminderGraphMigration MIGRATION_21_22;
    public static final EmptyMigrationI MIGRATION_22_23;
    public static final ContentsMigration MIGRATION_23_24;
    public static final TrashTableDropMigration MIGRATION_24_25;
    public static final ViewSearchDropMigration MIGRATION_25_26;
    public static final ContentsForListDropMigration MIGRATION_26_27;
    public static final ViewSearchCreateMigration MIGRATION_27_28;
    public static final DropReminderTimeView MIGRATION_28_29;
    public static final NoOpMigration1 MIGRATION_29_30;
    public static final NoOpMigration2 MIGRATION_30_31;
    public static final NoOpMigration3 MIGRATION_31_32;
    public static final NoOpMigration4 MIGRATION_32_33;
    public static final NoOpMigration5 MIGRATION_33_34;
    public static final NoOpMigration6 MIGRATION_34_35;
    public static final NoOpMigration7 MIGRATION_35_36;
    public static final NoOpMigration8 MIGRATION_36_37;
    public static final NoOpMigration9 MIGRATION_37_38;
    public static final NoOpMigration10 MIGRATION_38_39;
    public static final DropAlarmPreNotify MIGRATION_39_40;
    public static final NoOpMigration11 MIGRATION_40_41;
    public static final LegacyDropReminderTimeView MIGRATION_41_42;
    public static final EmptyMigrationA MIGRATION_42_43;
    public static final EmptyMigrationB MIGRATION_43_44;

    static {
        // Each step must continue from the previous target, so that Room can chain 9 through 44
        // without a gap.
        ReminderTempMigration m9_10 = new ReminderTempMigration(10, 9);
        // Built from the pair (10, 9): the target version comes first and the source version
        // second, and every step below follows this order.
        MIGRATION_9_10 = m9_10;

        EventTablesMigration m10_11 = new EventTablesMigration(11, 10);
        MIGRATION_10_11 = m10_11;

        EmptyMigrationC m11_12 = new EmptyMigrationC(12, 11);
        MIGRATION_11_12 = m11_12;

        EmptyMigrationD m12_13 = new EmptyMigrationD(13, 12);
        MIGRATION_12_13 = m12_13;

        LocationEventMigration m13_14 = new LocationEventMigration(14, 13);
        MIGRATION_13_14 = m13_14;

        ConditionPresetDropMigration m14_15 = new ConditionPresetDropMigration(15, 14);
        MIGRATION_14_15 = m14_15;

        EmptyMigrationG m15_16 = new EmptyMigrationG(16, 15);
        MIGRATION_15_16 = m15_16;

        ReminderMigration m16_17 = new ReminderMigration(17, 16);
        MIGRATION_16_17 = m16_17;

        SyncDirtyFieldDropMigration m17_18 = new SyncDirtyFieldDropMigration(18, 17);
        MIGRATION_17_18 = m17_18;

        DueDateDropMigration m18_19 = new DueDateDropMigration(19, 18);
        MIGRATION_18_19 = m18_19;

        EmptyMigrationH m19_20 = new EmptyMigrationH(20, 19);
        MIGRATION_19_20 = m19_20;

        CardDataMigration m20_21 = new CardDataMigration(21, 20);
        MIGRATION_20_21 = m20_21;

        ReminderGraphMigration m21_22 = new ReminderGraphMigration(22, 21);
        MIGRATION_21_22 = m21_22;

        EmptyMigrationI m22_23 = new EmptyMigrationI(23, 22);
        MIGRATION_22_23 = m22_23;

        ContentsMigration m23_24 = new ContentsMigration(24, 23);
        MIGRATION_23_24 = m23_24;

        TrashTableDropMigration m24_25 = new TrashTableDropMigration(25, 24);
        MIGRATION_24_25 = m24_25;

        ViewSearchDropMigration m25_26 = new ViewSearchDropMigration(26, 25);
        MIGRATION_25_26 = m25_26;

        ContentsForListDropMigration m26_27 = new ContentsForListDropMigration(27, 26);
        MIGRATION_26_27 = m26_27;

        ViewSearchCreateMigration m27_28 = new ViewSearchCreateMigration(28, 27);
        MIGRATION_27_28 = m27_28;

        DropReminderTimeView m28_29 = new DropReminderTimeView(29, 28);
        MIGRATION_28_29 = m28_29;

        // Steps 29 to 39 use NoOpMigration1 to NoOpMigration10, one class per step and in numeric
        // order.
        NoOpMigration1 m29_30 = new NoOpMigration1(30, 29);
        MIGRATION_29_30 = m29_30;

        NoOpMigration2 m30_31 = new NoOpMigration2(31, 30);
        MIGRATION_30_31 = m30_31;

        NoOpMigration3 m31_32 = new NoOpMigration3(32, 31);
        MIGRATION_31_32 = m31_32;

        NoOpMigration4 m32_33 = new NoOpMigration4(33, 32);
        MIGRATION_32_33 = m32_33;

        NoOpMigration5 m33_34 = new NoOpMigration5(34, 33);
        MIGRATION_33_34 = m33_34;

        NoOpMigration6 m34_35 = new NoOpMigration6(35, 34);
        MIGRATION_34_35 = m34_35;

        NoOpMigration7 m35_36 = new NoOpMigration7(36, 35);
        MIGRATION_35_36 = m35_36;

        NoOpMigration8 m36_37 = new NoOpMigration8(37, 36);
        MIGRATION_36_37 = m36_37;

        NoOpMigration9 m37_38 = new NoOpMigration9(38, 37);
        MIGRATION_37_38 = m37_38;

        NoOpMigration10 m38_39 = new NoOpMigration10(39, 38);
        MIGRATION_38_39 = m38_39;

        // DropAlarmPreNotify breaks the run for step 39 to 40, so NoOpMigration11 covers step 40
        // to 41.
        DropAlarmPreNotify m39_40 = new DropAlarmPreNotify(40, 39);
        MIGRATION_39_40 = m39_40;

        NoOpMigration11 m40_41 = new NoOpMigration11(41, 40);
        MIGRATION_40_41 = m40_41;

        // Step 41 to 42 uses LegacyDropReminderTimeView, which is a different class from the
        // DropReminderTimeView used for step 28 to 29.
        LegacyDropReminderTimeView m41_42 = new LegacyDropReminderTimeView(42, 41);
        MIGRATION_41_42 = m41_42;

        EmptyMigrationA m42_43 = new EmptyMigrationA(43, 42);
        MIGRATION_42_43 = m42_43;

        EmptyMigrationB m43_44 = new EmptyMigrationB(44, 43);
        MIGRATION_43_44 = m43_44;

        // The class finishes initializing before any other thread can use its statics, so the lock
        // exists before any static method runs.
        lock = new Object();
    }

    /**
     * Reads every row of tableName and, for each row, writes the sound type that
     * Alarm.getLegacySoundType derives from its alert_type. The table must have both an alert_type
     * column and an _id column.
     */
    public static void updateLegacySoundTypes(SupportSQLiteDatabase writer, String tableName) {
        // The table name goes straight into the SQL text, so it must be a plain table name.
        Cursor cursor = writer.query("SELECT * FROM ".concat(tableName));

        // A null cursor leaves the table unchanged.
        if (cursor != null) {
            // getColumnIndex returns -1 for a missing column, and the getInt reads below then
            // cannot succeed.
            int alertTypeIndex = cursor.getColumnIndex("alert_type");
            int idIndex = cursor.getColumnIndex("_id");

            // Each row gets its own UPDATE statement, issued while the cursor is still open on the
            // same table.
            while (cursor.moveToNext()) {
                int alertType = cursor.getInt(alertTypeIndex);
                int soundType = Alarm.getLegacySoundType(alertType);
                // _id is read as an int, so the UPDATE below targets exactly that row; for
                // example, _id 7 yields WHERE _id = 7.
                int id = cursor.getInt(idIndex);

                // Writes the sound type derived from the row's legacy alert type
                writer.execSQL(new StringBuilder("UPDATE ").append(tableName).append(" SET sound_type = ").append(soundType).append(" WHERE _id = ").append(id).toString());
            }
            // Closed only after the last row has been rewritten.
            cursor.close();
        }
    }
}
