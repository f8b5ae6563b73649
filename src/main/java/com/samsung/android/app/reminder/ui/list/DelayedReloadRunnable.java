/*
 * Polls the sync workers and clears the sync progress row when they are done. Each run reads both
 * work ids under the shared lock and checks whether either job is running or still queued. If both
 * are idle and the adapter's progress item is of type SYNC_GRAPH, the row is removed. Otherwise
 * the fragment's syncProgressRunnable is posted again two seconds later, so polling goes on until
 * the workers finish.
 */
package com.samsung.android.app.reminder.ui.list;

import android.os.Handler;

import app.sync.GarroVoManager2;

import com.samsung.android.app.reminder.ui.list.viewholders.MessageType;

import java.util.UUID;

public final class DelayedReloadRunnable implements Runnable {
    public final ListFragment fragment;

    public DelayedReloadRunnable(ListFragment listFragment) {
        this.fragment = listFragment;
    }

    @Override
    public final void run() {
        ListFragment listFragment = this.fragment;
        // The manager is created on first use and kept on the fragment, so later polls reuse it.
        if (listFragment.garroVoManager == null) {
            listFragment.garroVoManager = new GarroVoManager2(listFragment.getContext());
        }
        GarroVoManager2 garroVoManager = listFragment.garroVoManager;
        garroVoManager.getClass();
        UUID oneTimeWorkId;
        UUID delayedWorkId;
        // Both ids are read under the same lock so that the pair is consistent with each other.
        synchronized (GarroVoManager2.workIdLock) {
            oneTimeWorkId = GarroVoManager2.oneTimeWorkId;
            delayedWorkId = GarroVoManager2.delayedWorkId;
        }
        Boolean isWorkRunning = garroVoManager.isWorkRunning(oneTimeWorkId);
        Boolean isDelayedWorkRunning = garroVoManager.isWorkRunning(delayedWorkId);
        Boolean trueValue = Boolean.TRUE;
        // Treated as finished only when neither job reports TRUE, and, for each job whose status
        // is null (unknown), no unfinished work exists under that job's tag. For example, oneTime
        // null with unfinished OneTimeWorkRequest work counts as still running.
        if (!trueValue.equals(isWorkRunning) && !trueValue.equals(isDelayedWorkRunning) && ((isWorkRunning != null || !garroVoManager.hasUnfinishedWork("OneTimeWorkRequest")) && (isDelayedWorkRunning != null || !garroVoManager.hasUnfinishedWork("DelayedOneTimeWorkRequest")))) {
            ListAdapter2 adapter = listFragment.getAdapter();
            // Other progress message types are left in place; only a SYNC_GRAPH row is cleared
            // when sync ends.
            if (adapter.getSyncProgressItem().messageType != MessageType.SYNC_GRAPH) {
                return;
            }
            adapter.removeSyncProgressItem();
            return;
        }
        // Sync work is still pending, so check again later.
        Handler handler = listFragment.uiHandler;
        Runnable runnable = listFragment.syncProgressRunnable;
        // Removing any pending copy first keeps at most one delayed poll queued when runs overlap.
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 2000L);
    }
}
