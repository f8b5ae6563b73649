/*
 * Performs one version check in the background and reports the result on the main thread.
 * doInBackground first gets a country code through the account access-token flow, waiting up to
 * ten seconds. It then builds a query URL from package, device, carrier, region and build details,
 * fetches it, and parses a version string into a holder. The resulting integer, 0 when nothing
 * could be read or parsed, reaches onPostExecute. That method calls the weakly held listener's
 * onVersionInfoReceived or onVersionInfoFailed. Because the context and the listener are both weak
 * references, either may be gone by the time it is used.
 */
package updatecheck;

import app.parking.location.NetworkUtils;

import app.log2.Logger2;
import app.log2.PackageUtils;

import app.cloudsync.SamsungAccountHelper;

import app.reminder.about.VersionInfoCallback;

import app.util2.UpdateUtils;

import app.user.RegionInfo;
import app.user.SharedInstanceHolder;

import app.keyguard.ReminderPackageChecker;

import app.system.props.SystemPropertyReader;

import valueholder.DeviceInfoHolder;

import app.lunar.LunarSupport;

import app.device.DeviceInfo;

import stub.UpdateConfig;
import stub.ResponseParser;
import app.log2.VersionCodeExtractor;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class UpdateCheckTask extends AsyncTask {
    /**
     * Weak, so a queued or running task does not keep the context alive; doInBackground
     * dereferences it several times.
     */
    public final WeakReference contextRef;
    /**
     * Stays null unless set by the manager or by the two-argument constructor; while it is null,
     * onPostExecute reports nothing.
     */
    public WeakReference listener;

    public UpdateCheckTask(Context context) {
        this.listener = null;
        this.contextRef = new WeakReference(context);
    }

    @Override // android.os.AsyncTask
    public final Object doInBackground(Object[] objArr) {
        Reference reference = this.contextRef;
        Context context = (Context) reference.get();
        boolean canRequestToken = NetworkUtils.canRequestAccessToken((Context) reference.get());
        String countryCode;
        // When a token may not be requested, the cc parameter is sent as NONE.
        if (!canRequestToken) {
            countryCode = "NONE";
        } else {
            CompletableFuture future = new CompletableFuture();
            AccessTokenFuture accessTokenFuture = new AccessTokenFuture(future);
            // AccessTokenFuture completes the future from the sign-in callback and turns any
            // unsuccessful result into FAIL.
            SamsungAccountHelper.getInstance((Context) reference.get()).requestAccessToken(accessTokenFuture);
            try {
                // Blocks this background thread for at most 10 seconds; a timeout, interruption or
                // execution failure also yields FAIL.
                countryCode = (String) future.get(10L, TimeUnit.SECONDS);
            } catch (ExecutionException | InterruptedException | TimeoutException e) {
                e.printStackTrace();
                countryCode = "FAIL";
            }
        }
        String flagFilePath = StoragePaths.flagFilePath;
        int versionCode = 0;
        // Without the store app, no request is made and 0 is returned.
        if (UpdateUtils.isSamsungAppsInstalled(context)) {
            // The response parser stores the version string in this holder's value, which stays
            // unset if the request fails.
            DeviceInfoHolder holder = new DeviceInfoHolder();
            String packageName = context.getPackageName();
            // Sends the app's own version code, or -1 when its package info cannot be found.
            Uri.Builder builder = Uri.parse("https://updates.example/stub/stubUpdateCheck.as").buildUpon()
                    .appendQueryParameter("appId", packageName).appendQueryParameter("callerId", packageName)
                    .appendQueryParameter("versionCode",
                    String.valueOf(((Integer) PackageUtils.findPackageInfo(context, packageName).map(new VersionCodeExtractor()::invoke)
                    .orElse(Integer.valueOf(-1))).intValue()));
            String model = Build.MODEL;
            String mnc = "";
            // The first matching prefix is removed from the model name. The mcc is sent blank when
            // this is not the reminder package and the flag file exists.
            Uri.Builder builder1 = builder.appendQueryParameter("deviceId", model.replaceFirst("SAMSUNG-", ""))
                    .appendQueryParameter("mcc", !ReminderPackageChecker.isReminderPackage(context) && new File(flagFilePath).exists() ? "" : DeviceInfo.getMcc(context));
            String simOperator = ((TelephonyManager) context.getSystemService("phone")).getSimOperator();
            RegionInfo regionInfo = SharedInstanceHolder.instance;
            // The MNC is whatever follows the first three characters of the SIM operator; for
            // example, 310260 gives 260. Without such an operator, a China region yields 00, and
            // otherwise the MNC stays empty. The reminder package reads the region from the lunar
            // settings and other packages from the country ISO.
            if (simOperator != null && simOperator.length() > 3) {
                mnc = simOperator.substring(3);
            } else if (ReminderPackageChecker.isReminderPackage(context) ? "CHINA".equals(LunarSupport.getRegion()) : "CN".equals(regionInfo.getCountryIso())) {
                mnc = "00";
            }
            Uri.Builder builder2 = builder1.appendQueryParameter("mnc", mnc).appendQueryParameter("cc", countryCode);
            String salesCode = regionInfo.getSalesCode();
            // An empty sales code is sent as NONE. systemId is the boot time, found by subtracting
            // uptime from the wall clock. abiType prefers 64 over 32 and falls back to ex.
            Uri.Builder builder3 = builder2.appendQueryParameter("csc", !TextUtils.isEmpty(salesCode) ? salesCode : "NONE")
                    .appendQueryParameter("sdkVer", String.valueOf(Build.VERSION.SDK_INT))
                    .appendQueryParameter("systemId",
                    String.valueOf(System.currentTimeMillis() - SystemClock.elapsedRealtime()))
                    .appendQueryParameter("abiType",
                    Build.SUPPORTED_64_BIT_ABIS.length > 0 ? "64"
                    : Build.SUPPORTED_32_BIT_ABIS.length > 0 ? "32" : "ex");
            UpdateConfig updateConfig = UpdateConfig.getInstance();
            String mcc = DeviceInfo.getMcc(context);
            // Mainland China MCCs use the configured identifier when one is available
            String url = builder3.appendQueryParameter("extuk",
                    ("460".equals(mcc) || "461".equals(mcc)) && !TextUtils.isEmpty(updateConfig.extUk) ? updateConfig.extUk
                    : Settings.Secure.getString(context.getContentResolver(), "android_id"))
                    .appendQueryParameter("pd", new File(flagFilePath).exists() ? "1" : "0")
                    .appendQueryParameter("oneUiVersion", new SystemPropertyReader().getProperty("ro.build.version.oneui")).toString();
            // Declared outside the try, so finally can disconnect even when the status check
            // throws.
            HttpURLConnection connection = null;
            try {
                Logger2.logVerbose("StubUtils", url);
                connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setInstanceFollowRedirects(true);
                // Any status other than 200 becomes an exception that is only logged, which leaves
                // the holder empty.
                if (200 != connection.getResponseCode()) {
                    throw new IOException("status code " + connection.getResponseCode() + " != 200");
                }
                ResponseParser.parseVersionCode(ResponseParser.createParser(connection.getInputStream()), holder);
            } catch (Exception e) {
                Logger2.logWarning("StubUtils", e.toString());
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
            // A missing or non-numeric value leaves versionCode at 0.
            String result = (String) holder.value;
            if (!TextUtils.isEmpty(result)) {
                try {
                    versionCode = Integer.parseInt(result);
                } catch (NumberFormatException e) {
                    Logger2.logError("StubUtils", "parsing Error " + result + e);
                }
            }
        }
        return Integer.valueOf(versionCode);
    }

    @Override // android.os.AsyncTask
    public final void onPostExecute(Object obj) {
        UpdateCheckListener updateCheckListener;
        Integer num = (Integer) obj;
        super.onPostExecute(num);
        WeakReference weakReference = this.listener;
        if (weakReference == null) {
            updateCheckListener = null;
        } else {
            updateCheckListener = (UpdateCheckListener) weakReference.get();
        }
        // A listener that was never set or has been collected means the result is dropped without
        // notice.
        if (updateCheckListener != null) {
            int intValue = num.intValue();
            WeakReference weakReference2 = this.contextRef;
            // Only positive codes count as received; 0 from any failure path, or a negative value,
            // is reported as a failure.
            if (intValue > 0) {
                updateCheckListener.onVersionInfoReceived(num.intValue(), (Context) weakReference2.get());
            } else {
                updateCheckListener.onVersionInfoFailed((Context) weakReference2.get());
            }
        }
    }

    @Override // android.os.AsyncTask
    public final void onPreExecute() {
        super.onPreExecute();
    }

    /**
     * Variant that takes a VersionInfoCallback as the listener; onPostExecute casts the referent
     * to UpdateCheckListener.
     */
    public UpdateCheckTask(Context context, VersionInfoCallback versionInfoCallback) {
        this.listener = null;
        this.contextRef = new WeakReference(context);
        this.listener = new WeakReference(versionInfoCallback);
    }
}
