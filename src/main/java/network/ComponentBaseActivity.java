package network;

import android.os.Bundle;
import android.os.ResultReceiver;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;

import com.samsung.android.app.reminder.base.utils.PermissionUtil;

import java.util.Set;

/**
 * Root activity of the app. It gives subclasses hooks to set up the window before and after the
 * content is created, routes the system back gesture to onBackInvoked, and hands permission
 * results to the ResultReceiver a PermissionRequester left here.
 */
public abstract class ComponentBaseActivity extends AppCompatActivity {
    /** Permissions of the running request that had been refused before, for the never-ask check. */
    public Set filteredPermissions;
    /** Receiver of the running permission request; cleared once it got its result. */
    public ResultReceiver resultReceiver;

    private final OnBackPressedCallback backCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            // Off while the screen handles back: a screen whose onBackInvoked calls onBackPressed
            // then reaches the default (finishing) instead of coming back here.
            setEnabled(false);
            onBackInvoked();
            setEnabled(true);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window is configured before the decor is created by the content view.
        configureWindow();
        super.onCreate(savedInstanceState);
        configureWindowInsets();
        getOnBackPressedDispatcher().addCallback(this, backCallback);
    }

    /** Called before super.onCreate: window flags and features. */
    public void configureWindow() {
    }

    /** Called right after super.onCreate: edge-to-edge drawing and inset listeners. */
    public void configureWindowInsets() {
    }

    /** Whether a back gesture may leave this screen. */
    public boolean isBackNavigationAllowed() {
        return true;
    }

    /**
     * Back gesture or key. By default the screen closes when back navigation is allowed; the
     * callback steps aside so the dispatcher's default (finishing) runs.
     */
    public void onBackInvoked() {
        if (!isBackNavigationAllowed()) {
            return;
        }
        backCallback.setEnabled(false);
        getOnBackPressedDispatcher().onBackPressed();
        backCallback.setEnabled(true);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ResultReceiver receiver = this.resultReceiver;
        if (receiver != null) {
            // Only one request runs at a time, so the receiver is dropped once it has its answer.
            this.resultReceiver = null;
            receiver.send(requestCode, PermissionUtil.buildPermissionResultBundle(this, this.filteredPermissions, permissions, grantResults));
        }
    }
}
