package com.samsung.android.scloud.lib.setting;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.ProviderInfo;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import app.cloudsync.LocalSyncConsumer;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Optional;
import java.util.function.Consumer;

/**
 * 동기화 요청 스케줄링 관리자입니다.
 * <p>
 * 동기화 정책 확인 및 요청 큐잉을 담당합니다.
 * Data Owner 앱에서만 ContentResolver로 데이터 변경을 통지합니다.
 * </p>
 */
public final class SyncScheduleManager {
    public final Context context;
    public final SyncPolicyManager policyManager;
    public final String authority;
    public final boolean isDataOwner;

    public SyncScheduleManager(Context context, Uri uri, String authority) {
        this.context = context;
        this.authority = authority;
        this.policyManager = new SyncPolicyManager(context, uri, authority);

        // 호출 앱이 해당 authority의 Data Owner인지 확인 (존재하지 않는 authority도 false 반환)
        String callerPackage = context.getPackageName();
        boolean isOwner = false;
        try {
            ProviderInfo info = context.getPackageManager().resolveContentProvider(authority, 0);
            isOwner = info != null && callerPackage.equals(info.packageName);
        } catch (Throwable ignored) {
        }
        Log.i("LibSyncScheduleManager", "verifyDataOwner - " + callerPackage + "," + isOwner);
        this.isDataOwner = isOwner;
    }

    // region Dispatch

    /**
     * 요청 유닛을 정책에 따라 즉시 디스패치하거나 타이머로 지연시킵니다.
     * 디바운스 윈도우 내에서는 요청을 병합 큐에 쌓아두고, 윈도우 만료 시 합산하여 전달합니다.
     * 병합 상태({@link ScheduleGlobals#requestState})는 {@code SyncScheduleManager.class}
     * 잠금 안에서 읽고 갱신됩니다.
     */
    public final void dispatchRequest(LocalRequestUnit unit) {
        RequestPendingStatus snapshot = null;
        long elapsed = 0;
        long currentTime = 0;
        long initialInterval = unit.requestInitialInterval;
        long maxDelay = unit.requestInterval;

        Log.d("LibSyncScheduleManager", "requestConsumer: " + initialInterval + "," + maxDelay + "," + unit.cloudPolicyCidList + "," + unit.defaultPolicyCidList);
        synchronized (SyncScheduleManager.class) {
            currentTime = System.currentTimeMillis();
            // An empty count map means no timer is pending yet, so only this request arms a timer;
            // later requests just join the queue.
            boolean isFirstTimer = ScheduleGlobals.requestState.pendingRequestCountMap.isEmpty();
            if (isFirstTimer) {
                // Time since the last flush. For example, with maxDelay 1000 and the last flush
                // 400 ms ago, elapsed is 400, so the timer fires after 600 ms.
                elapsed = currentTime - ScheduleGlobals.requestState.lastRequestTime;
                if (elapsed >= maxDelay) {
                    // -1 marks "window already expired", which sends the request down the
                    // immediate or initial-interval path below.
                    elapsed = -1;
                }
            }
            ScheduleGlobals.requestState.addRequest(unit);
            // A timer is already armed for this window, so this request only adds to the queue and
            // returns.
            if (!isFirstTimer) return;
        }
        if (elapsed >= 0) {
            // Only the rest of the window is waited, so flushes stay at least maxDelay apart.
            long remainWidth = maxDelay - elapsed;
            PendingSyncTask mergeTask = new PendingSyncTask(this, unit.consumer, currentTime, remainWidth);
            ScheduleGlobals.timer.schedule(mergeTask, remainWidth);
        } else if (initialInterval <= 0) {
            // 큐 상태 소비 + 리셋 후 디스패치 (원자적 연산)
            synchronized (SyncScheduleManager.class) {
                // Snapshot and reset happen under the lock, so no request added concurrently is
                // lost between the read and the clear.
                snapshot = ScheduleGlobals.requestState.snapshotAndReset(currentTime);
            }
            handlePendingRequest(this, unit.consumer, snapshot, false);
        } else {
            PendingSyncTask initialTask = new PendingSyncTask(this, unit.consumer, currentTime, initialInterval);
            ScheduleGlobals.timer.schedule(initialTask, initialInterval);
        }
    }

