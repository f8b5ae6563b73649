/*
 * Mutable holder for the pending-intent queue, filled once by GroupShareIntentFactory.
 */
package app.groupshare;

import java.util.concurrent.ConcurrentLinkedQueue;

public final class IntentQueueHolder {
    public ConcurrentLinkedQueue intentQueue;
}
