/*
 * Empty interface that declares nothing for implementers to provide.
 */
package com.samsung.android.app.calendar.commonlocationpicker.location.strategy;

public interface MapStrategy$LocationCallback {}
