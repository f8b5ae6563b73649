package com.samsung.android.scloud.lib.setting;

import android.os.Bundle;
import android.util.Log;

/**
 * 클라우드 앱에서 수신한 성능 정책 번들을 처리하는 태스크입니다.
 * <p>
 * {@link SyncPolicyManager#parsePolicyBundle(Bundle)}로 정책을 파싱하여
 * {@link PolicyState}에 반영합니다.
 * </p>
 *
 * @see SyncPolicyManager#parsePolicyBundle(Bundle)
 * @see PolicyState
 */
public final class PolicyNotifyTask implements Runnable {
    public final Bundle bundle;

    public PolicyNotifyTask(Bundle bundle) {
        this.bundle = bundle;
    }

    /**
     * 수신한 번들 정책을 파싱하고 결과를 기록합니다.
     */
    @Override
    public final void run() {
        Bundle result = this.bundle;
        // Runs parsePolicyBundle for its side effect of replacing PolicyState.policy; a null
        // bundle throws here.
        SyncPerformancePolicy policy = SyncPolicyManager.parsePolicyBundle(result);
        Log.i("[scsettingv2][2.0.37.0]", "notifyPerformancePolicy: " + policy);
    }
}
