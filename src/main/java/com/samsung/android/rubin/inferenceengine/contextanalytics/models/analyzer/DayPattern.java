/*
 * Abstract holder for one pattern record: a week type, a context with its reference id and
 * reference string, day counts, a per-key hit count map, a confidence value with a separate
 * confident flag, a point score and an update time. Every value lives in a private field behind a
 * plain getter and setter. Nothing here computes or validates, so whoever fills a pattern must
 * keep the counts, confidence and flag consistent.
 */
package com.samsung.android.rubin.inferenceengine.contextanalytics.models.analyzer;

import com.samsung.android.rubin.inferenceengine.contextanalytics.models.monitor.TpoContextEvent;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class DayPattern {

    /**
     * Insertion-ordered map of hit counts; the getter returns this same map, so callers change it
     * in place, as there is no setter.
     */
    private Map<Long, Long> mDailyHitCountMap = new LinkedHashMap<>();
    private long mHitDayCount = 0L;
    private TimeSpec mEndTime;
    private long mTotalDayCount = 0L;
    private TpoContextEvent.TpoContext mTpoContext = null;
    /**
     * This -1 default is always overwritten by the constructor argument.
     */
    private long mTpoReferenceId = -1L;
    private String mTpoReference;
    private TimeSpec mStartTime;
    private WeekType mWeekType = null;
    /**
     * Stays -1.0 until setConfidence runs, and is not tied to mIsConfident, so setting one never
     * changes the other.
     */
    private float mConfidence = -1.0F;
    private double mPoint = 0.0;
    private boolean mIsConfident = false;
    /**
     * Stays -1 until setUpdatedTime is called.
     */
    private long mUpdatedTime = -1L;

    public DayPattern(WeekType weekType, TpoContextEvent.TpoContext tpoContext, long tpoReferenceId) {
        mWeekType = weekType;
        mTpoContext = tpoContext;
        mTpoReferenceId = tpoReferenceId;
        // The constructor does not take the reference string, so it stays null until
        // setTpoReference is called.
        mTpoReference = null;
    }

    public float getConfidence() {
        return mConfidence;
    }

    public Map<Long, Long> getDailyHitCountMap() {
        return mDailyHitCountMap;
    }

    /**
     * Counts are stored exactly as given; nothing checks that hit days stay at or below total
     * days.
     */
    public long getHitDayCount() {
        return mHitDayCount;
    }

    public TimeSpec getEndTime() {
        return null;
    }

    public long getTotalDayCount() {
        return mTotalDayCount;
    }

    public TpoContextEvent.TpoContext getTpoContext() {
        return mTpoContext;
    }

    public long getTpoReferenceId() {
        return mTpoReferenceId;
    }

    public String getTpoReference() {
        return mTpoReference;
    }

    public double getPoint() {
        return mPoint;
    }

    public void setPoint(double point) {
        mPoint = point;
    }

    public TimeSpec getStartTime() {
        return null;
    }

    public long getUpdatedTime() {
        return mUpdatedTime;
    }

    public WeekType getWeekType() {
        return mWeekType;
    }

    public boolean isConfident() {
        return mIsConfident;
    }

    public void setConfidence(float confidence) {
        mConfidence = confidence;
    }

    public void setConfident(boolean confident) {
        mIsConfident = confident;
    }

    public void setEndTime(TimeSpec endTime) {
    }

    public void setHitDayCount(long hitDayCount) {
        mHitDayCount = hitDayCount;
    }

    public void setTotalDayCount(long totalDayCount) {
        mTotalDayCount = totalDayCount;
    }

    public void setTpoContext(TpoContextEvent.TpoContext tpoContext) {
        mTpoContext = tpoContext;
    }

    public void setTpoReferenceId(long tpoReferenceId) {
        mTpoReferenceId = tpoReferenceId;
    }

    public void setTpoReference(String tpoReference) {
        mTpoReference = tpoReference;
    }

    public void setStartTime(TimeSpec startTime) {

    }

    public void setUpdatedTime(long updatedTime) {
        mUpdatedTime = updatedTime;
    }

    public void setWeekType(WeekType weekType) {
        mWeekType = weekType;
    }
}
