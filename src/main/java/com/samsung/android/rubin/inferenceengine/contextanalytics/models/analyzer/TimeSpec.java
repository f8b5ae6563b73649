/*
 * Empty abstract type with no members; DayPattern declares its start and end time fields with this
 * type.
 */
package com.samsung.android.rubin.inferenceengine.contextanalytics.models.analyzer;

public abstract class TimeSpec {

}
