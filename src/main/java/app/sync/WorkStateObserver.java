/*
 * Turns each emitted WorkInfo list into calls on a SyncCallback. It picks one entry: the work
 * whose id matches GarroVoManager2.oneTimeWorkId, else the one it reported last, else the last
 * unfinished entry; then it logs it, maps its state to a callback, and clears the shared id once
 * that work has finished.
 */
package app.sync;

import androidx.lifecycle.Observer;
import androidx.work.WorkInfo;

import com.samsung.android.app.reminder.data.sync.graph.GraphLogger;

import java.util.Iterator;
import java.util.List;
import java.util.UUID;

public final class WorkStateObserver implements Observer {
    public final SyncCallback callback;
    /** The unfinished work this observer reported last: another observer may clear the shared id before this one sees it end. */
    private UUID reported;

    public WorkStateObserver(GarroVoManager2 garroVoManager2, SyncCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onChanged(Object obj) {
        SyncCallback syncCallback = this.callback;
        List list = (List) obj;
        WorkInfo workInfo = null;
        // A null or empty list leaves workInfo null, so nothing is logged or reported.
        if (list != null && !list.isEmpty()) {
            UUID uuid = null;
            // Reads a snapshot under the lock; the search below uses that copy even if the shared
            // id changes meanwhile.
            synchronized (GarroVoManager2.workIdLock) {
                uuid = GarroVoManager2.oneTimeWorkId;
            }
            if (uuid == null) {
                uuid = reported;
            }

            if (uuid != null) {
                Iterator it = list.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    WorkInfo current = (WorkInfo) it.next();
                    if (uuid.equals(current.getId())) {
                        workInfo = current;
                        break;
                    }
                }
            }
            // Otherwise take the last work that has not finished yet
            if (workInfo == null) {
                // Scanning from the end, [A SUCCEEDED, B RUNNING, C ENQUEUED] picks C; if every
                // entry has finished and no id matched, nothing is reported.
                for (int i = list.size() - 1; i >= 0; i--) {
                    WorkInfo candidate = (WorkInfo) list.get(i);
                    if (!candidate.getState().isFinished()) {
                        workInfo = candidate;
                        break;
                    }
                }
            }
        }
        if (workInfo != null) {
            GraphLogger.i("GarroVoManager", "WorkerStateChanged: OneTimeWorkRequest " + workInfo.getId() + " " + workInfo.getState());
            // Cleared on a finished state, so a finished entry is no longer looked up by id on
            // later lists.
            reported = workInfo.getState().isFinished() ? null : workInfo.getId();
            // Called on every emission: a list going ENQUEUED then RUNNING triggers onStart twice.
            switch (workInfo.getState()) {
                case RUNNING:
                case ENQUEUED:
                case BLOCKED:
                    syncCallback.onStart();
                    break;
                case CANCELLED:
                    syncCallback.onStop();
                    break;
                case FAILED:
                    syncCallback.onFailed(workInfo.toString());
                    break;
                case SUCCEEDED:
                    syncCallback.onSucceeded();
                    break;
            }

            if (workInfo.getState().isFinished()) {
                UUID id = workInfo.getId();
                synchronized (GarroVoManager2.workIdLock) {
                    // Compared inside the lock, so a newer id stored meanwhile is left in place.
                    if (id.equals(GarroVoManager2.oneTimeWorkId)) {
                        GarroVoManager2.oneTimeWorkId = null;
                    }
                }
            }
        }
    }
}
