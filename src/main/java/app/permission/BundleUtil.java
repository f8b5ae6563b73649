package app.permission;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import app.log2.Logger2;

import java.util.ArrayList;

/**
 * Carries the answer of a permission request back to its PermissionRequester. The bundle is the
 * one PermissionUtil.buildPermissionResultBundle makes: granted, rejected and never-ask lists.
 */
public final class BundleUtil extends ResultReceiver {
    public final PermissionRequester requester;

    public BundleUtil(PermissionRequester requester, Handler handler) {
        super(handler);
        this.requester = requester;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        PermissionRequester requester = this.requester;
        if (requester.finished || requester.cancelled) {
            return;
        }
        requester.finished = true;
        ArrayList granted = null;
        ArrayList rejected = null;
        ArrayList neverAsk = null;
        if (resultData != null) {
            granted = resultData.getStringArrayList("grantedList");
            rejected = resultData.getStringArrayList("rejectedList");
            neverAsk = resultData.getStringArrayList("neverAskList");
        }
        Logger2.logInfo("Permissions", "onReceiveResult " + resultCode + " granted=" + granted + " rejected=" + rejected + " neverAsk=" + neverAsk);
        // A result without any list (the request was interrupted) counts as a refusal of all.
        if (resultData == null) {
            rejected = new ArrayList(requester.permissions);
        }
        boolean hasRejected = rejected != null && !rejected.isEmpty();
        boolean hasNeverAsk = neverAsk != null && !neverAsk.isEmpty();
        if (!hasRejected && !hasNeverAsk) {
            ArrayList all = new ArrayList();
            if (granted != null) {
                all.addAll(granted);
            }
            all.addAll(requester.alreadyGranted);
            ReminderListCallback callback = requester.resultCallback;
            if (callback != null) {
                callback.onResult(all);
            }
            return;
        }
        if (hasNeverAsk && requester.resultHandler != null) {
            requester.resultHandler.onDenied();
        }
        PermissionRejectListener listener = requester.requestListener;
        if (listener != null) {
            ArrayList refused = new ArrayList();
            if (hasRejected) {
                refused.addAll(rejected);
            }
            if (hasNeverAsk) {
                refused.addAll(neverAsk);
            }
            listener.onRejected(refused);
        }
    }
}
