/*
 * Runnable that, depending on kind, either sends the user into group sharing or requests an
 * installation id.
 */
package com.samsung.android.app.reminder.ui.list.main;

import android.content.Intent;

import com.samsung.android.app.reminder.base.groupshare.GroupShareHelper;

import java.lang.ref.WeakReference;
import java.util.Optional;

/**
 * Kind 0 opens group-share setup or the group list; other kinds call getId() on the target.
 */
public final class IntentLaunchRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public IntentLaunchRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        Object obj = target;
        switch (kind) {
            case 0:
                // For kind 0 the target is a WeakReference to the fragment. A collected or
                // detached fragment stops here, so nothing is launched for a screen that is gone.
                MainListFragment fragment = (MainListFragment) ((WeakReference) obj).get();
                if (fragment == null || !fragment.isAdded()) {
                    return;
                }
                Intent serviceSetupIntent = GroupShareHelper.getServiceSetupIntent();
                // A setup intent takes precedence and is started through the fragment's activity,
                // if it has one. The group list opens only when no setup intent is returned.
                if (serviceSetupIntent != null) {
                    Optional.ofNullable(fragment.getActivity())
                    .ifPresent(new IntentLauncher(serviceSetupIntent));
                    return;
                }
                fragment.openGroupList();
                return;
            // Any other kind treats the target as a FirebaseInstallations instance and discards
            // the task returned by getId().
            default:
                ((com.google.firebase.installations.FirebaseInstallations) obj).getId();
        }
    }
}
