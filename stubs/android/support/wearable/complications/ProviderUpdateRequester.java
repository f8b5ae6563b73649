// Stand-in for the Wearable Support Library's android.support.wearable.complications
// .ProviderUpdateRequester (com.google.android.support:wearable, not served here; shrunk
// `a.a.a.i.e_2` in the tree): asks the watch face host to request fresh data from every
// complication served by the given provider service. The host is the Wear companion app; the
// request goes out as a broadcast to it, and nothing happens where it is not installed.
package android.support.wearable.complications;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

public class ProviderUpdateRequester {
    public static final String ACTION_REQUEST_UPDATE_ALL =
            "android.support.wearable.complications.ACTION_REQUEST_UPDATE_ALL";
    public static final String EXTRA_PROVIDER_COMPONENT =
            "android.support.wearable.complications.EXTRA_PROVIDER_COMPONENT";
    public static final String EXTRA_PENDING_INTENT =
            "android.support.wearable.complications.EXTRA_PENDING_INTENT";
    private static final String UPDATE_REQUEST_RECEIVER_PACKAGE = "com.google.android.wearable.app";

    private final Context mContext;
    private final ComponentName mProviderComponent;

    public ProviderUpdateRequester(Context context, ComponentName providerComponent) {
        mContext = context;
        mProviderComponent = providerComponent;
    }

    /** Sends the update-all request for this provider; the host answers by calling it again. */
    public void requestUpdateAll() {
        Intent intent = new Intent(ACTION_REQUEST_UPDATE_ALL);
        intent.setPackage(UPDATE_REQUEST_RECEIVER_PACKAGE);
        intent.putExtra(EXTRA_PROVIDER_COMPONENT, mProviderComponent);
        // The pending intent lets the host check which app sent the request.
        intent.putExtra(EXTRA_PENDING_INTENT,
                PendingIntent.getActivity(mContext, 0, new Intent(""), PendingIntent.FLAG_IMMUTABLE));
        mContext.sendBroadcast(intent);
    }
}
