// Stand-in for the observer type of the maker's Samsung Cloud setting library (scsettingv2), handed to
// SyncSettingsProvider.requestSync. The Samsung Cloud app that would watch the sync through it is a
// device service; the app's provider only receives it and never calls it.
package com.samsung.android.scloud.lib.setting;

public interface SyncObserver {
}
