/*
 * Static scheduling state shared by all SyncScheduleManager instances, so requests from every
 * instance merge into one pending queue.
 */
package com.samsung.android.scloud.lib.setting;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Timer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * 동기화 요청 스케줄링을 위한 정적 상태를 관리합니다.
 * <p>
 * 동기화 요청 큐({@link #requestState}), 활성 요청 수({@link #activeRequestCount}),
 * 누적 요청 수({@link #totalDeferredCount})를 보유합니다.
 * </p>
 */
public abstract class ScheduleGlobals {
    public static final RequestPendingStatus requestState;
    public static final AtomicLong totalDeferredCount;
    public static final AtomicInteger activeRequestCount;
    public static final Timer timer;
    public static final ExecutorService executor;

    static {
        // The status starts empty with zero timestamps, so the first request's elapsed time is
        // measured from zero and it normally falls outside any debounce window.
        RequestPendingStatus status = new RequestPendingStatus();
        status.uriSet = new HashSet<>();
        // Linked sets keep content IDs in insertion order, which carries into the content_ids list
        // built on delivery.
        status.mainCidSet = new LinkedHashSet();
        status.extraCidSet = new LinkedHashSet();
        status.firstRequestTime = 0L;
        status.lastRequestTime = 0L;
        status.pendingRequestCountMap = new HashMap<>();
        status.requestCount = 0;
        requestState = status;
        totalDeferredCount = new AtomicLong(0L);
        activeRequestCount = new AtomicInteger(0);
        // One timer thread runs all delayed merges, and a single-thread executor runs dispatches
        // one at a time.
        timer = new Timer();
        executor = Executors.newSingleThreadExecutor();
    }
}