    /**
     * 보류 중인 요청을 실행기에 제출하여 전달합니다.
     * 동시 디스패치가 2개 이상이면 앱에서 직접 변경을 통지합니다.
     */
    public static void handlePendingRequest(SyncScheduleManager manager, Consumer consumer, RequestPendingStatus pending, boolean force) {
        Log.i("LibSyncScheduleManager", "handlePendingConsumerRequest - " + force + "," + pending + ", pending=" + (pending.lastRequestTime - pending.firstRequestTime));
        // At most two dispatches are in flight; the slot is reserved by one atomic increment and
        // released again if it exceeds the limit. Beyond that, the change is notified directly by
        // the app.
        if (ScheduleGlobals.activeRequestCount.incrementAndGet() <= 2) {
            ScheduleGlobals.executor.submit(new DispatchTask(manager, 0, consumer, pending));
        } else {
            ScheduleGlobals.activeRequestCount.decrementAndGet();
            // Overflow requests go only through ContentResolver notifications, so the consumer
            // never sees this snapshot.
            manager.handleRequestByApp(pending);
        }
    }

    // endregion

    // region Request

    /**
     * 호출 스레드에서는 동기적으로 정책 검증 없이 빠르게 큐잉을 합니다.
     * 정책 확인이 필요한 경우 백그라운드 스레드에서 비동기적으로 큐잉을 진행합니다.
     */
    public final void requestWithConsumer(Uri uri, LocalSyncConsumer consumer, ArrayList cidList) {
        LocalRequestUnit unit = this.policyManager.buildRequestUnit(uri, cidList);
        unit.consumer = consumer;
        Log.d("LibSyncScheduleManager", "requestWithConsumer entry : " + unit.toString());

        // 정책 검증이 필요한 경우 백그라운드에서 처리
        if (unit.isNeedVerification) {
            SyncRequestConsumer wrapper = new SyncRequestConsumer(this, uri, cidList, consumer);
            // Verification loads the policy from the cloud app over IPC, so it runs off the caller
            // thread; the wrapper requeues once the policy arrives.
            new Thread(new PolicyLoadTask(this.policyManager, wrapper)).start();
        } else {
            dispatchRequest(unit);
        }
    }

    public static void deliverRequestResult(SyncScheduleManager manager, Consumer consumer, RequestPendingStatus pending) {
        Context context = manager.context;
        String authority = manager.authority;
        boolean isDataOwner = manager.isDataOwner;
        Bundle result = new Bundle();
        result.putString("authority", authority);
        result.putLong("library_version", 20170);
        result.putBoolean("is_sync_setting_required", true);
        ArrayList mainCids = new ArrayList<>(pending.mainCidSet);
        ArrayList extraCids = new ArrayList<>(pending.extraCidSet);
        ArrayList pendingCounts = new ArrayList();
        Iterator iter = mainCids.iterator();
        while (iter.hasNext()) {
            String cid = (String) iter.next();
            // Counts line up index by index with content_ids; a cid with no count entry reports 0.
            pendingCounts.add((Integer) Optional.ofNullable(pending.pendingRequestCountMap.get(cid)).map(new CountUnitValueFunction()).orElse(0));
        }

        result.putStringArrayList("content_ids", mainCids);
        result.putStringArrayList("extra_content_ids", extraCids);
        result.putLong("local_sync_first_request_time", pending.firstRequestTime);
        result.putLong("local_sync_last_request_time", pending.lastRequestTime);
        result.putIntegerArrayList("pending_request_counts", pendingCounts);
        consumer.accept(result);

        // Only the authority's provider package may notify its own URIs, so other callers skip
        // this step; a failure here is logged and does not undo the consumer call.
        if (isDataOwner) {
            try {
                HashSet uriSet = pending.uriSet;
                Iterator uriIter = uriSet.iterator();

                while (uriIter.hasNext()) {
                    Uri uri = (Uri) uriIter.next();
                    // The sync flag is false because the consumer call above already delivered the
                    // sync request.
                    context.getContentResolver().notifyChange(uri, (ContentObserver) null, false);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        // Adds the number of requests merged into this snapshot to the process-wide running total.
        ScheduleGlobals.totalDeferredCount.addAndGet(pending.requestCount);
    }

    private void handleRequestByApp(RequestPendingStatus pending) {
        Log.d("LibSyncScheduleManager", "handleRequestByApp: " + pending);

        if (this.isDataOwner) {
            try {
                Iterator iter = pending.uriSet.iterator();
                while (iter.hasNext()) {
                    Uri uri = (Uri) iter.next();
                    // Unlike the consumer path, this notification asks the system to sync to the
                    // network.
                    this.context.getContentResolver().notifyChange(uri, null, ContentResolver.NOTIFY_SYNC_TO_NETWORK);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        Log.d("LibSyncScheduleManager", "handleRequestByApp finished");
    }

}
