/*
 * A Runnable with two jobs picked by mode. Mode 0 selects all text in a repeat item's edit field.
 * Any other mode fetches a country code over the network and caches it. The target is the view
 * holder in mode 0 and a Context otherwise.
 */
package app.repeat.holder;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.legal.consent.CountryCodeProvider;
import app.log2.AppLogger;

public final class CountryPolicyRunnable implements Runnable {
    public final int mode;
    public final Object target;

    public CountryPolicyRunnable(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.mode;
        Object obj = this.target;
        switch (i) {
            case 0:
                ((RepeatItemViewHolder) obj).getBinding().editText.selectAll();
                return;
            default:
                Context context = (Context) obj;
                try {
                    String fetchFromNetwork = CountryCodeProvider.fetchCountryCode("https://country.example/v2/license/rule/getMyCountryZone?mcc=true");
                    // The shared static code is assigned before the emptiness check, so an empty
                    // fetch result also replaces any earlier value.
                    CountryCodeProvider.countryCode = fetchFromNetwork;
                    if (!TextUtils.isEmpty(fetchFromNetwork)) {
                        AppLogger.logInfo("SamsungAccountCountryPolicy", "get mcc from network : " + CountryCodeProvider.countryCode);
                        // Only a non-empty code stamps the save time in private preferences and is
                        // persisted, so the stored timestamp goes with a stored code.
                        SharedPreferences.Editor edit = context.getSharedPreferences("SamsungAccountCountryPolicy", Context.MODE_PRIVATE).edit();
                        edit.putLong("mcc_cache_save_time", System.currentTimeMillis());
                        edit.apply();
                        CountryCodeProvider.saveCountryCode(context, CountryCodeProvider.countryCode);
                        return;
                    }
                    return;
                } catch (Exception e) {
                    AppLogger.logError("SamsungAccountCountryPolicy", e.toString());
                    return;
                }
        }
    }
}
