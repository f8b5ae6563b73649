package app.push2;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.samsung.android.sdk.smp.common.constants.FeedbackEvent;
import com.samsung.android.sdk.smp.common.util.SmpLog;
import com.samsung.android.sdk.smp.marketing.FeedbackSender;
import com.samsung.android.sdk.smp.marketing.LandingIntentGenerator;
import com.samsung.android.sdk.smp.marketing.MarketingAction;

import app.common.singleton.PreferenceProvider;
import app.landing.LandingIntentFactory;
import app.marketing.feedback.MarketingNotification;
import realtime.ClearedDataStore;

/**
 * Shows a marketing popup (PopupNotificationHandler's "extra_popup" bundle, as PopupMessage.toBundle
 * writes it) as an overlay window while running in the foreground, and records its display id under
 * "popup_current_display_id" so a later "extra_clear" request (clear alarm, newer popup) removes it.
 */
public class PopupForegroundService extends Service {
    private static final String TAG = "c";
    private static final String KEY_DISPLAY_ID = "popup_current_display_id";

    private View popupView;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Bundle popup = intent == null ? null : intent.getBundleExtra("extra_popup");
        String channelId = intent == null ? null : intent.getStringExtra("extra_channel_id");
        Notification.Builder builder = channelId != null ? new Notification.Builder(this, channelId) : new Notification.Builder(this, "");
        builder.setSmallIcon(getApplicationInfo().icon);
        int displayId = popup == null ? 1 : Math.max(1, popup.getInt("displayid", 1));
        startForeground(displayId, builder.build());
        if (intent == null || intent.getBooleanExtra("extra_clear", false) || popup == null) {
            clearPopup();
            return START_NOT_STICKY;
        }
        removePopup();
        showPopup(popup, intent.getBooleanExtra("extra_is_first_display", false), intent.getLongExtra("extra_clear_time", 0L));
        return START_NOT_STICKY;
    }

    private void showPopup(Bundle popup, boolean firstDisplay, long clearTime) {
        String mid = popup.getString("mid");
        MarketingNotification marketingNotification = new MarketingNotification(clearTime, mid, firstDisplay);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(popup.getInt("color_bg", 0xFFFFFFFF));
        String image = popup.getString("img_main");
        if (!TextUtils.isEmpty(image)) {
            ImageView imageView = new ImageView(this);
            imageView.setImageBitmap(BitmapFactory.decodeFile(image));
            imageView.setAdjustViewBounds(true);
            layout.addView(imageView);
        }
        CharSequence body = popup.getCharSequence("body_text");
        if (!TextUtils.isEmpty(body)) {
            TextView textView = new TextView(this);
            textView.setText(body);
            textView.setTextColor(popup.getInt("color_body", 0xFF000000));
            layout.addView(textView);
        }
        if (popup.getBoolean("bottom_visible", true)) {
            LinearLayout buttons = new LinearLayout(this);
            buttons.setGravity(Gravity.END);
            addButton(buttons, popup, "btn1", mid);
            addButton(buttons, popup, "btn2", mid);
            layout.addView(buttons);
        }
        if (popup.getBoolean("close_visible", false)) {
            Button close = new Button(this);
            close.setText(android.R.string.cancel);
            close.setOnClickListener(v -> {
                FeedbackSender.send(this, mid, FeedbackEvent.IGNORED, null);
                clearPopup();
            });
            layout.addView(close);
        }
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.CENTER;
        try {
            ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).addView(layout, params);
        } catch (RuntimeException e) {
            SmpLog.error(TAG, mid, "fail to display. " + e);
            marketingNotification.sendFeedback(this, FeedbackEvent.CLIENT_INTERNAL_ERROR, null);
            stopSelf();
            return;
        }
        popupView = layout;
        PreferenceProvider store = ClearedDataStore.getInstance(this);
        synchronized (store) {
            store.putInteger(popup.getInt("displayid", -1), KEY_DISPLAY_ID);
        }
        marketingNotification.handleDisplayed(this, null, false);
    }

    /** A button opens the first of its links (btnN_link0..4) that has a launchable landing. */
    private void addButton(LinearLayout parent, Bundle popup, String prefix, String mid) {
        String text = popup.getString(prefix + "_text");
        if (TextUtils.isEmpty(text)) {
            return;
        }
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(v -> {
            for (int i = 0; i < 5; i++) {
                Bundle link = popup.getBundle(prefix + "_link" + i);
                if (link == null) {
                    break;
                }
                MarketingAction action = MarketingAction.fromBundle(link);
                if ("ignore".equals(action.type)) {
                    FeedbackSender.send(this, mid, FeedbackEvent.IGNORED, null);
                    break;
                }
                try {
                    Intent landing = new LandingIntentFactory(LandingIntentGenerator.RunType.RUN_DIRECT)
                            .getLandingIntent(this, mid, action, true, false, popup.getBoolean("p_link"));
                    if (landing != null) {
                        landing.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(landing);
                        FeedbackSender.send(this, mid, FeedbackEvent.CLICKED, action.type);
                        break;
                    }
                } catch (Exception e) {
                    SmpLog.error(TAG, mid, "fail to launch landing. " + e);
                }
            }
            clearPopup();
        });
        parent.addView(button);
    }

    private void clearPopup() {
        removePopup();
        stopForeground(STOP_FOREGROUND_REMOVE);
        stopSelf();
    }

    private void removePopup() {
        if (popupView != null) {
            try {
                ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).removeView(popupView);
            } catch (RuntimeException e) {
                SmpLog.warn(TAG, "fail to remove popup. " + e);
            }
            popupView = null;
        }
        PreferenceProvider store = ClearedDataStore.getInstance(this);
        synchronized (store) {
            store.putInteger(-1, KEY_DISPLAY_ID);
        }
    }
}
