package com.samsung.android.app.reminder.ui.list

import android.content.SharedPreferences
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Keeps [listener] registered on [preferences] for as long as the observed lifecycle is created:
 * registered on create, unregistered on destroy.
 */
class PreferenceLifecycleObserver(
    private val preferences: SharedPreferences,
    private val listener: SharedPreferences.OnSharedPreferenceChangeListener
) : DefaultLifecycleObserver {
    override fun onCreate(owner: LifecycleOwner) {
        preferences.registerOnSharedPreferenceChangeListener(listener)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        preferences.unregisterOnSharedPreferenceChangeListener(listener)
        owner.lifecycle.removeObserver(this)
    }
}
