/*
 * Runs as a scheduled job that brings push registration up to date, in a fixed order of checks. It
 * does nothing if push need not be activated. If a registration is needed, it requests one.
 * Otherwise it can activate cloud push and start a graph subscription on RxJava's io scheduler.
 * Whatever was started, a Handler on the calling thread calls jobFinished five seconds later,
 * without waiting for results. Pending subscriptions are tracked so that onDestroy can dispose
 * them.
 */
package com.samsung.android.app.reminder.data.sync;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.os.Handler;
import android.os.SemSystemProperties;

import com.samsung.android.app.reminder.data.sync.push.PushDataPreference;

import io.reactivex.Single;

import logging.Logger;

import io.reactivex.internal.functions.Functions;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.internal.observers.ConsumerSingleObserver;


import io.reactivex.disposables.CompositeDisposable;

public class RegisterPushJobService extends JobService {
    private static final String TAG = "RegisterPushJobService";
    /**
     * Collects the graph subscription observers so onDestroy can cancel any still running.
     */
    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    /**
     * Wraps the checked-exception helper so its failures are rethrown unchanged through
     * sneakyThrow, with no wrapper exception.
     */
    public static Boolean subscribeGraph(Context context) {
        try {
            return doSubscribeGraph(context);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Used as the success consumer of the graph subscription observer.
     */
    public static void logGraphSubscriptionResult(Boolean result) {
        try {
            doLogGraphSubscriptionResult(result);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Static bridge used by the delayed Runnable to reach the instance's jobFinished call.
     */
    public static void finishJob(RegisterPushJobService service, JobParameters parameters) {
        service.doFinishJob(parameters);
    }

    @Override
    public boolean onStartJob(final JobParameters jobParameters) {
        Context context = getApplicationContext();
        Logger.info(TAG, "onStartJob: called");
        // needPushRegistration runs here as well as below, so its state-clearing branch can
        // already act during this log line.
        Logger.info(TAG, SamsungPushUtil.needPushActivate(context) + ":" + needPushRegistration(context) + ":" + SamsungPushUtil.needGraphSubscriptionActivate(context));
        if (!SamsungPushUtil.needPushActivate(context)) {
            Logger.debug(TAG, "do nothing");
            // Returning false tells the system no work is pending, so the job ends at once.
            return false;
        }
        // Registration takes precedence; the cloud and graph steps run only when no registration
        // is needed on this start.
        if (needPushRegistration(context)) {
            Logger.info(TAG, "requestRegistration");
            SamsungPushUtil.requestRegistration(context);
        } else {
            if (SamsungPushUtil.needSamsungCloudPushActivate(context)) {
                Logger.info(TAG, "activateSamsungPushCloud");
                SCloudSyncServiceHelper.getInstance(getApplicationContext()).activatePushCloud();
            }
            if (SamsungPushUtil.needGraphSubscriptionActivate(context)) {
                Logger.info(TAG, "activateGraphSubscription");
                // Errors go to RxJava's stock missing-handler consumer, since no error callback is
                // given.
                ConsumerSingleObserver<Boolean> observer = new ConsumerSingleObserver<>(RegisterPushJobService::logGraphSubscriptionResult, Functions.ON_ERROR_MISSING);
                Single.fromCallable(() -> subscribeGraph(context)).subscribeOn(Schedulers.io()).subscribe(observer);
                this.mCompositeDisposable.add(observer);
            }
        }
        // The job is finished after a fixed 5000 ms whether or not the registration or
        // subscription has completed; returning true keeps the job open until then.
        new Handler().postDelayed(() -> finishJob(this, jobParameters), 5000L);
        return true;
    }

    private static Boolean doSubscribeGraph(Context context) throws Exception {
        return SamsungPushUtil.subscriptionGraph(context);
    }

    private static void doLogGraphSubscriptionResult(Boolean result) throws Exception {
        Logger.info(TAG, "activateGraphSubscription " + result);
    }

    private void doFinishJob(JobParameters params) {
        Logger.info(TAG, "call jobFinished");
        // Passing false asks the system not to reschedule the job.
        jobFinished(params, false);
    }

    /**
     * Returns true when no push token exists. If the boot property reads "1" while the stored flag
     * does not, it also clears the stored token and resets the push time to 0 before returning
     * true. Example: property "1" with flag "0" clears and returns true; property "1" with flag
     * "1" returns false.
     */
    private boolean needPushRegistration(Context context) {
        Logger.info(TAG, "needPushRegistration");
        if (!SamsungPushUtil.hasPushToken(context)) {
            return true;
        }
        if (!"1".equals(SemSystemProperties.get("ro.boot.dlolaires_changed")) || "1".equals(PushDataPreference.getPushDlolairesChanged(context))) {
            return false;
        }
        Logger.info(TAG, "dlolaires_changed");
        PushDataPreference.setPushToken(context, "");
        PushDataPreference.setPushTime(context, 0L);
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        Logger.info(TAG, "onStopJob: called");
        // Returning false means a stopped job is not rescheduled.
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.debug(TAG, "onDestroy: called");
        this.mCompositeDisposable.dispose();
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked, so the Throwable passes through as is. The method never returns;
        // its RuntimeException return type only lets callers write "throw sneakyThrow(...)".
        throw (T) thrown;
    }
}
