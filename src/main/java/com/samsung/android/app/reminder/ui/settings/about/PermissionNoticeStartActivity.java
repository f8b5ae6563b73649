/*
 * Builds the start page of the permission notice: a collapsing title and a toolbar title from
 * string resources, a button wired to PermissionNoticeStartClickListener, and seven rows labelled
 * and iconed from the system's permission group info. PermissionNoticeConstants provides four
 * parallel arrays read with the same index: group names, label view ids, icon view ids and
 * fallback icon resources. They must stay in matching order. On destroy, if NetworkUtils still
 * reports that the network dialog should show, a local broadcast announces the cancellation with a
 * reason extra.
 */
package com.samsung.android.app.reminder.ui.settings.about;

import app.reminder.about.PermissionNoticeConstants;
import app.reminder.about.PermissionNoticeStartClickListener;

import app.log2.Logger2;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.PermissionGroupInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ListBuilderHelper;
import com.samsung.android.app.reminder.base.utils.ActivityUiUtils;
import com.samsung.android.app.reminder.base.utils.AlarmUtils;
import app.reminder.util.NetworkUtils;

import network.ComponentBaseActivity;

public class PermissionNoticeStartActivity extends ComponentBaseActivity {
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(2131559359);
        CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(2131362351);
        Toolbar toolbar = (Toolbar) findViewById(2131364327);
        String string = getResources().getString(2131953866);
        collapsingToolbarLayout.setTitle(getString(2131953838, string));
        // The toolbar title is the name string, a space, and a second string lower-cased in the
        // default locale.
        toolbar.setTitle(string + " " + getResources().getString(2131952997).toLowerCase());
        ((Button) findViewById(2131364218)).setOnClickListener(new PermissionNoticeStartClickListener(this));
        PackageManager packageManager = getPackageManager();
        Drawable drawable = null;
        // The bound of 7 is fixed, so each of the four arrays needs at least seven entries or
        // indexing throws.
        for (int i = 0; i < 7; i++) {
            try {
                // Flag 128 is PackageManager.GET_META_DATA. A group the system doesn't know throws
                // NameNotFoundException, which is logged. That row keeps its layout defaults and
                // the loop continues with the next group.
                PermissionGroupInfo permissionGroupInfo = packageManager.getPermissionGroupInfo(PermissionNoticeConstants.permissionGroups[i], 128);
                TextView textView = (TextView) findViewById(PermissionNoticeConstants.labelViewIds[i]);
                // One label view wraps the group label in a format string. All other label views
                // show the label as it is.
                if (PermissionNoticeConstants.labelViewIds[i] == 2131363586) {
                    textView.setText(getString(2131952974, permissionGroupInfo.loadLabel(packageManager)));
                } else {
                    textView.setText(permissionGroupInfo.loadLabel(packageManager));
                }
                // drawable is reset for each group, so a group without its own icon falls back to
                // its local resource. The local resource is used only when no system icon was
                // loaded for this group.
                drawable = null;
                // An icon value of 0 means the group declares no icon, so loadIcon is skipped.
                if (permissionGroupInfo.icon != 0) {
                    drawable = permissionGroupInfo.loadIcon(packageManager);
                }
                if (drawable == null) {
                    drawable = getDrawable(PermissionNoticeConstants.iconResIds[i]);
                }
                ((ImageView) findViewById(PermissionNoticeConstants.iconViewIds[i])).setImageDrawable(drawable);
            } catch (PackageManager.NameNotFoundException e) {
                Logger2.logError("PermissionNoticeUtils", e.toString());
            }
        }
        ActivityUiUtils.INSTANCE.applyDefaultInsets(this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Checked after super.onDestroy. logFlag receives the negated value, which is true when no
        // network dialog is pending.
        boolean shouldShowNetworkDialog = NetworkUtils.shouldShowNetworkDialog(this);
        ListBuilderHelper.logFlag("onDestroy ", "PermissionNoticeStartActivity", !shouldShowNetworkDialog);
        if (shouldShowNetworkDialog) {
            // The cancellation broadcast goes through AlarmUtils.sendLocalBroadcast only while the
            // network dialog is still pending, with a reason extra saying the notice was not
            // handled.
            AlarmUtils.sendLocalBroadcast(this, new Intent("com.samsung.android.app.reminder.IMAGE_LOADING_CANCELLED").putExtra("reason", "PermissionNotice was not handled"));
        }
    }
}
