/*
 * Receives account service replies over Binder and turns the access token reply into results for
 * SamsungAccountHelper. SAServiceConnection creates one per connection and registers it with the
 * service, and onTransact then decodes each incoming call. Among its own codes only 1 changes
 * state. It updates the stored account info and the helper's static token and user id, removes the
 * answered request id, hands the result to the waiting callbacks, and lets the helper send its
 * next queued request.
 */
package app.cloudsync;

import ipc.ParcelUtils;

import app.alarm.AccountUtils;
import app.log2.AppLogger;

import moneta.parcel.ErrorLogger;

import android.content.Context;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;

public final class SACallbackStub extends Binder implements IInterface {

    public final SamsungAccountHelper helper;

    public SACallbackStub(SamsungAccountHelper samsungAccountHelper) {
        super();
        this.helper = samsungAccountHelper;
        // Attaching the descriptor lets queryLocalInterface return this object to in-process
        // callers.
        attachInterface(this, "com.msc.sa.aidl.ISACallback");
    }

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this;
    }

    @Override // android.os.Binder
    public final boolean onTransact(int code, Parcel parcel, Parcel parcel2, int flags) throws RemoteException {
        String countryCode;
        String userId;
        String accessToken;
        // enforceInterface checks that the caller wrote this descriptor first and throws a
        // SecurityException if not. The descriptor query code handled below lies outside this
        // range and skips the check.
        if (code >= 1 && code <= 16777215) {
            parcel.enforceInterface("com.msc.sa.aidl.ISACallback");
        }
        if (code == 1598968902) {
            parcel2.writeString("com.msc.sa.aidl.ISACallback");
            return true;
        }
        switch (code) {
            case 1:
                // Arguments must be read in the order the caller wrote them: request id, success
                // flag as an int, then a nullable bundle.
                int requestId = parcel.readInt();
                boolean isSuccess = parcel.readInt() != 0;
                Bundle bundle = (Bundle) ParcelUtils.readNullableBundle(parcel);
                Context context = this.helper.context;
                AppLogger.Logger2.logInfo("SamsungAccountHelper", "onReceiveAccessToken requestID : " + requestId + ", isSuccess : " + isSuccess);
                if (isSuccess) {
                    AppLogger.Logger2.logInfo("SamsungAccountHelper", "isSuccess");
                    // An access token result of -1 is recorded only when the token is non-empty;
                    // the other values are read either way.
                    if (!TextUtils.isEmpty(bundle.getString("access_token"))) {
                        AppLogger.Logger2.logInfo("SamsungAccountHelper", "access_token is not null");
                        AccountUtils.setAccessTokenResult(-1, context);
                    }
                    accessToken = bundle.getString("access_token");
                    String loginId = bundle.getString("login_id");
                    String bundleUserId = bundle.getString("user_id");
                    String apiServerUrl = bundle.getString("api_server_url");
                    String bundleCountryCode = bundle.getString("cc");
                    boolean isChildAccount = bundle.getBoolean("is_child_account");
                    ErrorLogger.log("isSuccess - ", bundleCountryCode, "SamsungAccountHelper");
                    // The account info is stored on the helper's context before any callback below
                    // runs.
                    AccountUtils.updateAccountInfo(this.helper.context, loginId, bundleUserId, apiServerUrl, bundleCountryCode, isChildAccount);
                    countryCode = bundleCountryCode;
                    userId = bundleUserId;
                } else {
                    AppLogger.Logger2.logInfo("SamsungAccountHelper", "failed, error_code " + bundle.getString("error_code"));
                    if ("SAC_0102".equals(bundle.getString("error_code"))) {
                        AppLogger.Logger2.logInfo("SamsungAccountHelper", "tnc_acceptance_required " + bundle.getBoolean("tnc_acceptance_required"));
                    }
                    AppLogger.Logger2.logInfo("SamsungAccountHelper", "error_message " + bundle.getString("error_message"));
                    // Error code SAC_0301 is only logged; every other failure records an access
                    // token result of 1.
                    if ("SAC_0301".equals(bundle.getString("error_code"))) {
                        AppLogger.Logger2.logInfo("SamsungAccountHelper", "onReceiveAccessToken sac0301");
                    } else {
                        AccountUtils.setAccessTokenResult(1, context);
                    }
                    // On failure, the callbacks and the static fields all receive nulls.
                    countryCode = null;
                    userId = null;
                    accessToken = null;
                }
                // The answered id leaves the pending list before processQueue runs; otherwise
                // processQueue would find it at the head and send the same request again.
                this.helper.pendingRequests.remove(Integer.valueOf(requestId));
                // These statics back the fast paths of getAccessToken and getUserId. A failure
                // clears them, so the next call asks the service again.
                SamsungAccountHelper.accessToken = accessToken;
                SamsungAccountHelper.userId = userId;
                ArrayList arrayList = new ArrayList();
                Iterator it = this.helper.callbacks.iterator();
                while (it.hasNext()) {
                    SignInCallback signInCallback = (SignInCallback) it.next();
                    // every queued callback waits for the access token request (id 10)
                    if (10 == requestId) {
                        arrayList.add(signInCallback);
                        it.remove();
                    }
                }
                // Callbacks are moved out of the shared list before any is invoked. A callback
                // that queues a new request therefore adds to the list without disturbing this
                // pass.
                Iterator it2 = arrayList.iterator();
                while (it2.hasNext()) {
                    ((SignInCallback) it2.next()).onResult(isSuccess, countryCode, userId, accessToken);
                }
                // Sends the next queued request, or disconnects from the service once none
                // remains.
                this.helper.processQueue();
                parcel2.writeNoException();
                return true;
            case 2:
                // Codes 2 to 8 consume their arguments and reply with no exception, but change no
                // state.
                int readInt2 = parcel.readInt();
                boolean z3 = parcel.readInt() != 0;
                Bundle bundle2 = (Bundle) ParcelUtils.readNullableBundle(parcel);
                parcel2.writeNoException();
                return true;
            case 3:
                int readInt3 = parcel.readInt();
                boolean z4 = parcel.readInt() != 0;
                Bundle bundle3 = (Bundle) ParcelUtils.readNullableBundle(parcel);
                parcel2.writeNoException();
                return true;
            case 4:
                int readInt4 = parcel.readInt();
                boolean z5 = parcel.readInt() != 0;
                Bundle bundle4 = (Bundle) ParcelUtils.readNullableBundle(parcel);
                parcel2.writeNoException();
                return true;
            case 5:
                int readInt5 = parcel.readInt();
                boolean z6 = parcel.readInt() != 0;
                Bundle bundle5 = (Bundle) ParcelUtils.readNullableBundle(parcel);
                parcel2.writeNoException();
                return true;
            case 6:
                int readInt6 = parcel.readInt();
                boolean z7 = parcel.readInt() != 0;
                Bundle bundle6 = (Bundle) ParcelUtils.readNullableBundle(parcel);
                parcel2.writeNoException();
                return true;
            case 7:
                int readInt7 = parcel.readInt();
                boolean z8 = parcel.readInt() != 0;
                Bundle bundle7 = (Bundle) ParcelUtils.readNullableBundle(parcel);
                parcel2.writeNoException();
                return true;
            case 8:
                int readInt8 = parcel.readInt();
                boolean z9 = parcel.readInt() != 0;
                Bundle bundle8 = (Bundle) ParcelUtils.readNullableBundle(parcel);
                parcel2.writeNoException();
                return true;
            // Unknown codes go to Binder's default handling.
            default:
                return super.onTransact(code, parcel, parcel2, flags);
        }
    }
}
