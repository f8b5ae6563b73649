/*
 * A notification-style marketing message: it holds the text, icons, flip image lists, click links
 * and buttons, and writes them into a Bundle for display. It adds notification-specific checks to
 * readiness and display. When a shown message is cleared, it sends feedback before the base class
 * cleanup runs.
 */
package com.samsung.android.sdk.smp.marketing;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.samsung.android.sdk.smp.common.constants.FeedbackEvent;
import com.samsung.android.sdk.smp.common.constants.MarketingState;

import constants.ChannelValidator;
import device.util.DeviceUtils;
import app.storage.MarketingDatabase;

import com.samsung.android.sdk.smp.common.util.SmpLog;

import java.util.ArrayList;

public final class NotificationMarketing extends MarketingMessage {
    public String bigPicture;
    public boolean bigIconEnabled;
    public String banner;
    public int eventFlipAnim;
    public int eventFlipPeriod;
    public String subContentText;
    public String contentTitle;
    public String contentText;
    /**
     * Holds MarketingAction items, of which toBundle writes at most the first five.
     */
    public ArrayList clickLinks;
    /**
     * Starts empty. The flip path, period and animation keys are written to the bundle only once
     * the list has entries.
     */
    public final ArrayList eventFlipPaths = new ArrayList();
    public int eventType;
    public final ArrayList feedFlipPaths = new ArrayList();
    public String ticker;
    public String smallIcon;
    public String largeIcon;
    public int feedFlipAnim;
    public int feedFlipPeriod;
    public int feedType;
    /**
     * Holds NotiButton items, of which toBundle writes at most the first three.
     */
    public ArrayList notiButtons;

    public NotificationMarketing(String str, String str2, String str3, int i) {
        super(str, str2, str3, i);
    }

    @Override
    public final void clear(Context context) {
        // The database is opened here and closed after super.clear. If opening fails, the method
        // returns without calling super.clear.
        MarketingDatabase db = MarketingDatabase.open(context);
        if (db == null) {
            SmpLog.error("NotificationManager", "fail to clear. db open fail");
            return;
        }
        // Feedback is sent only for messages whose stored state is DISPLAYED.
        if (MarketingState.DISPLAYED.equals(db.getMarketingState(this.messageId))) {
            // From target SDK 31, a still-visible notification counts as no reaction. One that is
            // gone and was not redirected to a landing page counts as clicked. One that is gone
            // but was redirected sends nothing here. Below 31, every displayed message reports no
            // reaction.
            if (DeviceUtils.getTargetSdkVersion(context) >= 31) {
                boolean isNotificationVisible = DeviceUtils.isNotificationVisible(this.displayId, context);
                SmpLog.info("NotificationManager", this.messageId, "clearDisplayedMarketing. visible to user:" + isNotificationVisible + ", isRedirected:" + db.isLandingRedirected(this.messageId));
                if (isNotificationVisible) {
                    FeedbackSender.send(context, this.messageId, FeedbackEvent.NONE_REACTION, null);
                } else if (!db.isLandingRedirected(this.messageId)) {
                    FeedbackSender.send(context, this.messageId, FeedbackEvent.CLICKED, null);
                }
            } else {
                SmpLog.info("NotificationManager", this.messageId, "clearDisplayedMarketing. generate none_reaction feedback");
                FeedbackSender.send(context, this.messageId, FeedbackEvent.NONE_REACTION, null);
            }
        }
        super.clear(context);
        db.close();
    }

    @Override
    public final boolean checkDisplayCondition(Context context) {
        // Besides the base rules, the channel must allow notifications, and no notification with
        // the same displayId may already be showing.
        return super.checkDisplayCondition(context) && canShowNotification(this.channelType, context) && !DeviceUtils.isNotificationVisible(this.displayId, context);
    }

    @Override
    public final boolean isReady(Context context) {
        // The false argument is passed to checkDisplayTime, and the result also depends on opt-in
        // and the channel.
        return checkOptIn(context) && checkDisplayTime(context, false) && canShowNotification(this.channelType, context);
    }

    @Override
    public final Bundle toBundle() {
        Bundle bundle = super.toBundle();
        bundle.putString("ticker", this.ticker);
        bundle.putInt("f_type", this.feedType);
        bundle.putInt("e_type", this.eventType);
        bundle.putString("content_title", this.contentTitle);
        bundle.putString("content_text", this.contentText);
        bundle.putString("sub_content_text", this.subContentText);
        bundle.putString("small_icon", this.smallIcon);
        bundle.putString("large_icon", this.largeIcon);
        bundle.putString("big_picture", this.bigPicture);
        bundle.putString("banner", this.banner);
        bundle.putBoolean("noti_big_icon", this.bigIconEnabled);
        ArrayList arrayList = this.feedFlipPaths;
        if (!arrayList.isEmpty()) {
            bundle.putStringArrayList("f_flip_path", arrayList);
            bundle.putInt("f_flip_period", this.feedFlipPeriod);
            bundle.putInt("f_flip_anim", this.feedFlipAnim);
        }
        ArrayList arrayList2 = this.eventFlipPaths;
        if (!arrayList2.isEmpty()) {
            bundle.putStringArrayList("e_flip_path", arrayList2);
            bundle.putInt("e_flip_period", this.eventFlipPeriod);
            bundle.putInt("e_flip_anim", this.eventFlipAnim);
        }
        if (this.clickLinks != null) {
            ArrayList arrayList3 = new ArrayList();
            // Each of the first five links goes under "click_link0".."click_link4". Their
            // non-empty targets are collected into "link_uris", which is written only if at least
            // one exists.
            for (int i2 = 0; i2 < 5 && i2 < this.clickLinks.size(); i2++) {
                MarketingAction marketingAction = (MarketingAction) this.clickLinks.get(i2);
                bundle.putBundle(("click_link" + i2), marketingAction.toBundle());
                String target = marketingAction.getTarget();
                if (!TextUtils.isEmpty(target)) {
                    arrayList3.add(target);
                }
            }
            if (!arrayList3.isEmpty()) {
                bundle.putStringArray("link_uris", (String[]) arrayList3.toArray(new String[0]));
            }
        }
        if (this.notiButtons != null) {
            ArrayList arrayList4 = new ArrayList();
            // Each of the first three buttons becomes a nested bundle
            // "noti_button0".."noti_button2", holding its title and up to five action bundles.
            for (int i3 = 0; i3 < 3 && i3 < this.notiButtons.size(); i3++) {
                NotiButton notiButton = (NotiButton) this.notiButtons.get(i3);
                String key = "noti_button" + i3;
                Bundle bundle2 = new Bundle();
                bundle2.putString("title", notiButton.title);
                for (int i4 = 0; i4 < 5 && i4 < notiButton.actions.size(); i4++) {
                    MarketingAction marketingAction2 = (MarketingAction) notiButton.actions.get(i4);
                    bundle2.putBundle(("click_link" + i4), marketingAction2.toBundle());
                }
                bundle.putBundle(key, bundle2);
                for (int i4 = 0; i4 < notiButton.actions.size(); i4++) {
                    String target2 = ((MarketingAction) notiButton.actions.get(i4)).getTarget();
                    if (!TextUtils.isEmpty(target2)) {
                        arrayList4.add(target2);
                    }
                }
            }
        }
        return bundle;
    }

    @Override
    public final boolean isSpecialType(Context context) {
        // The message is also rejected when ChannelValidator does not support its feedType and
        // eventType pair.
        return super.isSpecialType(context) && ChannelValidator.isSupported(context, this.feedType, this.eventType);
    }
}
