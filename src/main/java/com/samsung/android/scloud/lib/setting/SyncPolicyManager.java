/*
 * Holds the context, provider URI and authority that one scheduler uses. parsePolicyBundle turns a
 * provider reply into a SyncPerformancePolicy and publishes it as PolicyState.policy under LOCK,
 * replacing the previous object. buildRequestUnit later reads that published policy to classify
 * content IDs and to copy its timings into a LocalRequestUnit.
 */
package com.samsung.android.scloud.lib.setting;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Optional;

/**
 * 동기화 성능 정책 번들을 파싱하고 요청 유닛을 구성하는 관리자입니다.
 * <p>
 * 콘텐츠 ID별 동기화 레벨(Cloud / CloudCustom / App)에 따라
 * {@link LocalRequestUnit}를 생성합니다.
 * </p>
 */
public final class SyncPolicyManager {
    public final Context context;
    public final Uri uri;
    public final String authority;
    public final Uri defaultUri;

    public SyncPolicyManager(Context context, Uri uri, String authority) {
        this.context = context;
        this.uri = uri;
        this.authority = authority;
        this.defaultUri = Uri.parse("content://" + authority);
    }

    /**
     * Always returns a new Loaded policy, even when the bundle carries no levels; a null bundle
     * throws.
     */
    public static SyncPerformancePolicy parsePolicyBundle(Bundle bundle) {
        SyncPerformancePolicy policy = new SyncPerformancePolicy();
        HashMap levelMap = policy.levelMap;
        policy.status = SyncPerformancePolicy$Status.Loaded;

        ArrayList<String> contentIds = bundle.getStringArrayList("content_ids");
        ArrayList<Integer> statusList = bundle.getIntegerArrayList("policy_status_list");

        Optional optional = Optional.ofNullable(contentIds);
        ListSizeFunction listSizeFunction = new ListSizeFunction();
        Optional sizeOptional = optional.map(listSizeFunction);
        Integer zero = Integer.valueOf(0);

        int i = (Integer) sizeOptional.orElse(zero);
        int j = (Integer) Optional.ofNullable(statusList).map(new ListSizeFunction()).orElse(zero);
        // Levels apply only when both lists exist, are non-empty and have equal length; for
        // example, three IDs with two statuses leave levelMap empty, so every ID later counts as
        // delayed.
        if (i > 0 && i == j) {
            // A repeated content ID keeps the level of its last occurrence, because put overwrites
            // the earlier entry.
            for (int k = 0; k < contentIds.size(); ++k) {
                int statusValue = statusList.get(k).intValue();
                SyncPerformancePolicy$Level level;
                if (statusValue == SyncPerformancePolicy$Level.Cloud.status) {
                    level = SyncPerformancePolicy$Level.Cloud;
                    levelMap.put(contentIds.get(k), level);
                } else if (statusValue == SyncPerformancePolicy$Level.CloudCustom.status) {
                    level = SyncPerformancePolicy$Level.CloudCustom;
                    levelMap.put(contentIds.get(k), level);
                } else {
                    level = SyncPerformancePolicy$Level.App;
                    levelMap.put(contentIds.get(k), level);
                }
            }
        }

        policy.localRequestInitialInterval = bundle.getLong("local_request_initial_interval", 0L);
        policy.localRequestInterval = bundle.getLong("local_request_interval", 1000L);

        // Publishing replaces the object, so a caller still holding the earlier policy keeps its
        // old values.
        synchronized (PolicyState.LOCK) {
            PolicyState.policy = policy;
        }

        Log.i("SyncPerformancePolicyManager", "onPolicyUpdatedByCloud: " + policy);
        return policy;
    }

    // region Request Unit building

    /**
     * 콘텐츠 ID별 정책 레벨에 따라 동기화 요청 유닛을 구성합니다.
     * <ul>
     *   <li>Cloud 레벨의 ID는 cloudPolicyCidList에 분류</li>
     *   <li>App 레벨의 ID는 defaultPolicyCidList에 분류</li>
     *   <li>그 외의 ID는 delayedPolicyCidList에 분류</li>
     * </ul>
     * 유닛의 레벨은 Cloud ID가 있으면 Cloud, 없고 App ID가 있으면 App, 그 외에는 CloudCustom입니다.
     */
    public final LocalRequestUnit buildRequestUnit(Uri dataUri, ArrayList<String> contentIds) {
        SyncPerformancePolicy policy;
        synchronized (PolicyState.LOCK) {
            policy = PolicyState.policy;
        }

        HashMap levelMap = policy.levelMap;
        ArrayList cloudList = new ArrayList();
        ArrayList delayedList = new ArrayList();
        ArrayList defaultList = new ArrayList();
        SyncPerformancePolicy$Level defaultLevel = SyncPerformancePolicy$Level.CloudCustom;

        SyncPerformancePolicy$Level level;
        // An empty ID list yields a CloudCustom unit with three empty lists; a null list throws
        // here.
        for (String cid : contentIds) {
            if (SyncPerformancePolicy$Level.Cloud == levelMap.get(cid)) {
                cloudList.add(cid);
            } else if (SyncPerformancePolicy$Level.App == levelMap.get(cid)) {
                defaultList.add(cid);
            } else {
                delayedList.add(cid);
            }
        }

        // Example: with levels a=Cloud and b=App, IDs [b, c] give defaultList [b], delayedList [c]
        // and level App; adding a would make the level Cloud.
        if (!cloudList.isEmpty()) {
            level = SyncPerformancePolicy$Level.Cloud;
        } else if (!defaultList.isEmpty()) {
            level = SyncPerformancePolicy$Level.App;
        } else {
            level = defaultLevel;
        }

        boolean requestRequired = false;
        // While the status is None, the compare-and-set lets only the first caller see true for as
        // long as firstRequest stays set; later callers go ahead with the default timings.
        if (policy.status == SyncPerformancePolicy$Status.None ? PolicyState.firstRequest.compareAndSet(false, true) : false) {
            requestRequired = true;
        }
        // The three lists are passed by reference, so the unit holds the same objects built above.
        return new LocalRequestUnit(level, requestRequired,
                policy.localRequestInitialInterval,
                policy.localRequestInterval,
                dataUri == null ? this.defaultUri : dataUri,
                cloudList, delayedList, defaultList);
    }

    // endregion
}
