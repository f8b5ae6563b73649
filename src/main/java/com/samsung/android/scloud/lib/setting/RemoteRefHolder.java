/*
 * Mutable holder for a single SettingClient reference, null until assigned.
 */
package com.samsung.android.scloud.lib.setting;

public final class RemoteRefHolder {
    public SettingClient target;
}
