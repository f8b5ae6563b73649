/*
 * Provides one shared handler that lets key-fetching threads wait, with a timeout, for a key-ready
 * push. Each await queues a one-shot latch. A push or a cancel counts down every latch in the
 * queue, waking all waiters at once.
 */
package com.samsung.scsp.pam.kps.lite;

import com.samsung.scsp.common.PushHandler;
import com.samsung.scsp.common.PushVo;
import com.samsung.scsp.error.FaultBarrier;

import java.util.Iterator;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class KpsServiceKeyReadyPushHandlerFactory {

    public static KpsServiceKeyReadyPushHandler get() {
        return LazyHolder.INSTANCE;
    }

    public static class KpsServiceKeyReadyPushHandler implements PushHandler<ScspKpsLite> {

        private final AtomicBoolean canceled = new AtomicBoolean(false);
        /**
         * Counting down a latch that is already at zero has no effect, so releasing earlier
         * latches a second time changes nothing.
         */
        private final Queue<CountDownLatch> queue = new ConcurrentLinkedQueue<>();

        /**
         * Returns true after a timeout or a push, and false only if cancel ran during the wait.
         * The flag is reset on entry, so a cancel issued before this call is forgotten. For
         * example, await(30, SECONDS) returns after at most 30 seconds.
         */
        public boolean await(long requestAfter, TimeUnit unit) {
            canceled.set(false);
            CountDownLatch latch = new CountDownLatch(1);
            queue.add(latch);
            FaultBarrier.run(() -> {
                latch.await(requestAfter, unit);
            });
            return !canceled.get();
        }

        public void cancel() {
            canceled.set(true);
            Iterator<CountDownLatch> iterator = queue.iterator();
            while (iterator.hasNext()) {
                iterator.next().countDown();
            }
        }

        private KpsServiceKeyReadyPushHandler() {
        }

        @Override
        public boolean handle(ScspKpsLite instance, PushVo pushVo) {
            Iterator<CountDownLatch> iterator = queue.iterator();
            while (iterator.hasNext()) {
                iterator.next().countDown();
            }
            return true;
        }
    }

    public static class LazyHolder {
        private static final KpsServiceKeyReadyPushHandler INSTANCE = new KpsServiceKeyReadyPushHandler();

        private LazyHolder() {
        }
    }
}
