/*
 * Ties the invitation badge listener's registration to a lifecycle owner. The listener is
 * registered on ON_CREATE and removed on ON_DESTROY. Every event is logged, and any other event
 * changes nothing. The same listener instance is used for both calls, so removal matches the
 * earlier registration.
 */
package com.samsung.android.app.reminder.ui.list;

import android.content.SharedPreferences;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.log2.Logger2;

public final class LifecyclePrefsObserver implements LifecycleEventObserver {
    public final InvitationBadgeListener listener;
    public final SharedPreferences prefs;

    public LifecyclePrefsObserver(SharedPreferences sharedPreferences, InvitationBadgeListener invitationBadgeListener) {
        this.prefs = sharedPreferences;
        this.listener = invitationBadgeListener;
    }

    @Override
    public final void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        Logger2.logInfo("BaseListUtils", "LifecycleEventObserver " + event);
        Lifecycle.Event createEvent = Lifecycle.Event.ON_CREATE;
        SharedPreferences sharedPreferences = this.prefs;
        InvitationBadgeListener invitationBadgeListener = this.listener;
        // If the owner is already past creation when this observer is attached, the lifecycle
        // replays ON_CREATE, so registration still happens once.
        if (event == createEvent) {
            sharedPreferences.registerOnSharedPreferenceChangeListener(invitationBadgeListener);
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            sharedPreferences.unregisterOnSharedPreferenceChangeListener(invitationBadgeListener);
        }
    }
}
