/*
 * A function object that returns a count DAO built from the generated database, or else reacts to
 * a driving-state intent. When driving starts, it stores lastStartDrivingTime and clears
 * parkingTime. It then broadcasts that the parking notification expired, deletes every reminder
 * returned by SelectActiveReminders, and asks for the last location so StartDrivingLocationSaver
 * can save it. When driving stops, it stores parkingTime. It skips further work if driving began
 * under 60 seconds earlier; otherwise it asks for the last location for
 * NearbyStartDrivingListener. Location results and permission failures are handled on the
 * Dispatchers.Default executor.
 */
package app.reminder.migration

import android.content.Context
import androidx.room.util.performBlocking
import android.content.Intent
import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ListBuilderHelper
import repository.ReminderRepository
import com.samsung.android.app.reminder.room.ReminderDatabase_Impl
import com.samsung.android.app.reminder.room.dao.ReminderCountDao
import com.samsung.android.app.reminder.room.dao.ReminderDaoImpl
import com.samsung.android.app.reminder.room.dao.SelectActiveReminders
import app.prefs.ContextEnginePrefs.getContextEnginePrefs
import appcontext.AppContextHolder
import com.samsung.android.app.reminder.model.type.Reminder
import app.drive.DriveLocationErrorHandler
import app.drive.NearbyStartDrivingListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asExecutor
import com.google.android.gms.location.LocationServices
import app.log2.Logger2
import app.parking.location.LocationFailureHandler
import app.parking.location.ParkingTaskLambda
import app.parking.location.StartDrivingLocationSaver
import repositories.RepositoryProvider
import app.space.sync.ReminderLocalDataSource
import java.util.concurrent.Executor

