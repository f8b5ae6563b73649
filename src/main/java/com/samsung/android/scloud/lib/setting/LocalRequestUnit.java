/*
 * Carries one sync request from SyncPolicyManager.buildRequestUnit to the scheduler. It holds the
 * chosen level, the timings copied from the policy current at build time, the target URI, and the
 * content IDs split into three lists by level.
 */
package com.samsung.android.scloud.lib.setting;

import android.net.Uri;

import app.cloudsync.LocalSyncConsumer;

import java.util.ArrayList;

/**
 * 동기화 요청 항목을 나타내는 값 객체입니다.
 * <p>
 * 정책 레벨, 디바운스 간격, 대상 URI, 콘텐츠 ID 분류를 포함합니다.
 * </p>
 */
public final class LocalRequestUnit {
    public final SyncPerformancePolicy$Level policyLevel;
    /**
     * Delay in milliseconds before the first dispatch when no debounce window is open; zero or
     * less dispatches at once.
     */
    public final long requestInitialInterval;
    /**
     * Debounce window in milliseconds: a request arriving 400 ms after the last recorded request,
     * with a 1000 ms window, is held for the remaining 600 ms.
     */
    public final long requestInterval;
    public final Uri dataUri;
    public final ArrayList<String> cloudPolicyCidList;
    public final ArrayList<String> delayedPolicyCidList;
    public final ArrayList<String> defaultPolicyCidList;
    /**
     * Not final because buildRequestUnit does not receive a consumer; the caller sets it after
     * construction.
     */
    public LocalSyncConsumer consumer;
    /**
     * True only for the first unit built while the policy status is still None; the caller then
     * loads the policy before dispatching.
     */
    public final boolean isNeedVerification;

    public LocalRequestUnit(SyncPerformancePolicy$Level policyLevel, boolean isNeedVerification,
                     long requestInitialInterval, long requestInterval, Uri dataUri,
                     ArrayList<String> cloudPolicyCidList,
                     ArrayList<String> delayedPolicyCidList,
                     ArrayList<String> defaultPolicyCidList) {
        this.policyLevel = policyLevel;
        this.isNeedVerification = isNeedVerification;
        this.requestInitialInterval = requestInitialInterval;
        this.requestInterval = requestInterval;
        this.dataUri = dataUri;
        this.cloudPolicyCidList = cloudPolicyCidList;
        this.delayedPolicyCidList = delayedPolicyCidList;
        this.defaultPolicyCidList = defaultPolicyCidList;
    }

    @Override
    public final String toString() {
        return "LocalRequestUnit{" +
                "policyLevel=" + this.policyLevel +
                ", isNeedVerification=" + this.isNeedVerification +
                ", requestInitialInterval=" + this.requestInitialInterval +
                ", requestInterval=" + this.requestInterval +
                ", dataUri=" + this.dataUri +
                ", cloudPolicyCidList=" + this.cloudPolicyCidList +
                ", delayedPolicyCidList=" + this.delayedPolicyCidList +
                ", defaultPolicyCidList=" + this.defaultPolicyCidList +
                '}';
    }
}
