package link;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import app.storage.MarketingDatabase;

import com.samsung.android.sdk.smp.common.util.SmpLog;
import com.samsung.android.sdk.smp.marketing.MarketingAction;

import push.smp.PushStorage;

/**
 * Device id values of the push service client (the "deviceid" the SMP id requests send as seed
 * for packages that DeviceUtils.isSppPackage accepts), kept in the SMP push storage.
 */
public final class LinkOpener {
    private static final String KEY_DEVICE_ID = "deviceid";

    private LinkOpener() {
    }

    /** Returns the stored value for the key, or null when none is stored. */
    public static String getValue(Context context, String key) {
        PushStorage storage = PushStorage.getInstance(context);
        synchronized (storage) {
            return storage.getString(key, null);
        }
    }

    /** Stores the device id the server returned; returns false for a missing context or id. */
    public static boolean setDeviceId(Context context, String deviceId) {
        if (context == null || deviceId == null) {
            return false;
        }
        PushStorage storage = PushStorage.getInstance(context);
        synchronized (storage) {
            storage.putString(KEY_DEVICE_ID, deviceId);
        }
        return true;
    }
    /**
     * Opens what a clicked marketing action points at (SmpReceiver): "url" views its url (the
     * redirection url instead when there is one and the message isn't a plain link), "app"
     * launches pkg, "intent" starts the described activity of pkg. The referrer string goes along
     * as the "referrer" extra. A click on the message itself (not a button) that opens its landing
     * is recorded (card "landingredirected", which NotificationMarketing.clear reads). Returns
     * whether an activity was started.
     */
    public static boolean open(Context context, String mid, MarketingAction marketingAction, boolean isButton, boolean plainLink) {
        if (context == null || marketingAction == null || marketingAction.type == null) {
            return false;
        }
        Intent intent;
        switch (marketingAction.type) {
            case "url": {
                String url = !plainLink && !TextUtils.isEmpty(marketingAction.redirectUrl) ? marketingAction.redirectUrl : marketingAction.url;
                if (TextUtils.isEmpty(url)) {
                    return false;
                }
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                break;
            }
            case "app":
                if (TextUtils.isEmpty(marketingAction.pkg)) {
                    return false;
                }
                intent = context.getPackageManager().getLaunchIntentForPackage(marketingAction.pkg);
                if (intent == null) {
                    return false;
                }
                break;
            case "intent":
                if (TextUtils.isEmpty(marketingAction.pkg)) {
                    return false;
                }
                intent = TextUtils.isEmpty(marketingAction.action) ? new Intent() : new Intent(marketingAction.action);
                intent.setPackage(marketingAction.pkg);
                if (!TextUtils.isEmpty(marketingAction.cls)) {
                    intent.setClassName(marketingAction.pkg, marketingAction.cls);
                }
                if (!TextUtils.isEmpty(marketingAction.data)) {
                    intent.setData(Uri.parse(marketingAction.data));
                }
                if (marketingAction.extra != null) {
                    intent.putExtras(marketingAction.extra);
                }
                break;
            default:
                return false;
        }
        if (!TextUtils.isEmpty(marketingAction.referrerStr)) {
            intent.putExtra("referrer", marketingAction.referrerStr);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException | SecurityException e) {
            SmpLog.error("d", mid, "fail to open link. " + e.toString());
            return false;
        }
        if (!isButton && !TextUtils.isEmpty(mid)) {
            MarketingDatabase db = MarketingDatabase.open(context);
            if (db != null) {
                synchronized (db) {
                    db.updateCard(Boolean.TRUE, "landingredirected", mid);
                }
                db.close();
            }
        }
        return true;
    }
}
