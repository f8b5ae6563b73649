/*
 * Models one action of a marketing message, which can open an app, a URL or an intent, or be
 * ignored. parseActions builds a list of actions from the JSON "action" array. While it does so,
 * it resolves each action's referrer keys through appendReferrers into a single referrer string.
 * toBundle and fromBundle carry an action across Bundles using the same key names, so a renamed
 * key on one side silently drops that field on the other. hasValidActions checks a parsed list
 * before use, and getTarget picks the string an action points at.
 */
package com.samsung.android.sdk.smp.marketing;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.samsung.android.sdk.smp.common.util.SmpLog;
import androidx.glance.semantics.SmpClientsUploader;

import app.push2.SmpReferrerStore;
import app.storage.MarketingDatabase;

import com.samsung.android.sdk.smp.common.exception.InternalException;

import java.util.ArrayList;
import java.util.Iterator;

import strings.StringUtils;
import app.parcel4.TextJoiner;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class MarketingAction {
    public String action;
    /**
     * String keys from the referrer "data" entries typed "appFilter"; they stay null when the
     * action JSON has no referrer object.
     */
    public ArrayList appFilters;
    public ArrayList appReferrers;
    public ArrayList basicReferrers;
    public String cls;
    /**
     * An intent action only passes hasValidActions when this is 1; parseActions defaults it to 0.
     */
    public int comp;
    public String data;
    public Bundle extra;
    public String pkg;
    public String redirectUrl;
    /**
     * Joined key/value pairs produced by appendReferrers, in the order basic referrers, app
     * referrers, app filters.
     */
    public String referrerStr;
    /**
     * Read by appendReferrers, so it must be set before that method runs; true makes any
     * unresolved referrer key fail the whole parse.
     */
    public boolean requireValidation;
    public String type;
    public String url;

    /**
     * Returns false on an empty list, and otherwise returns true only if every item meets its type
     * rule. An "app" item needs a package and a "url" item needs a URL. An "intent" item needs a
     * package and comp 1. Example: mode "1" with a single "ignore" item gives false, while mode
     * "2" with the same item gives true.
     */
    public static boolean hasValidActions(String mode, ArrayList<MarketingAction> arrayList) {
        if (arrayList.size() <= 0) {
            return false;
        }
        Iterator<MarketingAction> it = arrayList.iterator();
        while (it.hasNext()) {
            MarketingAction item = it.next();
            if ("app".equals(item.type)) {
                if (TextUtils.isEmpty(item.pkg)) {
                    return false;
                }
            } else if ("url".equals(item.type)) {
                if (TextUtils.isEmpty(item.url)) {
                    return false;
                }
            } else if ("intent".equals(item.type)) {
                if (TextUtils.isEmpty(item.pkg) || item.comp != 1) {
                    return false;
                }
            } else if (!"2".equals(mode) || !"ignore".equals(item.type)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Missing keys leave the String fields null, comp 0 and requireValidation false.
     */
    public static MarketingAction fromBundle(Bundle bundle) {
        MarketingAction marketingAction = new MarketingAction();
        marketingAction.type = bundle.getString("type");
        marketingAction.url = bundle.getString("url");
        marketingAction.redirectUrl = bundle.getString("redirectionUrl");
        marketingAction.pkg = bundle.getString("pkg");
        marketingAction.action = bundle.getString("action");
        marketingAction.comp = bundle.getInt("comp", 0);
        marketingAction.data = bundle.getString("data");
        marketingAction.cls = bundle.getString("cls");
        marketingAction.extra = bundle.getBundle("extra");
        marketingAction.appFilters = bundle.getStringArrayList("appFilter");
        marketingAction.basicReferrers = bundle.getStringArrayList("basicReferrer");
        marketingAction.appReferrers = bundle.getStringArrayList("appReferrer");
        marketingAction.referrerStr = bundle.getString("referrerStr");
        marketingAction.requireValidation = bundle.getBoolean("requireValidation");
        return marketingAction;
    }

    /**
     * "type" is read with getString, so a missing type throws JSONException. The other fields use
     * optString and become "" rather than null when absent, which hasValidActions treats as empty.
     * A referrer key that cannot be resolved while validation is required throws
     * InvalidReferrerException and abandons the whole list.
     */
    public static ArrayList<MarketingAction> parseActions(Context context, String mid, JSONObject json) throws InternalException.InvalidReferrerException, JSONException {
        ArrayList<MarketingAction> actionList = new ArrayList<>();
        JSONArray actions = json.getJSONArray("action");
        for (int i = 0; i < actions.length(); i++) {
            JSONObject actionJson = actions.getJSONObject(i);
            MarketingAction marketingAction = new MarketingAction();
            marketingAction.type = actionJson.getString("type");
            marketingAction.pkg = actionJson.optString("pkg");
            marketingAction.url = actionJson.optString("url");
            marketingAction.redirectUrl = actionJson.optString("redirectionUrl");
            JSONObject referrerJson = actionJson.optJSONObject("referrer");
            if (referrerJson != null) {
                JSONArray referrerData = referrerJson.getJSONArray("data");
                // A referrer object with an empty "data" array is treated as malformed rather than
                // as having no referrers.
                if (referrerData.length() == 0) {
                    SmpLog.error("k", mid, "fail to parse resource. no referrer data");
                    throw new JSONException("Invalid JSONArray. no referrer data");
                }
                // Validation defaults to true only when a referrer object exists; without one the
                // field keeps false.
                marketingAction.requireValidation = referrerJson.optBoolean("requireValidation", true);
                marketingAction.appReferrers = new ArrayList();
                marketingAction.basicReferrers = new ArrayList();
                marketingAction.appFilters = new ArrayList();
                for (int j = 0; j < referrerData.length(); j++) {
                    JSONObject referrerItem = referrerData.getJSONObject(j);
                    String referrerType = referrerItem.getString("type");
                    String referrerKey = referrerItem.getString("key");
                    if ("appFilter".equals(referrerType)) {
                        marketingAction.appFilters.add(referrerKey);
                    } else if ("basicReferrer".equals(referrerType)) {
                        marketingAction.basicReferrers.add(referrerKey);
                    } else if ("appReferrer".equals(referrerType)) {
                        marketingAction.appReferrers.add(referrerKey);
                    } else {
                        // Unknown referrer types are logged and dropped without failing the parse.
                        SmpLog.warn("k", "parse. not supported referrer type : " + referrerType);
                    }
                }
                // Referrer parts are URL-encoded unless the action opens a URL.
                boolean encode = !"url".equals(marketingAction.type);
                String basicReferrerStr = marketingAction.appendReferrers(context, "", marketingAction.basicReferrers, "basicReferrer", mid, encode);
                // Each call starts from the previous result, so the sections join into one string.
                // For a url action with basic key "mid" resolving to m1 and app referrer "x"
                // resolving to y, the pieces form mid=m1|x=y. With encoding, "=" and "|" become
                // %3D and %7C instead.
                marketingAction.referrerStr = marketingAction.appendReferrers(context, marketingAction.appendReferrers(context, basicReferrerStr, marketingAction.appReferrers, "appReferrer", mid, encode), marketingAction.appFilters, "appFilter", mid, encode);
                SmpLog.info("k", mid, "referrer: " + marketingAction.referrerStr);
            }
            // These optString calls give "" for absent keys; getTarget's emptiness check on data
            // relies on that to fall back to pkg.
            marketingAction.action = actionJson.optString("action");
            marketingAction.comp = actionJson.optInt("comp", 0);
            marketingAction.data = actionJson.optString("data");
            marketingAction.cls = actionJson.optString("cls");
            JSONArray extras = actionJson.optJSONArray("extra");
            Bundle bundle = null;
            // With no extras, or an empty array, extra stays null rather than holding an empty
            // Bundle.
            if (extras != null && extras.length() > 0) {
                bundle = new Bundle();
                int j = 0;
                // Each extra is an array of [type code, key, value].
                while (j < extras.length()) {
                    JSONArray extraItem = extras.getJSONArray(j);
                    String extraKey = extraItem.getString(1);
                    // Code 1 is boolean, 2 int, 3 int array, 4 Integer list, 5 long, 6 String, 7
                    // String array, 8 String list, 9 double, 10 float and 11 short. Entries with
                    // any other code are skipped silently.
                    if (1 == extraItem.getInt(0)) {
                        bundle.putBoolean(extraKey, extraItem.getBoolean(2));
                    } else if (2 == extraItem.getInt(0)) {
                        bundle.putInt(extraKey, extraItem.getInt(2));
                    } else if (3 == extraItem.getInt(0)) {
                        JSONArray values = extraItem.getJSONArray(2);
                        // An empty array for any array-typed extra fails the whole parse.
                        if (values == null || values.length() == 0) {
                            throw new JSONException("Invalid JSONArray");
                        }
                        int[] intValues = new int[values.length()];
                        int k = 0;
                        while (k < values.length()) {
                            intValues[k] = values.getInt(k);
                            k++;
                        }
                        bundle.putIntArray(extraKey, intValues);
                    } else if (4 == extraItem.getInt(0)) {
                        JSONArray values = extraItem.getJSONArray(2);
                        if (values == null || values.length() == 0) {
                            throw new JSONException("Invalid JSONArray");
                        }
                        ArrayList<Integer> integerList = new ArrayList<>();
                        for (int k = 0; k < values.length(); k++) {
                            integerList.add(Integer.valueOf(values.getInt(k)));
                        }
                        bundle.putIntegerArrayList(extraKey, integerList);
                    } else if (5 == extraItem.getInt(0)) {
                        bundle.putLong(extraKey, extraItem.getLong(2));
                    } else if (6 == extraItem.getInt(0)) {
                        bundle.putString(extraKey, extraItem.getString(2));
                    } else if (7 == extraItem.getInt(0)) {
                        JSONArray values = extraItem.getJSONArray(2);
                        if (values == null || values.length() == 0) {
                            throw new JSONException("Invalid JSONArray");
                        }
                        String[] stringValues = new String[values.length()];
                        for (int k = 0; k < values.length(); k++) {
                            stringValues[k] = values.getString(k);
                        }
                        bundle.putStringArray(extraKey, stringValues);
                    } else if (8 == extraItem.getInt(0)) {
                        JSONArray values = extraItem.getJSONArray(2);
                        if (values == null || values.length() == 0) {
                            throw new JSONException("Invalid JSONArray");
                        }
                        ArrayList<String> stringList = new ArrayList<>();
                        for (int k = 0; k < values.length(); k++) {
                            stringList.add(values.getString(k));
                        }
                        bundle.putStringArrayList(extraKey, stringList);
                    } else if (9 == extraItem.getInt(0)) {
                        bundle.putDouble(extraKey, extraItem.getDouble(2));
                    } else if (10 == extraItem.getInt(0)) {
                        // The value is parsed as a double and narrowed, so precision beyond float
                        // is lost.
                        bundle.putFloat(extraKey, (float) extraItem.getDouble(2));
                    } else if (11 == extraItem.getInt(0)) {
                        // The cast keeps only the low 16 bits; for example, 70000 is stored as
                        // 4464 (70000 minus 65536).
                        bundle.putShort(extraKey, (short) extraItem.getInt(2));
                    }
                    j++;
                }
            }
            marketingAction.extra = bundle;
            actionList.add(marketingAction);
        }
        return actionList;
    }

    /**
     * For each key, this resolves a value according to referrerType and appends key, separator and
     * value to referrer. A delimiter is added first whenever referrer is already non-empty. An
     * empty or failed value throws when the instance's requireValidation is true and is otherwise
     * skipped. A null list returns the input unchanged.
     */
    public final String appendReferrers(Context context, String referrer, ArrayList list, String referrerType, String mid, boolean encode) throws InternalException.InvalidReferrerException {
        if (list == null) {
            return referrer;
        }
        // Uri.encode turns "=" into %3D and "|" into %7C, so encoded pairs can sit inside another
        // URI.
        String separator = encode ? Uri.encode("=") : "=";
        String delimiter = encode ? Uri.encode("|") : "|";
        for (String key : (ArrayList<String>) list) {
            String value;
            switch (referrerType) {
                case "appReferrer":
                    try {
                        value = SmpReferrerStore.getAppReferrer(context, key);
                    } catch (Exception e) {
                        SmpLog.error("k", mid, "get app referrer error. " + e.toString());
                        value = null;
                    }
                    break;
                case "appFilter":
                    try {
                        MarketingDatabase database = SmpClientsUploader.openDatabase(context, "getAppFilterData");
                        try {
                            // Locking the database object serializes queries from threads that
                            // share this instance.
                            synchronized (database) {
                                value = database.queryString("appfilter", "value", "key=?", key, "value", "get app filter error.");
                            }
                        } finally {
                            // The handle is closed whether or not the query succeeds.
                            database.close();
                        }
                    } catch (Exception e) {
                        SmpLog.error("k", mid, "get app filter error. " + e.toString());
                        value = null;
                    }
                    break;
                case "basicReferrer":
                    // Only "mid" and "appVersion" are supported basic keys; "mid" resolves to the
                    // message id passed in.
                    if ("mid".equals(key)) {
                        value = mid;
                    } else if ("appVersion".equals(key)) {
                        // A missing package, or a null versionName, leaves the value empty, which
                        // the check below treats as unresolved.
                        value = "";
                        try {
                            value = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
                        } catch (PackageManager.NameNotFoundException e) {
                            // The version stays empty when the package cannot be found.
                        }
                    } else {
                        SmpLog.warn("k", mid, "not supported referrer type:" + key);
                        value = null;
                    }
                    break;
                default:
                    // Unrecognized referrer types resolve to null and so throw or skip like a
                    // failed lookup.
                    value = null;
                    break;
            }
            if (TextUtils.isEmpty(value)) {
                if (requireValidation) {
                    SmpLog.error("k", mid, "fail to parse resource. invalid referrer");
                    throw new InternalException.InvalidReferrerException();
                }
                continue;
            }
            // The delimiter also joins this call's first pair to text carried over from an earlier
            // call.
            if (!TextUtils.isEmpty(referrer)) {
                referrer = StringUtils.concat(referrer, delimiter);
            }
            referrer = TextJoiner.concatenate(referrer, key, separator, value);
        }
        return referrer;
    }

    /**
     * For an intent, data is preferred and pkg is the fallback when data is null or "". Types
     * other than intent, app and url, including "ignore", give null.
     */
    public final String getTarget() {
        String str = this.type;
        if (str == null) {
            return null;
        }
        switch (str) {
            case "intent":
                return !TextUtils.isEmpty(this.data) ? this.data : this.pkg;
            case "app":
                return this.pkg;
            case "url":
                return this.url;
            default:
                return null;
        }
    }

    /**
     * Writes every field under the same keys fromBundle reads, including "redirectionUrl" for
     * redirectUrl. Referrer lists that were never parsed are written as null.
     */
    public final Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("type", this.type);
        bundle.putString("url", this.url);
        bundle.putString("redirectionUrl", this.redirectUrl);
        bundle.putString("pkg", this.pkg);
        bundle.putString("action", this.action);
        bundle.putInt("comp", this.comp);
        bundle.putString("data", this.data);
        bundle.putString("cls", this.cls);
        bundle.putBundle("extra", this.extra);
        bundle.putBoolean("requireValidation", this.requireValidation);
        bundle.putString("referrerStr", this.referrerStr);
        bundle.putStringArrayList("appFilter", this.appFilters);
        bundle.putStringArrayList("basicReferrer", this.basicReferrers);
        bundle.putStringArrayList("appReferrer", this.appReferrers);
        return bundle;
    }
}
