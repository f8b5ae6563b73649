/*
 * Base activity that catches IllegalArgumentException from the superclass onCreate and logs it
 * instead of letting it escape. onRequestPermissionsResult is final, so subclasses cannot override
 * it.
 */
package ui.base;

import app.log2.Logger2;

import android.os.Bundle;

import network.ComponentBaseActivity;

import java.util.Set;

public abstract class BaseActivity extends ComponentBaseActivity {
    public Set pendingPermissions;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
        } catch (IllegalArgumentException e) {
            Logger2.logDebug("BaseActivity", "Exception occurred onCreate");
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
