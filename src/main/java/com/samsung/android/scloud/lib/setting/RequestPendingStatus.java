package com.samsung.android.scloud.lib.setting;

import android.net.Uri;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;

/**
 * Requests merged in the current debounce window: their data uris, content ids and counts.
 * Read and changed only under the SyncScheduleManager.class lock (see ScheduleGlobals).
 */
public final class RequestPendingStatus {
    public HashSet<Uri> uriSet;
    /** Ids of Cloud and App level, sent as "content_ids". */
    public LinkedHashSet<String> mainCidSet;
    /** Ids of the delayed level, sent as "extra_content_ids". */
    public LinkedHashSet<String> extraCidSet;
    public long firstRequestTime;
    /** Time of the last request merged, or of the last flush while the queue is empty. */
    public long lastRequestTime;
    public HashMap<String, CountUnit> pendingRequestCountMap;
    public int requestCount;

    public final void addRequest(LocalRequestUnit unit) {
        long now = System.currentTimeMillis();
        if (this.requestCount == 0) {
            this.firstRequestTime = now;
        }
        this.lastRequestTime = now;
        this.requestCount++;
        this.uriSet.add(unit.dataUri);
        this.mainCidSet.addAll(unit.cloudPolicyCidList);
        this.mainCidSet.addAll(unit.defaultPolicyCidList);
        this.extraCidSet.addAll(unit.delayedPolicyCidList);
        ArrayList<String> all = new ArrayList<>(unit.cloudPolicyCidList);
        all.addAll(unit.defaultPolicyCidList);
        all.addAll(unit.delayedPolicyCidList);
        for (String cid : all) {
            CountUnit count = this.pendingRequestCountMap.get(cid);
            if (count == null) {
                count = new CountUnit();
                this.pendingRequestCountMap.put(cid, count);
            }
            count.value++;
        }
    }

    /** Returns a copy of the queue and empties it; flushTime becomes the new lastRequestTime. */
    public final RequestPendingStatus snapshotAndReset(long flushTime) {
        RequestPendingStatus copy = new RequestPendingStatus();
        copy.uriSet = this.uriSet;
        copy.mainCidSet = this.mainCidSet;
        copy.extraCidSet = this.extraCidSet;
        copy.firstRequestTime = this.firstRequestTime;
        copy.lastRequestTime = this.lastRequestTime;
        copy.pendingRequestCountMap = this.pendingRequestCountMap;
        copy.requestCount = this.requestCount;
        this.uriSet = new HashSet<>();
        this.mainCidSet = new LinkedHashSet<>();
        this.extraCidSet = new LinkedHashSet<>();
        this.firstRequestTime = 0L;
        this.lastRequestTime = flushTime;
        this.pendingRequestCountMap = new HashMap<>();
        this.requestCount = 0;
        return copy;
    }

    @Override
    public final String toString() {
        return "RequestPendingStatus{uriSet=" + this.uriSet + ", mainCidSet=" + this.mainCidSet + ", extraCidSet=" + this.extraCidSet + ", firstRequestTime=" + this.firstRequestTime + ", lastRequestTime=" + this.lastRequestTime + ", pendingRequestCountMap=" + this.pendingRequestCountMap + ", requestCount=" + this.requestCount + "}";
    }
}