// kind 0 creates the count DAO; any other kind handles a drive-state intent
class SwitchSupplier(
        private val element: Any,
        private val kind: Int,
) : () -> Any? {
    /**
     * element must match kind: a ReminderDatabase_Impl for 0 and an Intent for anything else. A
     * mismatch throws ClassCastException. The intent branch returns Unit.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> ReminderCountDao(element as ReminderDatabase_Impl)
        else -> {
            // An intent without the extra reads as false, so it takes the stopped or parking
            // branch.
            val flag = (element as Intent).getBooleanExtra("driveContextIsDriving", false)
            ListBuilderHelper.logFlag("[handle] isDriving: ", "DriveContextHandler", flag)
            if (flag) {
                // Both writes go to the same named preferences file. The start time is recorded
                // and parkingTime is reset to 0, so the next stop compares against this start.
                val currentTimeMillis = System.currentTimeMillis()
                val sharedPreferences = AppContextHolder.getContext()
                        .getSharedPreferences("com.samsung.android.app.reminder_context_engine", Context.MODE_PRIVATE)
                val editor = sharedPreferences.edit()
                editor.putLong("lastStartDrivingTime", currentTimeMillis)
                editor.apply()
                val sharedPreferences1 = AppContextHolder.getContext()
                        .getSharedPreferences("com.samsung.android.app.reminder_context_engine", Context.MODE_PRIVATE)
                val editor2 = sharedPreferences1.edit()
                editor2.putLong("parkingTime", 0L)
                editor2.apply()

                Logger2.logInfo("ParkingUtils", "dismissParkingNotification")
                // The broadcast names the receiver's class explicitly, so only that component gets
                // it.
                val intent = Intent("com.samsung.android.app.reminder.action.EVENT_PARKING_NOTIFICATION_EXPIRED")
                intent.setClassName("com.samsung.android.app.reminder",
                        "com.samsung.android.app.reminder.ui.notification.ReminderNotificationReceiver")
                AppContextHolder.getContext().sendBroadcast(intent)

                val repository: ReminderRepository = RepositoryProvider.getReminderRepository(AppContextHolder.getContext()) as ReminderRepository
                val repositoryImpl = repository
                val dataSource = repositoryImpl.dataSource as ReminderLocalDataSource
                // The query runs synchronously on the calling thread against the DAO's database,
                // so this branch blocks until the rows are loaded.
                val parkingReminders = performBlocking(
                        (dataSource.reminderDao as ReminderDaoImpl).db, true, false, SelectActiveReminders()) as List<*>
                Logger2.logInfo("ParkingUtils", "Found " + parkingReminders.size + " parking Reminders.")
                // Each returned reminder is deleted through the repository one uuid at a time. An
                // empty list deletes nothing.
                parkingReminders.forEach { repositoryImpl.deleteReminder((it as Reminder).uuid) }

                val saver = StartDrivingLocationSaver()
                val failureHandler = LocationFailureHandler()
                val context = AppContextHolder.getContext()
                val executor: Executor = Dispatchers.Default.asExecutor()
                // A return of 0 means the permission is granted, so this fails only when both fine
                // and coarse location are denied. The SecurityException is delivered on the
                // executor, just as a real location failure would be.
                if (context.checkSelfPermission("android.permission.ACCESS_FINE_LOCATION") != 0
                        && context.checkSelfPermission("android.permission.ACCESS_COARSE_LOCATION") != 0) {
                    executor.execute { failureHandler.onFailure(SecurityException("Location permission is not granted")) }
                } else {
                    // The last known location task reports success to ParkingTaskLambda with the
                    // saver, and failure to the same failure handler. Both run on the Default
                    // executor.
                    val task = LocationServices.getFusedLocationProviderClient(context).lastLocation
                    task.addOnSuccessListener(executor, ParkingTaskLambda(failureHandler, saver, 0)::invoke)
                    task.addOnFailureListener(executor, failureHandler)
                }
            } else {
                val currentTimeMillis = System.currentTimeMillis()
                val editor = getContextEnginePrefs().edit()
                // apply() updates the in-memory preferences at once, so the reads below already
                // see this new parkingTime.
                editor.putLong("parkingTime", currentTimeMillis)
                editor.apply()
                // Parking within 60000 ms of starting is ignored. For example, a start at
                // 1,000,000 and a stop at 1,030,000 give 1,060,000 > 1,030,000, so it is skipped;
                // a stop at 1,070,000 goes ahead. With no stored start time, 0 + 60000 is below
                // any current time, so it goes ahead.
                if (getContextEnginePrefs().getLong("lastStartDrivingTime", 0L) + 60000L
                        > getContextEnginePrefs().getLong("parkingTime", 0L)) {
                    val logTag = "DriveContextHandler"
                    val logFormat = "[handleStartParking] Skipped by time: " +
                            getContextEnginePrefs().getLong("lastStartDrivingTime", 0L) + " ~ " +
                            getContextEnginePrefs().getLong("parkingTime", 0L)
                    Logger2.logWarn(logTag, logFormat)
                } else {
                    val listener = NearbyStartDrivingListener()
                    val errorHandler = DriveLocationErrorHandler()
                    val context = AppContextHolder.getContext()
                    val executor: Executor = Dispatchers.Default.asExecutor()
                    // This is the same permission rule as in the driving branch. Here errorHandler
                    // receives the SecurityException and the location result goes to
                    // NearbyStartDrivingListener.
                    if (context.checkSelfPermission("android.permission.ACCESS_FINE_LOCATION") != 0
                            && context.checkSelfPermission("android.permission.ACCESS_COARSE_LOCATION") != 0) {
                        executor.execute { errorHandler.onFailure(SecurityException("Location permission is not granted")) }
                    } else {
                        val task = LocationServices.getFusedLocationProviderClient(context).lastLocation
                        task.addOnSuccessListener(executor, ParkingTaskLambda(errorHandler, listener, 0)::invoke)
                        task.addOnFailureListener(executor, errorHandler)
                    }
                }
            }
            // The intent branch yields Unit once all work is scheduled. The location callbacks may
            // still run after invoke returns.
            Unit
        }
    }
}
