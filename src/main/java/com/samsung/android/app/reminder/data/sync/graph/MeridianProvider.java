/*
 * A content provider that answers a single call method, MERIDIAN_STATUS, and only for one outside
 * package; it returns a Bundle that describes a status card for this app. call first runs
 * isCallerAllowed, which maps the Binder calling UID to package names and requires the expected
 * package name plus a first signing certificate equal to MERIDIAN_SIGNATURE. Only after that does
 * call look at the extras and hand them to getMeridianCard. getMeridianCard sets the icon and
 * title, then picks the large sign-in card or the small card with a sign-out action, depending on
 * whether AccountUtils returns an account name. query, getType, insert, delete and update all
 * throw, so call is the only way to get data out.
 */
package com.samsung.android.app.reminder.data.sync.graph;

import app.alarm.AccountUtils;
import app.log2.Logger2;

import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.text.TextUtils;

import com.samsung.android.app.reminder.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.Objects;

public class MeridianProvider extends ContentProvider {
    private static final String TAG = "MeridianProvider";
    private static final String MERIDIAN_PACKAGE_NAME = "com.microsoft.skydrive";
    /**
     * The expected signing certificate, given as hex-encoded bytes. isCallerAllowed compares it
     * with the caller's first apk-contents signer through Injection.compareSignature. It is
     * neither private nor final, so code in this package can replace it.
     */
    static Signature MERIDIAN_SIGNATURE =
            new Signature("30820716308204fea00302010202133300000015f089dbf10b587c28000000000015300d06092a864886f70d01010b0500308190310b3009060355040613025553311330110603550408130a57617368696e67746f6e3110300e060355040713075265646d6f6e64311e301c060355040a13154d6963726f736f667420436f72706f726174696f6e313a3038060355040313314d6963726f736f667420436f72706f726174696f6e205468697264205061727479204d61726b6574706c61636520504341301e170d3132303832343230323030375a170d3333313132343230323030375a3081cc310b3009060355040613025553311330110603550408130a57617368696e67746f6e3110300e060355040713075265646d6f6e64311e301c060355040a13154d6963726f736f667420436f72706f726174696f6e312f302d060355040b1326416e64726f6964205369676e696e6720666f72204d6963726f736f667420536b794472697665314530430603550403133c4d6963726f736f667420436f72706f726174696f6e205468697264205061727479204d61726b6574706c6163652028446f204e6f742054727573742930820222300d06092a864886f70d01010105000382020f003082020a0282020100c2a4eaa7934f2b98d89a26c035e29eb9df7f5b9a586b1a412b04c7157c1b09c327e30b8e376b16fd8f721fec86ef8e59783817e250653dbaf89e4b7ca0051c473fd19284b9e7c101be6a0131c69c5d21e9ec46ce668c5e89293821b30760029e9823154c7cf07603ee347861598e5f55704ece84c5c340e13c9b74ccbf57dd601dac64b38801f268f3c1b0e448961150537f29f2b33a94dd3870780aee1f43df0bae0254c2df18fc10c5a2d137913cf5a94955d1c60ba5477d7bb094c6c3bbc9d1ee2221cb31846dfd2224ee0dd7f44c3b0aebf0d2d0d8f6d07339cf1c45f3f4f2073e0980f4ab3768e1bf0a02810a2781a54dc332f67955b959a5f505df7d086dc1eba95da5a1e5f3a345d2da581a354e8de77710f1ca17d1c451e6791c0c544c507b10e761bb1c4f782ae2394f9ecf5c2615a49466c2f91f66791e6a28056172a08873fbadffacdf4737e949b6d60a8a94810a0ccad8c80970a99d6017529e85695a8d3c9650b8904039f418dd31615dd018f8b40b45bd4da9bc726e668afea12ca13330a097a907ba9d69f16dda2677d0742ac4cafc48f25a086cceb5c46edbb0ef778c9c95f4ae9a6791c8cfa37763b8d68a4b3e2e222db265a5e68506429baf91f5abaf3689b805fd790e88d0b504161e6b8bb5a050a118104f27531c9d25fd9ea51dff7f066d2d3671e9aa9eb4123be0609e0a53308ab6158d27b1d3fd0203010001a382012930820125301d0603551d0e04160414d2de9924477dcb84cac7cfb1fa318c8f87d0c7a6301f0603551d23041830168014ae91e4609f98c00bdf1a0b6bf056332747acc7c7305c0603551d1f045530533051a04fa04d864b687474703a2f2f63726c2e6d6963726f736f66742e636f6d2f706b692f63726c2f70726f64756374732f4d6963436f725468695061724d61725043415f323031302d31302d30352e63726c306006082b0601050507010104543052305006082b060105050730028644687474703a2f2f7777772e6d6963726f736f66742e636f6d2f706b692f63657274732f4d6963436f725468695061724d61725043415f323031302d31302d30352e637274300c0603551d130101ff0402300030150603551d25040e300c060a2b0601040182374c0201300d06092a864886f70d01010b050003820201003904246a396127812aaa79c3bb472040424cc707f94d69b635c81e3266b5bca8e1206f6ba490b0db20d712ee1cbb0869a38ac8f894cfe97dd2028735dd19e08926e30d4e7e279432a107d4dcbe611e2f2d2bac6b73c4d8cc4c6019745422718702179b997cd50194c49f805e2bef3be39468a8d3fc8758952ad79e2b7c6a848dd871b76f18177c15a9b286a6fe42b11a5ce10c10244bbb75662b0c7438bd0b985fbdd517b605ac9e4adcdba79d391f3cfe45f3cb09ce86d949c8a7830f3bddc99ec4200ce191c0fa56aef4aa50667e3d9a95126a60445fe0141be2fd3b5b8670b2140b570487897bd9bfe57dcfeb26f8d27f37e6482643dd53c696fa545b39031470759491ed5c3496d97f2be0f2fd026cfe981ff6755730a401bf23ca4801811fa104cba58e5a1858973f58d3475978ac1932bcf905cbea95970ffe23d8974e86b9e19bd7a7ad32ab4a9d2925f5b9ab3edbb94fb48581c52e5a55a6f23d1b97455bee5d70974f9b3256e987ab31b59a2e3fa5ba06815d4afa01430cc96d09622e41e53e3bd9308bb21028600228f9ec499de43c19c52e11eac13cc307b9f47eaff1ee3ae7a409330198178a9e3d8ee2e3d2b1c4d8fd346bb9cf056b4d60a2cb6d7b821fa26012cbd6faf15d0d97109818ff707aeb18377b30c23c79a1d3804104ea9dce4482c04192c1b9ea3de4a9efaf76876cd4f8d6c5399e5ccadec42371");

