/*
 * Runnable that takes one work spec id and looks up the running worker in the processor to get
 * that worker's work spec. If the spec's c() returns true, it records the spec and a job from
 * i_2.a in the dispatcher's two maps, both keyed by X_2.d of the spec.
 */
package work.tasks;

import androidx.work.impl.constraints.i_2;
import androidx.work.impl.d0_2;
import androidx.work.impl.model.X_2;
import androidx.work.impl.model.z_2;
import androidx.work.impl.u_2;

import executor.WorkTaskExecutor;

public final class ConstraintCheckTask implements Runnable {
    public final ForegroundDispatcher dispatcher;
    public final String workSpecId;

    public ConstraintCheckTask(ForegroundDispatcher dispatcher, String workSpecId) {
        this.dispatcher = dispatcher;
        this.workSpecId = workSpecId;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ForegroundDispatcher dispatcher = this.dispatcher;
        String str = this.workSpecId;
        u_2 processor = dispatcher.workManager.f;
        Object obj = processor.k;
        z_2 workSpec;
        // The processor lookup runs while holding the processor's k monitor; no spec is found when
        // no worker is registered for the id.
        synchronized (obj) {
            d0_2 worker = processor.c(str);
            workSpec = worker != null ? worker.d : null;
        }
        if (workSpec != null && workSpec.c()) {
            // Both maps change under dispatcher.lock, so other code holding that lock sees them
            // with matching keys.
            synchronized (dispatcher.lock) {
                dispatcher.trackedWorkSpecs.put(X_2.d(workSpec), workSpec);
                dispatcher.trackedJobs.put(X_2.d(workSpec), i_2.a(dispatcher.constraintsTracker, workSpec, ((WorkTaskExecutor) dispatcher.taskExecutor).coroutineDispatcher, dispatcher));
            }
        }
    }
}
