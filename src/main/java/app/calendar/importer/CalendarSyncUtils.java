/*
 * Helpers around task sync: a sign-in availability check, a one-time flag in the tips preferences,
 * and a sign-in prompt dialog. The dialog picks its title and first two message strings from three
 * variants each, chosen first by sales code and then by a feature toggle. Web links in the message
 * are made clickable.
 */
package app.calendar.importer;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.widget.TextView;

import com.samsung.android.app.reminder.base.utils.FeatureUtils2;
import com.samsung.android.app.reminder.base.utils.ReminderSyncUtils;

import app.ui.base.MigrationPrefs;
import app.device.DeviceInfo;
import app.log2.PackageUtils;

import feature.FeatureToggles;
import androidx.appcompat.app.AlertDialog;

/** 태스크 동기화 유틸리티 */
public abstract class CalendarSyncUtils {

    /**
     * 태스크 동기화 가능 여부를 체크합니다.
     */
    public static boolean isSyncAvailable(Context context) {
        // Both conditions must hold: the sign-in app check passes and the fixed package is
        // installed.
        return ReminderSyncUtils.isSignInAppAvailable(context)
            && PackageUtils.isPackageInstalled(context, "com.osp.app.signin");
    }

    /**
     * <code>"tips"</code>의 <code>"sync"</code> 값을 <code>true</code>로 저장합니다.
     */
    public static void markSynced(Context context) {
        // A null context makes this a no-op instead of throwing.
        if (context == null) {
            return;
        }
        SharedPreferences preferences = context.getSharedPreferences("tips", Context.MODE_PRIVATE);
        // The flag is read directly but written through MigrationPrefs, and only while it is still
        // false, so repeated calls do no extra writes.
        if (!preferences.getBoolean("sync", false)) {
            MigrationPrefs.putBoolean(context, "tips", "sync", true);
        }
    }

    /**
     * 태스크 동기화 안내 대화상자를 표시합니다.
     */
    public static AlertDialog showSyncDialog(
        Context context,
        DialogInterface.OnClickListener createScsAccountAfterClickListener
    ) {
        // The sales-code check wins over the toggle; when it is false, the toggle picks between
        // the other two variants. For example, sales code false and toggle true selects the middle
        // id in each choice.
        boolean vzwOrVppSalesCode = FeatureUtils2.isVzwOrVppSalesCode();
        int deviceType = DeviceInfo.getDeviceNumber();
        boolean syncEnabled = FeatureToggles.INSTANCE.isEnabled();
        SpannableString spannableMessage = new SpannableString(
            new StringBuilder()
                .append(context.getString(
                    vzwOrVppSalesCode ? 2131953903 :
                        syncEnabled ? 2131953902 :
                            2131953901
                ))
                .append(System.lineSeparator())
                .append(System.lineSeparator())
                .append(context.getString(
                    vzwOrVppSalesCode ? 2131953906 :
                        syncEnabled ? 2131953905 :
                            2131953904
                ))
                .append(System.lineSeparator())
                .append(System.lineSeparator())
                .append(context.getString(2131953910))
                .toString()
        );
        // Mask 1 is Linkify.WEB_URLS, so only web addresses in the joined text become link spans.
        Linkify.addLinks(spannableMessage, 1);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(
            vzwOrVppSalesCode ? 2131953909 :
                syncEnabled ? 2131953908 :
                    2131953907
        );
        AlertDialog.Builder params = builder;
        params.setMessage(spannableMessage);
        builder.setPositiveButton(2131953103, createScsAccountAfterClickListener);
        // Back presses can't dismiss the dialog, so the positive button is the way out.
        params.setCancelable(false);
        AlertDialog host = builder.create();
        host.show();
        // The message view only exists after show, so the movement method is set afterwards;
        // without it the link spans would not react to taps.
        TextView findViewById = host.findViewById(android.R.id.message);
        findViewById.setMovementMethod(LinkMovementMethod.getInstance());
        return host;
    }
}