    private static final String METHOD_SAVE_REFRESH_TOKEN = "SAVE_REFRESH_TOKEN";
    /**
     * The only method name that call answers with a card; any other name, given non-null extras,
     * gets a bundle holding just "result" = "fail".
     */
    private static final String METHOD_MERIDIAN_STATUS = "MERIDIAN_STATUS";

    /**
     * getMeridianCard reads the isDarkMode, version, triggerReason, accountIdentifier and locale
     * keys and only logs their values; none of them change the card that is built.
     */
    private static final String EXTRA_KEY_IS_DARK_MODE = "isDarkMode";
    private static final String EXTRA_KEY_REFRESH_TOKEN = "refreshToken";
    private static final String EXTRA_KEY_VERSION = "version";
    private static final String EXTRA_KEY_TRIGGER_REASON = "triggerReason";
    private static final String EXTRA_KEY_ACCOUNT_IDENTIFIER = "accountIdentifier";
    private static final String EXTRA_KEY_LOCALE = "locale";

    /**
     * Top-level keys of the bundle from getMeridianCard. Exactly one of showSmallCard and
     * showLargeCard is set true, and only the matching info bundle is put in.
     */
    private static final String RESULT_KEY_ICON_URI = "iconUri";
    private static final String RESULT_KEY_TITLE_TEXT = "titleText";
    private static final String RESULT_KEY_SHOW_SMALL_CARD = "showSmallCard";
    private static final String RESULT_KEY_SMALL_CARD_INFO = "smallCardInfo";
    private static final String RESULT_KEY_SHOW_LARGE_CARD = "showLargeCard";
    private static final String RESULT_KEY_LARGE_CARD_INFO = "largeCardInfo";
    private static final String RESULT_KEY_ERROR = "error";

