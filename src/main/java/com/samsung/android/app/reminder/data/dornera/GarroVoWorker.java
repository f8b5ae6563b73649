/*
 * Runs a full cloud sync as a WorkManager job and reports a failure or success result. doWork
 * first checks that sync is available and that no re-login is required; each check fails the job
 * with a reason under the "error" key. It then builds a GarroVoRunnerImpl with local, server and
 * error-handling parts and calls fullSync, which turns a CloudSyncException into a failure that
 * carries its message. onStopped reaches the same runner through the syncTask field to cancel a
 * sync that is running.
 */
package com.samsung.android.app.reminder.data.dornera;

import app.log2.Logger2;

import app.dornera.GarroVoRunnerImpl;

import app.reminder.sync.LocalDataSource;

import app.sync.GarroVoManager2;
import app.sync.GarroVoUtils;
import app.sync.ReLoginCallback;

import app.sync2.GraphApiClientHolder;

import android.content.Context;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.samsung.android.app.reminder.data.dornera.exception.AppContextHolder;
import com.samsung.android.app.reminder.data.dornera.exception.CloudSyncException;
import com.samsung.android.app.reminder.data.sync.graph.AuthHelper;
import com.samsung.android.app.reminder.data.sync.util.SyncUtils;

import java.util.HashMap;

public class GarroVoWorker extends Worker {
    /**
     * Stays null until doWork gets past both checks, so onStopped must test it before cancelling.
     */
    public GarroVoRunnerImpl syncTask;

    public GarroVoWorker(Context context, WorkerParameters workerParameters) {
        super(context, workerParameters);
    }

    @Override // androidx.work.Worker
    public final ListenableWorker.Result doWork() {
        Logger2.logInfo("GarroVoWorker", "doWork");
        if (!GarroVoUtils.isSyncAvailable(getApplicationContext())) {
            HashMap map = new HashMap();
            map.put("error", "sync off or wifi off");
            Data data = new Data(map);
            Data.toByteArrayInternalV1(data);
            return new ListenableWorker.Result.Failure(data);
        }
        boolean needLogin = checkReLogin(getApplicationContext());
        Logger2.logInfo("GarroVoWorker", "checkReLogin end");
        if (needLogin) {
            // The user is notified before the job fails, so a re-login prompt shows even though no
            // sync runs.
            SyncUtils.sendSyncNotification(getApplicationContext(), 5, 0.0d, 0.0d);
            HashMap map2 = new HashMap();
            map2.put("error", "need login again");
            Data data2 = new Data(map2);
            Data.toByteArrayInternalV1(data2);
            return new ListenableWorker.Result.Failure(data2);
        }
        // A new runner is built for each run with its cancel flag cleared, so a cancel from an
        // earlier run cannot carry over.
        this.syncTask = new GarroVoRunnerImpl();
        this.syncTask.setCancel(false);
        this.syncTask.localDataSource = new LocalDataSource(getApplicationContext());
        this.syncTask.serverDataSource = new GraphApiClientHolder(getApplicationContext());
        this.syncTask.errorHandler = new AppContextHolder(getApplicationContext());
        try {
            // lets the checked CloudSyncException be caught
            if (false) {
                throw (CloudSyncException) null;
            }
            this.syncTask.fullSync();
        } catch (CloudSyncException e) {
            HashMap map3 = new HashMap();
            map3.put("error", e.getMessage());
            Data data3 = new Data(map3);
            Data.toByteArrayInternalV1(data3);
            return new ListenableWorker.Result.Failure(data3);
        }
        // Success carries no output data, while each failure path puts its reason under "error".
        return new ListenableWorker.Result.Success(Data.EMPTY);
    }

    @Override // androidx.work.Worker
    public final void onStopped() {
        super.onStopped();
        Logger2.logInfo("GarroVoWorker", "onStopped");
        GarroVoRunnerImpl garroVoRunnerImpl = this.syncTask;
        if (garroVoRunnerImpl != null) {
            garroVoRunnerImpl.setCancel(true);
        }
    }

    /**
     * Returns true only when the stored sign-in-again flag is set and the silent token request
     * shows the user must sign in again.
     */
    private static boolean checkReLogin(Context context) {
        Logger2.logInfo("GarroVoWorker", "checkReLogin");
        // A one-element array lets ReLoginCallback write the result from inside the callback.
        final boolean[] reLoginNeeded = {false};
        if (GarroVoUtils.getCommonPreferences(context).getBoolean("graph_sign_in_again_check", false)) {
            Logger2.logError("GarroVoWorker", "checkReLogin KEY_MS_GRAPH_SIGN_IN_AGAIN_CHECK");
            try {
                AuthHelper.getInstance(context).acquireTokenSilently(new ReLoginCallback(context, reLoginNeeded));
            } catch (Exception exc) {
                Logger2.logError("GarroVoWorker", "checkReLogin Exception " + exc.getMessage());
                // If the error also calls for a logout, the stored sync data is cleared and false
                // is returned, so the job goes on to sync instead of asking for a login. Any other
                // exception leaves the result false.
                if (AuthHelper.needReLogin(exc)) {
                    if (AuthHelper.needLogout(exc)) {
                        GarroVoManager2.clearGarroVoData(context);
                    } else {
                        reLoginNeeded[0] = true;
                    }
                }
            }
        }
        return reLoginNeeded[0];
    }
}
