/*
 * Builds and sends one runtime permission request for a list of permission names and reports
 * through callback fields. Each instance takes a distinct request code from a shared static
 * counter and keeps its Context only weakly. create makes a new requester the target of a
 * PermissionRequestHelper. sendRequest then answers an empty request at once, asks a
 * ComponentBaseActivity directly, or starts RequestPermissionActivity with the list, passing a
 * BundleUtil bound to this requester in every non-empty case.
 */
package app.permission;

import alarm.subscreen.PermissionRequestHelper;
import app.log2.Logger2;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.samsung.android.app.reminder.base.permission.RequestPermissionActivity;
import com.samsung.android.app.reminder.base.utils.AddDetailCallback;
import com.samsung.android.app.reminder.base.utils.PermissionUtil;

import network.ComponentBaseActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public final class PermissionRequester
{
    /**
     * Weak, so this requester does not keep the Context alive; get() may return null once the
     * Context is collected.
     */
    public final WeakReference contextRef;
    /**
     * Distinct per instance, taken from nextRequestId in the constructor; codes repeat only if the
     * counter wraps past Integer.MAX_VALUE.
     */
    public int requestCode;
    public ReminderListCallback resultCallback;
    public PermissionRejectListener requestListener;
    public AddDetailCallback activityCallback;
    public PermissionDenyListener resultHandler;
    public boolean finished;
    public boolean cancelled;
    /**
     * Permission names to ask for; sendRequest removes already granted entries from this same
     * list, so it is changed in place.
     */
    public final ArrayList permissions;
    /**
     * Permissions treated as already granted; sendRequest first narrows it to the activity's
     * filtered set, then removes its entries from permissions.
     */
    public final HashSet alreadyGranted;
    /**
     * Shared by all instances; read and incremented only while holding requestIdLock.
     */
    public static Integer nextRequestId = 0;
    public static final Object requestIdLock = new Object();

    public PermissionRequester(Context context) {
        this.resultCallback = null;
        this.requestListener = null;
        this.activityCallback = null;
        this.resultHandler = null;
        this.finished = false;
        this.cancelled = false;
        this.permissions = new ArrayList();
        this.alreadyGranted = new HashSet();
        this.requestCode = 0;

        // The read and the increment must happen together under the lock, or two requesters built
        // on different threads could get the same code; with the counter at 4, this instance gets
        // 4 and leaves 5.
        synchronized (PermissionRequester.requestIdLock) {
            this.requestCode = PermissionRequester.nextRequestId;
            nextRequestId = PermissionRequester.nextRequestId + 1;
        }
        this.contextRef = new WeakReference(context);
    }

    public static PermissionRequestHelper create(final Context context) {
        final PermissionRequester requester = new PermissionRequester(context);
        PermissionRequestHelper permissionRequestBuilder = new PermissionRequestHelper();
        // The new requester is reached through the helper's target field rather than returned
        // directly.
        permissionRequestBuilder.target = requester;
        return permissionRequestBuilder;
    }

    public final void sendRequest(final Context context) {
        final String str = "Permissions";
        final ArrayList list = this.permissions;
        Logger2.logInfo(str, "sendRequestPermission " + list.size());
        // With nothing to ask for, the callback gets an empty list at once and no request is
        // sent.
        if (list.isEmpty()) {
            final ReminderListCallback resultCallback2 = this.resultCallback;
            if (resultCallback2 != null) {
                resultCallback2.onResult(new ArrayList());
            }
            return;
        }
        // Both branches below pass this receiver on, either as the activity's resultReceiver field
        // or as the resultReceiver extra; its Handler runs on the main looper.
        final BundleUtil bundle = new BundleUtil(this, new Handler(Looper.getMainLooper()));
        final boolean isPermissionActivity = context instanceof ComponentBaseActivity;
        final int requestCode = this.requestCode;
        if (isPermissionActivity) {
            final ComponentBaseActivity activity = (ComponentBaseActivity) context;
            // The filtered set is stored on the activity and also used right below.
            final Set filtered = activity.filteredPermissions = PermissionUtil.filterPermissions(activity, list);
            final Set granted = this.alreadyGranted;
            // Keep only granted entries that survived the filter, then drop them from the request;
            // asking for A and B with A granted and both filtered leaves only B to request.
            granted.retainAll(filtered);
            list.removeAll(granted);
            activity.resultReceiver = bundle;
            // If every permission was already granted, no system request is made here.
            if (!list.isEmpty()) {
                PermissionUtil.requestPermissionsWithLabels(activity, (String[])list.toArray(new String[0]), requestCode);
            }
            return;
        }
        // FLAG_ACTIVITY_NEW_TASK is needed because this Context is not a ComponentBaseActivity and
        // may not be an activity at all; the list, code and receiver travel as extras.
        context.startActivity(new Intent(context, RequestPermissionActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("permissions", list).putExtra("requestCode", requestCode).putExtra("resultReceiver", bundle));
    }
}
