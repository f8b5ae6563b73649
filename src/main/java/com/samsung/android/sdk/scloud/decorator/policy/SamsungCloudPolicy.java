/*
 * Fetches the app's policy document for a country, keeping a copy as JSON in the app cache
 * directory and the country and expiry time in preferences. getPolicyInfo is the entry point: it
 * serves the cached file while the stored country matches and the expiry is still ahead, and
 * otherwise calls the server. A server reply with a positive poll period rewrites the file and
 * both preference values. getPolicyInfo is synchronized, so two calls on one instance never run
 * these steps at the same time.
 */
package com.samsung.android.sdk.scloud.decorator.policy;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.google.gson.Gson;
import com.samsung.android.sdk.scloud.api.ApiContext;
import com.samsung.android.sdk.scloud.client.ApiClient;
import com.samsung.android.sdk.scloud.context.ServiceContext;
import com.samsung.android.sdk.scloud.decorator.AbstractDecorator;
import com.samsung.android.sdk.scloud.decorator.policy.api.PolicyApiControlImpl;
import com.samsung.android.sdk.scloud.exception.SamsungCloudException;
import com.samsung.android.sdk.scloud.listeners.Listeners;
import com.samsung.android.sdk.scloud.listeners.ResponseListener;
import com.samsung.android.sdk.scloud.service.LOG;
import com.samsung.android.sdk.scloud.util.DeviceUtil;
import com.samsung.android.sdk.scloud.util.PreferenceUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * This class provides APIs to connect to samsung cloud server with service name as "policy".
 */

public class SamsungCloudPolicy extends AbstractDecorator {
    private static final String TAG = SamsungCloudPolicy.class.getSimpleName();
    private static final String SERVICE_NAME = "policy";

    /**
     * Three characters long, so it passes the country check in getPolicyInfo.
     */
    public static final String GLOBAL = "ZZZ";
    private static final String POLICY_CACHE_FILE = "samsungcloud_policy.json";

    public SamsungCloudPolicy(Context context, String appId, String subLicenseId, String token, ApiClient apiClient)
            throws SamsungCloudException {
        super(context, appId, subLicenseId, token, apiClient);
        LOG.i(TAG, "version : 1.2.06");

        scontext.addServiceContext(SERVICE_NAME, new ServiceContext(60 * 1000));

        apiControl = new PolicyApiControlImpl();
        apiControl.setServiceName(SERVICE_NAME);
    }

    public interface Time {
        int SECOND_IN_MILLIS = 1000;
        int MINUTE_IN_MILLIS = SECOND_IN_MILLIS * 60;
        int HOUR_IN_MILLIS = MINUTE_IN_MILLIS * 60;
        /**
         * HOUR_IN_MILLIS * 24 is computed in int, giving 86,400,000, which fits, and is then
         * widened to long.
         */
        long DAY_IN_MILLIS = HOUR_IN_MILLIS * 24;
    }

    private PolicyInfo getPolicyFromCacheFile() throws SamsungCloudException {
        LOG.i(TAG, "getPolicyFromCacheFile");

        File file = new File(scontext.getContext().getCacheDir(), POLICY_CACHE_FILE);

        // A missing file returns null, which getPolicyInfo treats as a cache miss and answers from
        // the server.
        if (!file.exists()) {
            LOG.e(TAG,"no exist cache file.");
            return null;
        }

        try (FileInputStream fileInputStream = new FileInputStream(file)
             ;InputStreamReader inputStreamReader = new InputStreamReader(fileInputStream)) {
            return new Gson().fromJson(inputStreamReader, PolicyInfo.class);

        } catch (IOException e) {
            e.printStackTrace();
            // Read failures become a SamsungCloudException with code 999000012, the same code the
            // save path uses.
            throw new SamsungCloudException(e.getMessage(), 999000012L);
        }
    }

