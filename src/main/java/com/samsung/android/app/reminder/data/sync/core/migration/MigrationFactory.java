/*
 * Picks the pending migrations for the table an adapter syncs. Each helper reads an enable flag
 * and a retry count from the migration_info preferences. An enabled migration with fewer than
 * three recorded failures is queued; one that has reached three has its flag cleared so later
 * calls skip it. The reminder table gets up to three migrations and the category table up to two,
 * in a fixed order, and any other table gets an empty list.
 */
package com.samsung.android.app.reminder.data.sync.core.migration;

import android.content.Context;

import com.samsung.android.app.reminder.data.sync.core.IServerAPIAdapter;

import java.util.ArrayList;
import java.util.List;

import app.ui.base.MigrationPrefs;

public class MigrationFactory {
    /**
     * Private and throwing, so the class is used only through its static method.
     */
    private MigrationFactory() {
        throw new AssertionError();
    }

    /**
     * Reads the flag and retry count that Reminder23Migration itself updates. For example, a count
     * of 2 still queues a run, while a count of 3 clears the flag instead.
     */
    private static void addReminder23Migration(Context context, IServerAPIAdapter adapter, List<MigrationExecutor> executors) {
        boolean enabled = context.getSharedPreferences("migration_info", Context.MODE_PRIVATE)
                .getBoolean("sync_sc_space_id_favorite_reminder_db_23", false);
        int retry = context.getSharedPreferences("migration_info", Context.MODE_PRIVATE)
                .getInt("sync_sc_space_id_favorite_reminder_db_23_retry_count", 0);
        if (enabled) {
            if (retry < 3) {
                executors.add(new Reminder23Migration(adapter));
            } else {
                MigrationPrefs.putBoolean(context, "migration_info",
                        "sync_sc_space_id_favorite_reminder_db_23", false);
            }
        }
    }

    /**
     * Same gate as addReminder23Migration, for the db 24 weight keys; a disabled flag does nothing
     * whatever the count.
     */
    private static void addReminder24Migration(Context context, IServerAPIAdapter adapter, List<MigrationExecutor> executors) {
        boolean enabled = context.getSharedPreferences("migration_info", Context.MODE_PRIVATE)
                .getBoolean("sync_sc_weight_reminder_db_24", false);
        int retry = context.getSharedPreferences("migration_info", Context.MODE_PRIVATE)
                .getInt("sync_sc_weight_reminder_db_24_retry_count", 0);
        if (enabled) {
            if (retry < 3) {
                executors.add(new Reminder24Migration(adapter));
            } else {
                MigrationPrefs.putBoolean(context, "migration_info",
                        "sync_sc_weight_reminder_db_24", false);
            }
        }
    }

    /**
     * Same gate for the db 29 date rrule keys.
     */
    private static void addReminder29Migration(Context context, IServerAPIAdapter adapter, List<MigrationExecutor> executors) {
        boolean enabled = context.getSharedPreferences("migration_info", Context.MODE_PRIVATE)
                .getBoolean("sync_sc_date_rrule_db_29", false);
        int retry = context.getSharedPreferences("migration_info", Context.MODE_PRIVATE)
                .getInt("sync_sc_date_rrule_db_29_retry_count", 0);
        if (enabled) {
            if (retry < 3) {
                executors.add(new Reminder29Migration(adapter));
            } else {
                MigrationPrefs.putBoolean(context, "migration_info",
                        "sync_sc_date_rrule_db_29", false);
            }
        }
    }

    /**
     * Category23Migration raises this count on each cloud error without clearing the flag, so this
     * check is what ends its retries after the third failure.
     */
    private static void category23Migration(Context context, IServerAPIAdapter adapter, List<MigrationExecutor> executors) {
        boolean enabled = context.getSharedPreferences("migration_info", Context.MODE_PRIVATE)
                .getBoolean("sync_sc_color_category_db_23", false);
        int retry = context.getSharedPreferences("migration_info", Context.MODE_PRIVATE)
                .getInt("sync_sc_color_category_db_23_retry_count", 0);
        if (enabled) {
            if (retry < 3) {
                executors.add(new Category23Migration(adapter));
            } else {
                MigrationPrefs.putBoolean(context, "migration_info",
                        "sync_sc_color_category_db_23", false);
            }
        }
    }

    /**
     * Same gate for the db 30 category icon keys.
     */
    private static void category30Migration(Context context, IServerAPIAdapter adapter, List<MigrationExecutor> executors) {
        boolean enabled = context.getSharedPreferences("migration_info", Context.MODE_PRIVATE)
                .getBoolean("sync_sc_category_icon_db_30", false);
        int retry = context.getSharedPreferences("migration_info", Context.MODE_PRIVATE)
                .getInt("sync_sc_category_icon_db_30_retry_count", 0);
        if (enabled) {
            if (retry < 3) {
                executors.add(new Category30Migration(adapter));
            } else {
                MigrationPrefs.putBoolean(context, "migration_info",
                        "sync_sc_category_icon_db_30", false);
            }
        }
    }

    /**
     * The order of the calls fixes the order of the returned list. For example, with all three
     * reminder flags enabled and counts below 3, the result is Reminder23, Reminder24, Reminder29.
     */
    public static List<MigrationExecutor> getMigrationList(IServerAPIAdapter adapter) {
        ArrayList<MigrationExecutor> executors = new ArrayList<>();
        String tableName = adapter.getTableName();
        Context context = adapter.getContext();
        if ("com.samsung.android.app.reminder".equals(tableName)) {
            addReminder23Migration(context, adapter, executors);
            addReminder24Migration(context, adapter, executors);
            addReminder29Migration(context, adapter, executors);
        } else if ("com.samsung.android.app.reminder.category".equals(tableName)) {
            category23Migration(context, adapter, executors);
            category30Migration(context, adapter, executors);
        }
        return executors;
    }
}
