/*
 * Holds the layout, colour, text, image and button data of a popup marketing message, decides
 * whether the popup may be shown now, and writes its fields into a Bundle. The display checks add
 * canShow to the base class checks, and canShow logs each failed requirement and reports it
 * through notifyFailure.
 */
package com.samsung.android.sdk.smp.marketing;

import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Spanned;
import android.text.TextUtils;

import com.samsung.android.sdk.smp.common.util.SmpLog;
import com.samsung.android.sdk.smp.common.constants.FeedbackEvent;
import device.util.DeviceUtils;

import java.util.ArrayList;

public final class PopupMessage extends MarketingMessage {
    public int btnAlign;
    public String btn1Text;
    /**
     * Both link lists hold MarketingAction items; toBundle casts each element to that type.
     */
    public ArrayList btn1Links;
    public String btn2Text;
    public ArrayList btn2Links;
    public Spanned bodyText;
    public int colorBg;
    public int colorBottom;
    public int colorBody;
    public int colorBtnText;
    public int colorLine;
    public String imgMain;
    public int templateType;
    public boolean disturb;
    public boolean bottomVisible;
    public boolean closeVisible;
    public String web;

    @Override
    public final boolean checkDisplayCondition(Context context) {
        return super.checkDisplayCondition(context) && canShow(context);
    }

    @Override
    public final boolean isReady(Context context) {
        // Checks run left to right and stop at the first false, so canShow and its failure reports
        // run only after opt-in and display time pass; checkDisplayCondition likewise runs canShow
        // only after the base condition holds.
        return checkOptIn(context) && checkDisplayTime(context, false) && canShow(context);
    }

    /**
     * Requires the overlay permission, then, for apps targeting API 28 or higher, a granted
     * FOREGROUND_SERVICE permission, and finally that notifications may be shown for the channel
     * type. The first two failures both send DISABLE_POPUP_OPTION feedback, so repeated calls
     * report repeatedly.
     */
    public final boolean canShow(Context context) {
        if (!Settings.canDrawOverlays(context)) {
            SmpLog.error("r", this.messageId, "cannot show popup : disabled window overlay option");
            notifyFailure(context, FeedbackEvent.DISABLE_POPUP_OPTION, null);
            return false;
        }
        // checkPermission returns 0 only for PERMISSION_GRANTED, so any other result counts as
        // denied.
        if (DeviceUtils.getTargetSdkVersion(context) >= 28 && context.getPackageManager().checkPermission("android.permission.FOREGROUND_SERVICE", context.getPackageName()) != 0) {
            SmpLog.error("r", this.messageId, "cannot show popup : disabled fourground service");
            notifyFailure(context, FeedbackEvent.DISABLE_POPUP_OPTION, null);
            return false;
        }
        return canShowNotification(this.channelType, context);
    }

    @Override
    public final Bundle toBundle() {
        Bundle bundle = super.toBundle();
        bundle.putInt("template_type", this.templateType);
        bundle.putBoolean("bottom_visible", this.bottomVisible);
        bundle.putBoolean("close_visible", this.closeVisible);
        bundle.putInt("btn_align", this.btnAlign);
        bundle.putInt("color_bg", this.colorBg);
        bundle.putInt("color_bottom", this.colorBottom);
        bundle.putInt("color_btn_text", this.colorBtnText);
        bundle.putInt("color_body", this.colorBody);
        bundle.putInt("color_line", this.colorLine);
        bundle.putCharSequence("body_text", this.bodyText);
        bundle.putString("web", this.web);
        bundle.putString("btn1_text", this.btn1Text);
        bundle.putString("btn2_text", this.btn2Text);
        bundle.putString("img_main", this.imgMain);
        ArrayList arrayList = new ArrayList();
        // At most five actions per button are written, under btn1_link0 to btn1_link4 and
        // btn2_link0 to btn2_link4; with seven button 1 actions, indexes 5 and 6 are dropped.
        if (this.btn1Links != null) {
            for (int i = 0; i < 5 && i < this.btn1Links.size(); i++) {
                MarketingAction marketingAction = (MarketingAction) this.btn1Links.get(i);
                bundle.putBundle(("btn1_link" + i), marketingAction.toBundle());
                String target = marketingAction.getTarget();
                if (!TextUtils.isEmpty(target)) {
                    arrayList.add(target);
                }
            }
        }
        if (this.btn2Links != null) {
            for (int i2 = 0; i2 < 5 && i2 < this.btn2Links.size(); i2++) {
                MarketingAction marketingAction2 = (MarketingAction) this.btn2Links.get(i2);
                bundle.putBundle(("btn2_link" + i2), marketingAction2.toBundle());
                String target2 = marketingAction2.getTarget();
                if (!TextUtils.isEmpty(target2)) {
                    arrayList.add(target2);
                }
            }
        }
        // link_uris lists the non-empty targets of the written actions, button 1 first, and is
        // left out when there are none.
        if (!arrayList.isEmpty()) {
            bundle.putStringArray("link_uris", (String[]) arrayList.toArray(new String[0]));
        }
        bundle.putBoolean("disturb", this.disturb);
        return bundle;
    }

    public PopupMessage(String str, String str2, String str3, int i) {
        super(str, str2, str3, i);
    }

    @Override
    public final boolean isSpecialType(Context context) {
        // Only template types 1 to 4 count as special, on top of the base class rule.
        return super.isSpecialType(context) && this.templateType >= 1 && this.templateType <= 4;
    }
}