    private PolicyInfo getPolicyFromServer(final String country) throws SamsungCloudException {
        LOG.i(TAG, "getPolicyFromServer");

        final PolicyInfo[] policyObject = new PolicyInfo[1];

        ApiContext apiContext = new ApiContext();
        apiContext.scontext = scontext;
        apiContext.name = "GET_SERVICE";
        // Stays "NONE" when there is no package manager or the package is not found.
        String versionName = "NONE";
        try {
            if(apiContext.scontext.getContext().getPackageManager() != null)
                versionName = scontext.getContext().getPackageManager().getPackageInfo(scontext.getContext().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // do nothing
        }

        apiContext.apiParams = new ContentValues();
        apiContext.apiParams.put("country", country);
        apiContext.apiParams.put("APP_VERSION", versionName);
        apiContext.apiParams.put("MODEL", Build.MODEL);
        apiContext.apiParams.put("SALES_CODE", DeviceUtil.getCsc(scontext.getContext()));

        Listeners listeners = new Listeners();
        listeners.responseListener = new ResponseListener<PolicyInfo>() {
            @Override
            public void onResponse(PolicyInfo response) throws SamsungCloudException {
                policyObject[0] = response;

                // For example, a pollPeriod of 24 stores the reply and sets the expiry 24 hours
                // ahead, while 0 returns it without touching the file or preferences.
                if(response.appPolicy.pollPeriod > 0)
                    savePolicyInCacheFile(response, country);
            }

            @Override
            public void onError(long errorCode, ContentValues errorData) {
            }
        };

        // The result is taken from the array right after read returns, so the listener must have
        // run by then.
        apiControl.read(apiContext, listeners);

        return policyObject[0];
    }

    private void savePolicyInCacheFile(PolicyInfo policyInfo, String country) throws SamsungCloudException {
        LOG.i(TAG, "savePolicyInCacheFile");

        File file = new File(scontext.getContext().getCacheDir(), POLICY_CACHE_FILE);

        // Any existing file is removed before the new JSON is written.
        if (file.exists())
            file.delete();

        try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {

            fileOutputStream.write(new Gson().toJson(policyInfo, PolicyInfo.class).getBytes());

            // The expiry is saved only after the file write succeeds. With pollPeriod 24 it is now
            // + 24 × 3,600,000 = now + 86,400,000 ms, and the cast to long before multiplying
            // keeps large periods from overflowing int.
            PreferenceUtil.savePolicyExpiryDate(scontext.getContext(),System.currentTimeMillis() + ((long)policyInfo.appPolicy.pollPeriod * Time.HOUR_IN_MILLIS));
            PreferenceUtil.savePolicyCountry(scontext.getContext(), country);
        } catch (IOException e) {
            e.printStackTrace();
            throw new SamsungCloudException(e.getMessage(), 999000012L);
        }
    }

    synchronized public PolicyInfo getPolicyInfo(String country) throws SamsungCloudException {
        LOG.i(TAG, "getPolicyInfo");

        // Only length is checked, so "ZZZ" passes and three spaces fail; case is not normalized,
        // so "kor" and "KOR" count as different countries in the cache comparison below.
        if(country == null || country.length() != 3 || country.equals("   "))
            throw new SamsungCloudException("country is invalid", 999000021L);

        // The cached file is reused only for the exact country string that was stored with it.
        if (PreferenceUtil.getPolicyCountry(scontext.getContext()).equals(country)) {

            // An expiry earlier than now means the poll period has passed; the stored expiry is
            // cleared before the refetch, and a reply with a positive poll period writes a new
            // one.
            if (PreferenceUtil.getPolicyExpiryDate(scontext.getContext()) < System.currentTimeMillis()) {
                LOG.i(TAG, "Policy is expired.");

                PreferenceUtil.clearPolicyExpiryDate(scontext.getContext());
                return getPolicyFromServer(country);
            }

            PolicyInfo policyInfo = getPolicyFromCacheFile();
            return policyInfo != null ? policyInfo : getPolicyFromServer(country);
        } else {
            LOG.i(TAG,"Inputted country is not same with stored country");

            // Switching country drops both stored values before fetching, so the old file is not
            // served for the new country; the file itself remains until the next save replaces it.
            PreferenceUtil.clearPolicyExpiryDate(scontext.getContext());
            PreferenceUtil.clearPolicyCountry(scontext.getContext());
            return getPolicyFromServer(country);
        }
    }
}
