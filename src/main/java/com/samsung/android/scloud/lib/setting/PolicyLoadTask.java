/*
 * Runs on its own thread when a request unit needs verification. It first marks the shared policy
 * as Loading, then calls the provider and lets parsePolicyBundle parse and publish the reply into
 * PolicyState. If any step throws, a fresh NotLoaded policy is published instead. Either way, it
 * then reads back whatever PolicyState holds under LOCK and passes that to the callback.
 */
package com.samsung.android.scloud.lib.setting;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

/**
 * 클라우드 앱에서 최신 정책을 로드하는 태스크입니다.
 * <p>
 * 콘텐츠 프로바이더에 {@code "get_performance_policy"} 호출을 실행하여
 * 정책을 가져온 뒤, {@link SyncRequestConsumer}에 전달합니다.
 * </p>
 *
 * @see SyncPolicyManager
 * @see SyncRequestConsumer
 */
public final class PolicyLoadTask implements Runnable {
    public final SyncRequestConsumer callback;
    public final SyncPolicyManager policyManager;

    public PolicyLoadTask(SyncPolicyManager policyManager, SyncRequestConsumer callback) {
        this.policyManager = policyManager;
        this.callback = callback;
    }

    /**
     * 클라우드 앱에서 최신 정책을 로드한 뒤 콜백을 호출합니다.
     * 정책 로드 실패 시 {@code NotLoaded} 상태의 정책을 콜백에 전달합니다.
     */
    @Override
    public final void run() {
        String authorityName = this.policyManager.authority;
        Log.i("SyncPerformancePolicyManager", "loadPolicy start : " + authorityName);

        synchronized (PolicyState.LOCK) {
            // Changes the current policy object in place rather than replacing it, so other
            // readers of PolicyState.policy see Loading while the call runs.
            PolicyState.policy.status = SyncPerformancePolicy$Status.Loading;
        }

        try {
            Context context = this.policyManager.context;
            Uri uri = this.policyManager.uri;
            String authority = this.policyManager.authority;
            Bundle extras = new Bundle();
            extras.putString("authority", authority);
            extras.putLong("library_version", 20170);
            extras.putBoolean("is_sync_setting_required", false);
            // A null reply makes parsePolicyBundle throw, which lands in the catch below and
            // yields NotLoaded.
            Bundle result = context.getContentResolver().call(uri, "get_performance_policy", (String) null, extras);
            SyncPerformancePolicy policy = SyncPolicyManager.parsePolicyBundle(result);
            Log.i("SyncPerformancePolicyManager", "loadPolicy: " + policy);
        } catch (Throwable error) {
            Log.i("SyncPerformancePolicyManager", "loadPolicy error : " + error.getMessage());
            SyncPerformancePolicy policy = new SyncPerformancePolicy();
            policy.status = SyncPerformancePolicy$Status.NotLoaded;
            synchronized (PolicyState.LOCK) {
                PolicyState.policy = policy;
            }
        }

        // Reads the published policy, not a local copy, so the callback gets the same object other
        // threads see.
        SyncPerformancePolicy result;
        synchronized (PolicyState.LOCK) {
            result = PolicyState.policy;
        }
        this.callback.accept(result);
        Log.i("SyncPerformancePolicyManager", "loadPolicy completed : " + this.policyManager.authority);
    }
}
