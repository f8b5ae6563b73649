/*
 * Serves two unrelated roles through one untyped target. With a ContentResolver target it acts as
 * a Glide factory building stream fetchers for local URIs. With a PermissionRequester target it
 * collects still-denied permissions, wires the result and rejection callbacks, and sends the
 * request. The request goes straight to the result callback with an empty list when nothing is
 * pending, and it stops without asking when the activity is finishing or the context cannot leave
 * the lock screen.
 */
package alarm.subscreen;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;

import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.StreamLocalUriFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.UriLoader;

import java.io.InputStream;

import java.util.ArrayList;

import app.keyguard.KeyguardUtils;
import app.log2.Logger2;
import app.permission.KeyguardDismissCallback;
import app.permission.PermissionRequester;
import app.permission.ReminderListCallback;
import app.util4.StringLog;

public final class PermissionRequestHelper implements ModelLoaderFactory<Uri, InputStream>, UriLoader.LocalUriFetcherFactory<InputStream> {
    /**
     * Cast per role: ContentResolver for fetchers, PermissionRequester for the permission methods.
     */
    public Object target;

    public PermissionRequestHelper(Object target) {
        this.target = target;
    }

    @Override
    public DataFetcher<InputStream> build(Uri uri) {
        // Needs target to be a ContentResolver, used to open the stream for each URI.
        return new StreamLocalUriFetcher((ContentResolver) this.target, uri);
    }

    public void addPendingPermission(String permission) {
        PermissionRequester permissionRequester = (PermissionRequester) this.target;
        Context context = (Context) permissionRequester.contextRef.get();
        // Only denied permissions are queued; when the context is gone (null reference) the
        // permission is logged as granted and skipped.
        if (context != null && context.checkSelfPermission(permission) == PackageManager.PERMISSION_DENIED) {
            permissionRequester.permissions.add(permission);
        } else {
            StringLog.logString("[addCheck] already granted: ", permission, "Permissions");
        }
    }

    @Override
    public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory factory) {
        return new UriLoader<>(this);
    }

    @Override
    public void teardown() {
    }

    public void requestPermissions() {
        PermissionRequester permissionRequester = (PermissionRequester) this.target;
        ArrayList arrayList = permissionRequester.permissions;
        // Nothing pending means no dialog; the callback, if set, gets an empty list right away.
        if (arrayList.isEmpty()) {
            ReminderListCallback reminderListCallback = permissionRequester.resultCallback;
            if (reminderListCallback != null) {
                reminderListCallback.onResult(new ArrayList());
                return;
            }
            return;
        }
        Context context = (Context) permissionRequester.contextRef.get();
        // Requesting while the activity finishes is abandoned with only a log entry, and no
        // callback fires.
        if ((context instanceof Activity) && ((Activity) context).isFinishing()) {
            Logger2.logError("Permissions", "failed to requestPermission due to activity finishing");
            return;
        }
        // Prepares a Looper for the calling thread when it has none.
        if (Looper.myLooper() == null) {
            Looper.prepare();
        }
        // On a locked device, the request waits until the keyguard is dismissed, and only an
        // Activity can ask for that.
        if (KeyguardUtils.isKeyguardLocked2(context)) {
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService("keyguard");
                Logger2.logInfo("Permissions", "requestPermissionOnKeyguard " + arrayList.size() + " " + keyguardManager.isKeyguardLocked());
                // KeyguardDismissCallback receives the requester and context, and sending the
                // request is left to it.
                keyguardManager.requestDismissKeyguard(activity, new KeyguardDismissCallback(permissionRequester, context));
                return;
            }
            Logger2.logError("Permissions", "cannot requestPermission with nonActivity on Keyguard");
            return;
        }
        // Reached only when unlocked and the activity is not finishing.
        permissionRequester.sendRequest(context);
    }

    /**
     * Leaves target null; it must be set before either role is used.
     */
    public PermissionRequestHelper() {
    }

    /** Receives the granted permissions once the request needs nothing more from the user. */
    public PermissionRequestHelper setResultCallback(ReminderListCallback<String> callback) {
        ((PermissionRequester) this.target).resultCallback = callback;
        // Returns this so the setters can be chained.
        return this;
    }

    /** Told which permissions the user refused. */
    public PermissionRequestHelper setRequestListener(app.permission.PermissionRejectListener listener) {
        ((PermissionRequester) this.target).requestListener = listener;
        // Returns this so the setters can be chained.
        return this;
    }
}
