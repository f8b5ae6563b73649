package app.permission;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import alarm.subscreen.PermissionRequestHelper;
import app.log2.Logger2;
import app.reminder.util.NetworkUtils;
import ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Base of the app's screens that ask for runtime permissions. Subclasses queue permissions on
 * getPermissionRequester() (for example in checkStartupPermissions) and hear the outcome in
 * onPermissionsGranted / onPermissionsDenied. The startup check runs once, on the first resume,
 * unless the network-use dialog still has to be answered.
 */
public abstract class BaseReminderActivity extends BaseActivity {
    private static final String TAG = "BaseReminderActivity";

    /** Set before super.onCreate: the window gets a transparent background. */
    public boolean isTransparent = false;

    private PermissionRequestHelper permissionRequester;
    private boolean startupPermissionsChecked = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (this.isTransparent) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        if (savedInstanceState != null) {
            this.startupPermissionsChecked = savedInstanceState.getBoolean("startup_permissions_checked", false);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("startup_permissions_checked", this.startupPermissionsChecked);
    }

    /**
     * The requester that the next request of this screen goes through. It reports back to
     * onPermissionsGranted and onPermissionsDenied; a new one is made after each request.
     */
    public PermissionRequestHelper getPermissionRequester() {
        PermissionRequestHelper requester = this.permissionRequester;
        if (requester == null) {
            requester = PermissionRequester.create(this);
            PermissionRequester target = (PermissionRequester) requester.target;
            target.resultCallback = new ReminderListCallback() {
                @Override
                public void onResult(ArrayList list) {
                    onPermissionsGranted(list);
                }
            };
            target.requestListener = new PermissionRejectListener() {
                @Override
                public void onRejected(Collection collection) {
                    onPermissionsDenied(collection);
                }
            };
            this.permissionRequester = requester;
        }
        return requester;
    }

    /**
     * Asks for what subclasses queued on the requester. A request with nothing queued reports an
     * empty grant at once.
     */
    public void checkStartupPermissions() {
        PermissionRequestHelper requester = getPermissionRequester();
        this.permissionRequester = null;
        requester.requestPermissions();
    }

    /** All queued permissions are granted (or none had to be asked). */
    public void onPermissionsGranted(ArrayList list) {
        Logger2.logInfo(TAG, "onPermissionsGranted " + list);
    }

    /** The user refused these permissions. */
    public void onPermissionsDenied(Collection list) {
        Logger2.logInfo(TAG, "onPermissionsDenied " + list);
    }

    /** Whether this screen's startup flow may run without waiting for the network-use dialog. */
    public boolean shouldSkipNetworkDialog() {
        return false;
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        if (this.startupPermissionsChecked || isFinishing()) {
            return;
        }
        // Until the user agreed to network use (China builds) nothing else is asked; the screen
        // showing that dialog resumes again afterwards.
        if (!shouldSkipNetworkDialog() && NetworkUtils.shouldShowNetworkDialog(this)) {
            return;
        }
        this.startupPermissionsChecked = true;
        checkStartupPermissions();
    }
}
