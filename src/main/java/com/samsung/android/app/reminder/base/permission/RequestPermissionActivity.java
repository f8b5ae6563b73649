/*
 * Activity that requests runtime permissions named in its intent and returns the result through a
 * ResultReceiver. onCreate reads the receiver, the permission list and the request code. It
 * finishes at once if the receiver or the list is missing or the list is empty; otherwise it
 * starts the request. When the grant results arrive, it builds a bundle from the filtered set and
 * those results, sends it to the receiver, and finishes in every case.
 */
package com.samsung.android.app.reminder.base.permission;

import app.log2.Logger2;

import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.samsung.android.app.reminder.base.utils.PermissionUtil;

import network.ComponentBaseActivity;

import java.util.ArrayList;
import java.util.Set;

public class RequestPermissionActivity extends ComponentBaseActivity {
    public Set filteredPermissions;
    public ResultReceiver resultReceiver;
    public ArrayList permissions;
    /**
     * Stays 0 when the intent has no requestCode extra.
     */
    public int requestCode = 0;

    public RequestPermissionActivity() {
        this.resultReceiver = null;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger2.logDebug("RequestPermissionActivity", "onCreate");
        Intent intent = this.getIntent();
        if (intent.hasExtra("resultReceiver")) {
            this.resultReceiver = getIntent().getParcelableExtra("resultReceiver", ResultReceiver.class);
        }

        if (intent.hasExtra("permissions")) {
            this.permissions = intent.getStringArrayListExtra("permissions");
        }

        if (intent.hasExtra("requestCode")) {
            this.requestCode = intent.getIntExtra("requestCode", 0);
        }

        if (this.resultReceiver == null || this.permissions == null || this.permissions.isEmpty()) {
            Logger2.logError("RequestPermissionActivity", "finish RequestPermissionActivity. please check preconditions.");
            this.finish();
        } else {
            // Computed before the request so that onRequestPermissionsResult can use it to build
            // the bundle.
            this.filteredPermissions = PermissionUtil.filterPermissions(this, this.permissions);
            PermissionUtil.requestPermissionsWithLabels(this, (String[]) this.permissions.toArray(new String[0]), this.requestCode);
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (this.resultReceiver != null) {
            Bundle bundle = PermissionUtil.buildPermissionResultBundle(this, this.filteredPermissions, permissions, grantResults);
            // Sends the request code delivered by the framework, not the stored field.
            this.resultReceiver.send(requestCode, bundle);
        }

        this.finish();
    }
}