    private static final String SMALL_CARD_INFO_KEY_STATUS_ICON_URI = "statusIconUri";
    private static final String SMALL_CARD_INFO_KEY_STATUS_TEXT = "statusText";
    /**
     * The small card info bundle carries only this actions list; each bundle in the list uses the
     * iconUri, buttonText and intent keys below.
     */
    private static final String SMALL_CARD_INFO_KEY_ACTIONS = "actions";
    private static final String SMALL_CARD_INFO_KEY_ACTION_ICON_URI = "iconUri";
    private static final String SMALL_CARD_INFO_KEY_ACTION_BUTTON_TEXT = "buttonText";
    private static final String SMALL_CARD_INFO_KEY_ACTION_INTENT = "intent";

    /**
     * Keys of the large card info bundle; getLargeCardInfo fills all five.
     */
    private static final String LARGE_CARD_INFO_KEY_HEADER_TEXT = "headerText";
    private static final String LARGE_CARD_INFO_KEY_BODY_TEXT = "bodyText";
    private static final String LARGE_CARD_INFO_KEY_INTENT = "intent";
    private static final String LARGE_CARD_INFO_KEY_BUTTON_TEXT = "buttonText";
    private static final String LARGE_CARD_INFO_KEY_IMAGE_URI = "imageUri";

    public MeridianProvider() {
    }

    @Override
    public boolean onCreate() {
        // Nothing is set up here; the other methods fetch what they need from getContext() at the
        // time they are called.
        return false;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Row access is not offered: this method and getType, insert, delete and update all throw
        // UnsupportedOperationException.
        throw new UnsupportedOperationException("Not Support");
    }

