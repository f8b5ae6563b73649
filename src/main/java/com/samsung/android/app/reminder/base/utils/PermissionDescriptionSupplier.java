/*
 * Supplies the localized description of a permission group on demand, resolving descriptionRes
 * through the context on every call to get.
 */
package com.samsung.android.app.reminder.base.utils;

import android.content.Context;
import android.content.pm.PermissionGroupInfo;

import java.util.function.Supplier;

public final class PermissionDescriptionSupplier implements Supplier {
    public final Context context;
    public final PermissionGroupInfo permissionGroupInfo;

    public PermissionDescriptionSupplier(PermissionGroupInfo permissionGroupInfo, Context context) {
        this.permissionGroupInfo = permissionGroupInfo;
        this.context = context;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        PermissionGroupInfo permissionGroupInfo = this.permissionGroupInfo;
        int i = permissionGroupInfo.descriptionRes;
        // A descriptionRes of 0 means the group has no description resource, so null is supplied
        // instead of calling getString.
        if (i != 0) {
            return this.context.getString(i);
        }
        return null;
    }
}
