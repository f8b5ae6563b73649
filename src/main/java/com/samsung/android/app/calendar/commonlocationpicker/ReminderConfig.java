/*
 * An immutable bundle of a GoogleMapStrategy, an enabled flag and two ComponentBaseActivity
 * references, each set once in the constructor. The caller decides which activity goes in which
 * slot.
 */
package com.samsung.android.app.calendar.commonlocationpicker;

import network.ComponentBaseActivity;

public final class ReminderConfig {
    public final boolean enabled;
    public final GoogleMapStrategy presenter;
    public final ComponentBaseActivity primary;
    public final ComponentBaseActivity secondary;

    public ReminderConfig(GoogleMapStrategy googleMapStrategy, boolean enabled, ComponentBaseActivity componentBaseActivity, ComponentBaseActivity componentBaseActivity2) {
        this.presenter = googleMapStrategy;
        this.enabled = enabled;
        this.primary = componentBaseActivity;
        this.secondary = componentBaseActivity2;
    }
}