    @Override
    public String getType(Uri uri) {
        throw new UnsupportedOperationException("Not Support");
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("Not Support");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Not Support");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Not Support");
    }

    /**
     * Returns null when the caller fails isCallerAllowed or when extras is null. With extras and
     * MERIDIAN_STATUS it returns the card bundle with "result" = "ok"; any other method returns a
     * fresh bundle with "result" = "fail".
     */
    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        // The caller check runs before any logging or reading of extras, so a rejected caller's
        // arguments are never logged or parsed.
        if (!isCallerAllowed()) {
            return null;
        }
        Logger2.logInfo(TAG, "call()");
        Logger2.logInfo(TAG, "call(): method --> " + method + " args --> " + arg + " extras --> " + (extras != null ? extras.toString() : null));
        Bundle result;
        // Extras are required whatever the method is; a null ends in a null return, not in a
        // "fail" bundle.
        if (extras == null) {
            Logger2.logInfo(TAG, "call() extras null");
            return null;
        } else {
            // This bundle serves only the fail path; the status path returns the card bundle
            // instead.
            result = Injection.newBundle();
            if (METHOD_MERIDIAN_STATUS.equals(method)) {
                Bundle bundle = getMeridianCard(extras);
                // The "result" key goes into the same bundle as the card keys, after the card is
                // fully built.
                bundle.putString("result", "ok");
                return bundle;
            }
        }
        result.putString("result", "fail");
        return result;
    }

    /**
     * Builds the card bundle: the launcher mipmap URI as icon and the app name as title, then the
     * visibility flags and one info bundle chosen by sign-in state. It does no caller check of its
     * own; call runs isCallerAllowed before reaching it. If the locale extra holds something other
     * than a Locale, the cast throws ClassCastException, and call does not catch it.
     */
    public Bundle getMeridianCard(Bundle extras) {
        String version = extras.getString(EXTRA_KEY_VERSION);
        boolean isDarkMode = extras.getBoolean(EXTRA_KEY_IS_DARK_MODE, false);
        String triggerReason = extras.getString(EXTRA_KEY_TRIGGER_REASON);
        String accountIdentifier = extras.getString(EXTRA_KEY_ACCOUNT_IDENTIFIER);
        Locale locale = (Locale) extras.getSerializable(EXTRA_KEY_LOCALE);
        Logger2.logInfo(TAG, "getMeridianCard " + version + " " + isDarkMode + " " + triggerReason + " " + accountIdentifier + " " + locale);

        Bundle bundle = Injection.newBundle();
        Resources res = getContext().getResources();
        Uri iconUri = Injection.buildIconUri(res, R.mipmap.ic_launcher_reminder);
        String titleText = getContext().getString(R.string.app_name);

        bundle.putParcelable(RESULT_KEY_ICON_URI, iconUri);
        bundle.putString(RESULT_KEY_TITLE_TEXT, titleText);

        // Sign-in state is read again on every call. A null or empty account name counts as signed
        // out, because TextUtils.isEmpty is true for both.
        if (TextUtils.isEmpty(AccountUtils.getGraphAccountName(getContext()))) {
            // not signed in: show the large sign-in card
            bundle.putBoolean(RESULT_KEY_SHOW_LARGE_CARD, true);
            bundle.putBoolean(RESULT_KEY_SHOW_SMALL_CARD, false);
            bundle.putBundle(RESULT_KEY_LARGE_CARD_INFO, getLargeCardInfo(res));
        } else {
            // signed in: show the small card with the sign-out action
            bundle.putBoolean(RESULT_KEY_SHOW_LARGE_CARD, false);
            bundle.putBoolean(RESULT_KEY_SHOW_SMALL_CARD, true);
            bundle.putBundle(RESULT_KEY_SMALL_CARD_INFO, getSmallCardInfo(res));
        }

        return bundle;
    }

    /**
     * The small card bundle holds only the action list; the status icon and status text keys are
     * left unset.
     */
    private Bundle getSmallCardInfo(Resources res) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(SMALL_CARD_INFO_KEY_ACTIONS, getSmallCardActionList(res));

        return bundle;
    }

    /**
     * Returns a one-element list: a sign-out action with the account drawable as icon and an
     * intent that opens SettingsActivity with the extra sign_out_from_meridian = true.
     */
    private ArrayList<Bundle> getSmallCardActionList(Resources res) {
        ArrayList<Bundle> list = new ArrayList<>();
        Bundle bundle = new Bundle();
        Uri iconUri = Injection.buildIconUri(res, R.drawable.setting_account);
        String buttonText = getContext().getString(R.string.meridian_sign_out);
        Intent intent = new Intent();
        // The target is named by strings rather than by class, so renaming SettingsActivity or its
        // package breaks this intent without any compile error; the same holds for
        // MainListActivity below.
        intent.setComponent(new ComponentName("com.samsung.android.app.reminder", "com.samsung.android.app.reminder.ui.settings.SettingsActivity"));
        intent.putExtra("sign_out_from_meridian", true);
        // NEW_TASK together with CLEAR_TASK starts the activity as the root of a fresh task and
        // clears whatever task it had; CLEAR_TASK has no effect without NEW_TASK.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        bundle.putParcelable(SMALL_CARD_INFO_KEY_ACTION_ICON_URI, iconUri);
        bundle.putString(SMALL_CARD_INFO_KEY_ACTION_BUTTON_TEXT, buttonText);
        bundle.putParcelable(SMALL_CARD_INFO_KEY_ACTION_INTENT, intent);
        list.add(bundle);

        return list;
    }

    /**
     * Builds the sign-in card: header, body and button text from string resources, the daytime
     * background drawable as image, and an intent that opens MainListActivity with
     * launch_with_ms_login = true.
     */
    private Bundle getLargeCardInfo(Resources res) {
        Bundle bundle = new Bundle();
        String headerText = getContext().getString(R.string.meridian_sign_in_to_your_account);
        String bodyText = getContext().getString(R.string.meridian_contents);

        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.samsung.android.app.reminder",
                "com.samsung.android.app.reminder.ui.list.main.MainListActivity"));
        intent.putExtra("launch_with_ms_login", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        String buttonText = getContext().getString(R.string.meridian_sign_in_now);
        Uri imageUri = Injection.buildIconUri(res, R.drawable.meridian_signin_bg_daytime);

        bundle.putString(LARGE_CARD_INFO_KEY_HEADER_TEXT, headerText);
        bundle.putString(LARGE_CARD_INFO_KEY_BODY_TEXT, bodyText);
        bundle.putParcelable(LARGE_CARD_INFO_KEY_INTENT, intent);
        bundle.putString(LARGE_CARD_INFO_KEY_BUTTON_TEXT, buttonText);
        bundle.putParcelable(LARGE_CARD_INFO_KEY_IMAGE_URI, imageUri);

        return bundle;
    }

    /**
     * Returns true only if a package under the Binder calling UID has the expected package name
     * and its first apk-contents signer equals MERIDIAN_SIGNATURE. Several packages can share one
     * UID, which is why it loops. It must run on the thread handling the incoming Binder call;
     * outside a transaction getCallingUid reports this process's own UID.
     */
    public boolean isCallerAllowed() {
        int callingUid = Binder.getCallingUid();
        PackageManager pm = getContext().getPackageManager();
        String[] packages = pm.getPackagesForUid(callingUid);

        // getPackagesForUid gives null for a UID that has no known packages, and that caller is
        // refused.
        if (packages == null) {
            Logger2.logError(TAG, "packages is null");
            return false;
        }

        // package name search
        for (String callerPackageName : packages) {
            if (MERIDIAN_PACKAGE_NAME.equals(callerPackageName)) {
                try {
                    // signingInfo is only filled when GET_SIGNING_CERTIFICATES is passed;
                    // getApkContentsSigners returns the certificates that currently sign the APK.
                    PackageInfo packageInfo = pm.getPackageInfo(callerPackageName, PackageManager.GET_SIGNING_CERTIFICATES);
                    Signature[] signatures = packageInfo.signingInfo.getApkContentsSigners();
                    // Only signatures[0] is compared, and Signature equality compares the encoded
                    // certificate bytes.
                    if (signatures != null && signatures.length > 0 && Injection.compareSignature(MERIDIAN_SIGNATURE, signatures[0])) {
                        Logger2.logInfo(TAG, "Caller : MERIDIAN PACKAGE");
                        return true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        Logger2.logError(TAG, "Not allowed to access MeridianProvider provider. package (s): " + Arrays.toString(packages));
        return false;
    }

    /**
     * Groups, behind static methods, the bundle creation, signature comparison and resource URI
     * building that the provider relies on.
     */
    public static class Injection {
        public static Bundle newBundle() {
            return new Bundle();
        }

        public static boolean compareSignature(Signature sig1, Signature sig2) {
            // Objects.equals is true when both are null and otherwise defers to Signature.equals.
            return Objects.equals(sig1, sig2);
        }

        public static Uri buildIconUri(Resources res, int id) {
            return new Uri.Builder()
                    .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
                    .authority(res.getResourcePackageName(id))
                    .appendPath(res.getResourceTypeName(id))
                    .appendPath(String.valueOf(id))
                    .build();
        }
    }
}
