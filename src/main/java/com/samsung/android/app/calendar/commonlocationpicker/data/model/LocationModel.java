/*
 * Empty abstract base class that declares no fields or methods.
 */
package com.samsung.android.app.calendar.commonlocationpicker.data.model;

public abstract class LocationModel {
}
