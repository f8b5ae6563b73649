/*
 * Re-registers reminder alarms from a scheduled background job, and its companion can queue that
 * job. requestAlarmJobSchedule packs three flags into a PersistableBundle under fixed keys and
 * schedules a fixed job ID with a minimum delay. onStartJob reads the flags back, using true, true
 * and false when a key is missing. It then hands them to setupAlarms along with the start time, a
 * missed-alarm notifier and a failure callback, and both of those receive this service and the job
 * parameters.
 */
package com.samsung.android.app.reminder.data.alarmregister

import app.alarm3.JobFailureCallback
import app.alarm3.RegisterAlarmMissedNotifier
import android.app.NotificationManager
import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import android.os.PersistableBundle
import android.app.job.JobParameters
import android.app.job.JobService
import app.util4.ExceptionLog
import app.log2.Logger2
import repositories.RepositoryProvider
import repository.ReminderRepository

class RegisterAlarmJobService : JobService() {

    override fun onStartJob(params: JobParameters): Boolean {
        Logger2.logInfo("RegisterAlarmJobService", "onStartJob: called")
        val startExecuteTime = System.currentTimeMillis()
        // This default of true means a job with no extras re-registers time alarms.
        val isReRegisterTimeAlarmsRequired = params.extras.getBoolean("time_alarm", true)
        // ToDo :: interface for geo-fence
        val isReRegisterGeoFenceAlarmRequired = params.extras.getBoolean("geo_fence_alarm", true)
        // This flag defaults to false, so that setupAlarms is not limited to reactive alarms
        // unless a caller asks for that.
        val isOnlyReactiveAlarmsReRegisterRequired = params.extras.getBoolean("only_reactive", false)
        try {
            val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            // The try covers both the repository lookup and setupAlarms, so a failure in either
            // one ends the job here.
            val repository = RepositoryProvider.getReminderRepository(this)
            (repository as ReminderRepository).setupAlarms(
                startExecuteTime,
                RegisterAlarmMissedNotifier(this, params, notificationManager, repository),
                JobFailureCallback(this, params),
                isReRegisterTimeAlarmsRequired,
                isReRegisterGeoFenceAlarmRequired,
                isReRegisterTimeAlarmsRequired,
                false,
                isOnlyReactiveAlarmsReRegisterRequired,
                false,
                false
            )
        } catch (e: Exception) {
            ExceptionLog.logException(e, "error occurred during get reminder repository, e: ", "RegisterAlarmJobService")
            // Passing false asks the scheduler not to retry this failed run.
            jobFinished(params, false)
            return true
        }

        // jobFinished is not called here; the job stays active until it is called later.
        return true
    }

    override fun onStopJob(params: JobParameters): Boolean {
        Logger2.logInfo("RegisterAlarmJobService", "onStopJob: called")
        // Returning false means a job stopped by the system is dropped, not rescheduled.
        return false
    }

    companion object {
        const val ZERO_CONSTANT = 0
        private const val JOB_ID = 1001

        /**
         * Schedules this job to re-register alarms after [latency] ms; the flags reach onStartJob
         * as the "time_alarm", "geo_fence_alarm" and "only_reactive" extras. A pending request is
         * replaced by the new one.
         */
        @JvmStatic
        fun requestAlarmJobSchedule(
            context: Context, latency: Int, timeAlarm: Boolean, geoFenceAlarm: Boolean, reactiveOnly: Boolean
        ) {
            val extras = PersistableBundle()
            extras.putBoolean("time_alarm", timeAlarm)
            extras.putBoolean("geo_fence_alarm", geoFenceAlarm)
            extras.putBoolean("only_reactive", reactiveOnly)
            // The component name binds the job to this service, so the scheduler starts onStartJob
            // here.
            val jobInfo = JobInfo.Builder(JOB_ID, ComponentName(context, RegisterAlarmJobService::class.java))
                .setMinimumLatency(latency.toLong())
                .setExtras(extras)
                .build()
            val scheduler = context.getSystemService(JobScheduler::class.java)
            // A missing JobScheduler service is logged as RESULT_FAILURE, and the result is only
            // logged, never returned to the caller.
            val result = scheduler?.schedule(jobInfo) ?: JobScheduler.RESULT_FAILURE
            Logger2.logInfo("RegisterAlarmJobService", "requestAlarmJobSchedule: latency=$latency result=$result")
        }
    }
}
