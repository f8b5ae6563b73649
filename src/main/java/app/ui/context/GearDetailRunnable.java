package app.ui.context;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import androidx.room.util.DBUtil;
import androidx.sqlite.SQLiteStatement;

import app.gear3.GearRepository;
import app.log2.Logger2;
import app.model.SyncRepository;
import app.space.sync.ReminderRemoteDataSource;

import com.samsung.android.app.reminder.base.utils.ActivityLauncher;

/**
 * Opens the detail screen for the reminder the wearable named by its row id
 * ("detail_intent_id"): the id is looked up to the reminder's uuid off the main thread, then the
 * detail view is launched as for a uuid sent by the wearable. An id with no reminder opens nothing.
 */
public final class GearDetailRunnable implements Runnable {

    private static final String TAG = "Gear-GearCardUtils";

    private final GearRepository repository;
    private final int reminderId;
    private final Context context;

    public GearDetailRunnable(GearRepository repository, int reminderId, Context context) {
        this.repository = repository;
        this.reminderId = reminderId;
        this.context = context;
    }

    @Override
    public void run() {
        SyncRepository syncRepository = (SyncRepository) repository.getSyncRepository();
        ReminderRemoteDataSource dataSource = (ReminderRemoteDataSource) syncRepository.dataSource;
        String uuid = DBUtil.performBlocking(dataSource.cloudJobStore.database, true, false, connection -> {
            SQLiteStatement statement = connection.prepare("SELECT uuid FROM reminder WHERE _id = ?");
            try {
                statement.bindLong(1, reminderId);
                return statement.step() && !statement.isNull(0) ? statement.getText(0) : null;
            } finally {
                statement.close();
            }
        });
        Logger2.logInfo(TAG, "openDetailForReminder: id " + reminderId + " -> " + uuid);
        if (uuid == null || uuid.isEmpty()) {
            return;
        }
        Intent intent = new Intent("com.samsung.android.app.reminder.action.ReminderDetailView");
        intent.setPackage("com.samsung.android.app.reminder");
        intent.setComponent(new ComponentName(context, "com.samsung.android.app.reminder.ui.detail.view.DetailActivity"));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("uuid", uuid);
        context.startActivity(ActivityLauncher.toPopOverIntent(context, intent));
    }
}
