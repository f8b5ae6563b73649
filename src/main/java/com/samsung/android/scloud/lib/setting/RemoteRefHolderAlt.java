/*
 * Second mutable holder for one SettingClient reference, null until set.
 */
package com.samsung.android.scloud.lib.setting;

public final class RemoteRefHolderAlt {
    public SettingClient target;
}
