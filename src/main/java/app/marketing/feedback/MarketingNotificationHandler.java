/*
 * Builds a marketing notification from a payload Bundle, posts it, and can cancel it again by
 * display id. handle checks the display id and calls buildNotification, which assembles the whole
 * Notification: icons, title and text, a big-text or big-picture style, up to three action
 * buttons, custom banner or flipper views, and the content and delete intents. handle then calls
 * applyNotificationDefaults, posts the notification and reports the result through the
 * MarketingNotification. Each failure type raised while building is mapped to its own feedback
 * event. The static landingLaunchable flag is written while click intents are created and read by
 * handle right after posting.
 */
package app.marketing.feedback;

import com.samsung.android.app.reminder.R;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.samsung.android.sdk.smp.common.util.SmpLog;

import com.samsung.android.sdk.smp.SmpException$IllegalStateException;
import com.samsung.android.sdk.smp.SmpReceiver;
import com.samsung.android.sdk.smp.common.constants.FeedbackEvent;
import com.samsung.android.sdk.smp.common.exception.InternalException;
import com.samsung.android.sdk.smp.marketing.LandingIntentGenerator;
import com.samsung.android.sdk.smp.marketing.MarketingAction;

import crypto.curve.ActivationHelper;
import constants.ChannelValidator;
import device.util.DeviceUtils;
import app.landing.LandingIntentFactory;
import app.calendar.notify.DateNotifyUtils;
import app.common.singleton.PreferenceProvider;
import push.smp.PushStorage;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public final class MarketingNotificationHandler extends DateNotifyUtils {
    /**
     * Set to true when a click intent resolved on its first lookup, fell back to a clear intent,
     * or used the older broadcast path. Set to false when only the lenient retry in
     * createClickIntent succeeded. It is static, so it is shared by every caller; handle relies on
     * buildNotification of the same call having written it just before.
     */
    public static boolean landingLaunchable = false;

    /**
     * Cancels a posted notification by its id. It returns true only when a NotificationManager was
     * obtained and cancel was called. A null context or an id of zero or below returns false
     * without touching the notification bar; the debug log is still written before that check.
     */
    @Override
    public final boolean isSupported(int notificationId, Context context) {
        SmpLog.debug("b", "clear notification in the noti bar. displayId : " + notificationId);
        if (context == null || notificationId <= 0) {
            return false;
        }

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            notificationManager.cancel(notificationId);
            return true;
        }

        return false;
    }

    /**
     * Shows one marketing payload. A null bundle or a missing or negative displayid is reported as
     * CLIENT_INTERNAL_ERROR and nothing is built. On success the display is reported through
     * handleDisplayed, then ActivationHelper is told the title, text and link URIs. Failures
     * raised while building are turned into feedback events by the catch chain below.
     */
    @Override
    public final void handle(Context context, Bundle bundle, MarketingNotification marketingNotification) {
        if (bundle == null) {
            SmpLog.error("b", "fail to display. data null");
            marketingNotification.sendFeedback(context, FeedbackEvent.CLIENT_INTERNAL_ERROR, null);
            return;
        }

        logBundle(bundle);

        // A missing key yields the default of -1, which is rejected here.
        int displayId = bundle.getInt("displayid", -1);
        if (displayId < 0) {
            SmpLog.error("b", "fail to display. invalid displayid");
            marketingNotification.sendFeedback(context, FeedbackEvent.CLIENT_INTERNAL_ERROR, null);
            return;
        }

        try {
            // Defaults are applied to the finished Notification rather than the builder, because
            // applyNotificationDefaults assigns the when, flags, priority, vibrate and sound
            // fields directly. Posting happens only after both steps succeed.
            Notification notification = buildNotification(context, bundle, displayId);
            applyNotificationDefaults(context, notification);

            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.notify(displayId, notification);
            // landingLaunchable was written during buildNotification just above. The content
            // intent is created last, so its outcome decides the value. When only the lenient
            // retry resolved a landing, the marker string is passed instead of null.
            marketingNotification.handleDisplayed(context, landingLaunchable ? null : "landing_page_may_not_launchable", true);

            // The reported title falls back to the ticker when content_title is missing or empty.
            String title = bundle.getString("content_title");
            if (TextUtils.isEmpty(title)) {
                title = bundle.getString("ticker");
            }
            String content = bundle.getString("content_text", null);
            String[] linkUriArray = bundle.getStringArray("link_uris");
            ActivationHelper.notifyDisplayed(context, marketingNotification.marketingId, marketingNotification.enabled, title, content, linkUriArray);
        } catch (InternalException.IllegalPushChannelException e) {
            // getReadyChannelId is called during the build, and handle maps
            // IllegalPushChannelException to PUSH_CHANNEL_NOT_CREATED.
            marketingNotification.sendFeedback(context, FeedbackEvent.PUSH_CHANNEL_NOT_CREATED, null);
        } catch (InternalException.ImageDecodingException | OutOfMemoryError e) {
            // OutOfMemoryError is grouped with decode failures because the build decodes several
            // bitmaps (small icon, large icon, big picture, banner and flipper frames).
            SmpLog.error("b", e.toString());
            marketingNotification.sendFeedback(context, FeedbackEvent.CLIENT_INTERNAL_ERROR, "img_decode_fail");
        } catch (InternalException.AppIconNotfoundException e) {
            // Raised when neither the application icon resource nor the drawable for the large
            // icon could be obtained.
            marketingNotification.sendFeedback(context, FeedbackEvent.CLIENT_INTERNAL_ERROR, "app_icon_not_found");
        } catch (InternalException.NotSupportedTypeException e) {
            // getLayoutId and buildFlipperViews raise this for the "type3" device type. An
            // unsupported f_type or e_type combination instead throws InvalidArgumentException,
            // which reaches the generic catch.
            marketingNotification.sendFeedback(context, FeedbackEvent.UNSUPPORTED_TYPE, null);
        } catch (InternalException.WrongMarketingDataException e) {
            // The exception message becomes the feedback detail, for example "landing_page_error"
            // from createClickIntent.
            marketingNotification.sendFeedback(context, FeedbackEvent.CONTENTS_FILE_ERROR, e.getMessage());
        } catch (Exception e) {
            // InvalidArgumentException has no catch of its own, so every validation failure in
            // buildNotification lands here as CLIENT_INTERNAL_ERROR.
            marketingNotification.sendFeedback(context, FeedbackEvent.CLIENT_INTERNAL_ERROR, null);
        }
    }

    /**
     * Checks run in this order: the type pair through ChannelValidator, the region rule, the app
     * icon lookup, then the mid, ticker and click links. Only after all of them pass is the
     * builder created. Later steps decode images and resolve intents, and any of these can still
     * abort the build by throwing. The returned Notification already carries its content intent
     * and delete intent, but the defaults from applyNotificationDefaults are not yet applied.
     */
    public static Notification buildNotification(Context context, Bundle bundle, int displayId)
            throws InternalException.AppIconNotfoundException, InternalException.IllegalPushChannelException, InternalException.ImageDecodingException, InternalException.InvalidArgumentException, InternalException.NotSupportedTypeException, InternalException.WrongMarketingDataException {
        int templateType = bundle.getInt("f_type", -1);
        int subType = bundle.getInt("e_type", -1);
        if (!ChannelValidator.isSupportedType(context, templateType, subType)) {
            SmpLog.error("b", "fail to get notification. not supported type");
            throw new InternalException.InvalidArgumentException();
        } else {
            // mid and ticker are read here but only checked after the app icon lookup, so a
            // missing app icon is reported before missing data.
            String mid = bundle.getString("mid");
            String ticker = bundle.getString("ticker");

            try {
                // This exception is caught by the outer catch at the end of the method and
                // rethrown as InvalidArgumentException.
                if (!DeviceUtils.checkRegionRule()) {
                    throw new SmpException$IllegalStateException("The current country code is not supported on this sdk. should check the sdk that you are importing.");
                } else {
                    int appIcon = -1;

                    try {
                        String packageName = context.getPackageName();
                        PackageManager packageManager = context.getPackageManager();
                        // Any lookup failure, such as a package-name miss, is caught by the catch
                        // below and turned into AppIconNotfoundException, so the caller sees only
                        // that type.
                        appIcon = packageManager.getApplicationInfo(packageName, PackageManager.ApplicationInfoFlags.of(0L)).icon;
                        if (appIcon < 0) {
                            throw new InternalException.AppIconNotfoundException();
                        }
                    } catch (Exception e) {
                        SmpLog.error("b", e.toString());
                        throw new InternalException.AppIconNotfoundException();
                    }

                    String smallIconPath = bundle.getString("small_icon");
                    // Links are taken from click_link0 to click_link4 in order, stopping at the
                    // first gap. For example, keys click_link0, click_link1 and click_link3 give
                    // two links, and click_link3 is never read.
                    ArrayList<Bundle> clickLinkBundles = new ArrayList<Bundle>();
                    for (int i = 0; i < 5; i++) {
                        Bundle linkBundle = bundle.getBundle("click_link" + i);
                        if (linkBundle != null) {
                            clickLinkBundles.add(linkBundle);
                        } else {
                            break;
                        }
                    }

                    // At least one click link is required because the content intent is built from
                    // this list. Empty strings count as missing for mid and ticker.
                    if (TextUtils.isEmpty(mid) || TextUtils.isEmpty(ticker) || clickLinkBundles.size() == 0) {
                        SmpLog.error("b", "fail to get notification. invalid data");
                        throw new InternalException.InvalidArgumentException();
                    } else {
                        // p_link is read again below as pLink. Both hold the same value: this one
                        // feeds the content intent and pLink feeds the button intents.
                        boolean friendlyName = bundle.getBoolean("p_link", false);
                        int channelType = bundle.getInt("channel_type", -1);
                        String channelId = getReadyChannelId(channelType, context);

                        Notification.Builder baseBuilder = new Notification.Builder(context, channelId)
                                .setOngoing(false)
                                .setTicker(ticker);

                        // A custom small icon is decoded from the given path; otherwise the
                        // application's icon resource id found above is used.
                        if (!TextUtils.isEmpty(smallIconPath)) {
                            baseBuilder.setSmallIcon(Icon.createWithBitmap(decodeImage(smallIconPath)));
                        } else {
                            baseBuilder.setSmallIcon(appIcon);
                        }

                        // For templateType 1 the title and text are set here. Subtypes 2 and 4
                        // call applyBasicContent again, and the second call simply sets the same
                        // fields again. Other subtypes add no style in this block; subtype 5 gets
                        // its expanded flipper view further down.
                        if (templateType == 1) {
                            applyBasicContent(context, baseBuilder, bundle);
                        }

                        if (subType != 2) {
                            // Big-text layout: content_text becomes the expanded text. When
                            // sub_content_text is present it replaces the collapsed line set by
                            // applyBasicContent.
                            if (subType == 4) {
                                applyBasicContent(context, baseBuilder, bundle);
                                String bigTextContent = bundle.getString("content_text");
                                if (bigTextContent == null) {
                                    SmpLog.error("b", "fail to build bigtext notification. invalid map");
                                    throw new InternalException.InvalidArgumentException();
                                }
                                baseBuilder.setStyle(new Notification.BigTextStyle().bigText(bigTextContent));
                                String subContentText = bundle.getString("sub_content_text");
                                if (subContentText != null) {
                                    baseBuilder.setContentText(subContentText);
                                }
                            }
                        } else {
                            // Big-picture layout: it needs both content_text, used as the summary,
                            // and a non-empty big_picture path to decode.
                            applyBasicContent(context, baseBuilder, bundle);
                            String bigPicturePath = bundle.getString("big_picture");
                            String contentText = bundle.getString("content_text");
                            if (contentText == null || TextUtils.isEmpty(bigPicturePath)) {
                                SmpLog.error("b", "fail to build bigpicture notification. invalid map");
                                throw new InternalException.InvalidArgumentException();
                            }
                            Bitmap bigPicture = decodeImage(bigPicturePath);
                            baseBuilder.setStyle(new Notification.BigPictureStyle().bigPicture(bigPicture).setSummaryText(contentText));
                            String subContentText = bundle.getString("sub_content_text");
                            if (subContentText != null) {
                                baseBuilder.setContentText(subContentText);
                            }
                        }

                        // Every read of this preferences object in these files is done while
                        // holding its monitor. The same pattern is kept here.
                        PreferenceProvider preferences = PushStorage.getInstance(context);
                        String notificationGroup;
                        synchronized (preferences) {
                            notificationGroup = preferences.getString("noti_group", null);
                        }
                        if (!TextUtils.isEmpty(notificationGroup)) {
                            baseBuilder.setGroup(notificationGroup);
                        }

                        String marketingId = bundle.getString("mid");
                        ArrayList<Bundle> buttonBundles = new ArrayList<>();
                        // Buttons come from noti_button0 to noti_button2, stopping at the first
                        // gap, so there are at most three actions.
                        for (int i = 0; i < 3; i++) {
                            Bundle linkBundle = bundle.getBundle("noti_button" + i);
                            if (linkBundle != null) {
                                buttonBundles.add(linkBundle);
                            } else {
                                break;
                            }
                        }

                        boolean pLink = bundle.getBoolean("p_link", false);

                        // Each button's click links are read from click_link0 to click_link4
                        // inside that button's own bundle, with the same stop-at-gap rule as the
                        // main links. The icon stays null, so each action shows only its title.
                        for (int i = 0; i < buttonBundles.size(); i++) {
                            Icon icon = null;
                            String title = buttonBundles.get(i).getString("title");
                            ArrayList<Bundle> nestedBundles = new ArrayList<Bundle>();
                            Bundle nestedBundle = bundle.getBundle("noti_button" + i);
                            if (nestedBundle != null) {
                                for (int j = 0; j < 5; j++) {
                                    Bundle nb = nestedBundle.getBundle("click_link" + j);
                                    if (nb != null) {
                                        nestedBundles.add(nb);
                                    } else {
                                        break;
                                    }
                                }
                            }

                            PendingIntent pendingIntent = null;
                            // Apps targeting API 31 or higher may not start an activity from a
                            // broadcast receiver that a notification tap triggered. On that path
                            // the button therefore opens the landing activity directly through
                            // createClickIntent, with isButton set to true.
                            if (DeviceUtils.getTargetSdkVersion(context) >= 31) {
                                pendingIntent = createClickIntent(context, marketingId, displayId, nestedBundles, true, pLink);
                            } else {
                                // On the older path each button broadcasts to SmpReceiver. The
                                // button's index selects both the action string and the feedback
                                // event, and the button's links travel as click_link extras.
                                Intent intent = new Intent(context, SmpReceiver.class);
                                String action = null;
                                FeedbackEvent feedbackEvent = FeedbackEvent.CLICKED;
                                switch (i) {
                                    case 0:
                                        action = "com.samsung.android.sdk.smp.MARKETING_BUTTON_1_CLICK";
                                        feedbackEvent = FeedbackEvent.CLICKED_BUTTON_1;
                                        break;
                                    case 1:
                                        action = "com.samsung.android.sdk.smp.MARKETING_BUTTON_2_CLICK";
                                        feedbackEvent = FeedbackEvent.CLICKED_BUTTON_2;
                                        break;
                                    case 2:
                                        action = "com.samsung.android.sdk.smp.MARKETING_BUTTON_3_CLICK";
                                        feedbackEvent = FeedbackEvent.CLICKED_BUTTON_3;
                                        break;
                                }

                                intent.setAction(action);
                                intent.putExtra("mid", marketingId);
                                intent.putExtra("p_link", pLink);
                                intent.putExtra("feedback_event", feedbackEvent.value());
                                intent.putExtra("displayid", displayId);
                                for (int j = 0; j < nestedBundles.size(); j++) {
                                    intent.putExtra(("click_link" + j), nestedBundles.get(j));
                                }
                                int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
                                // Every PendingIntent here uses displayId as its request code. The
                                // button broadcasts, the content broadcast and the clear broadcast
                                // differ in action, so Intent.filterEquals keeps them as separate
                                // PendingIntents. FLAG_UPDATE_CURRENT refreshes their extras when
                                // the same id is shown again.
                                pendingIntent = PendingIntent.getBroadcast(context, displayId, intent, flags);
                            }

                            Notification.Action.Builder b = new Notification.Action.Builder(icon, title, pendingIntent);
                            baseBuilder.addAction(b.build());
                        }

                        RemoteViews collapsedView = null;
                        RemoteViews expandedView = null;
                        // templateType 2 puts a single banner image into the banner layout.
                        // templateType 3 uses a collapsed flipper. Independently of these, subType
                        // 5 adds an expanded flipper. Each custom view is set only if it was
                        // built.
                        if (templateType == 2) {
                            String bannerPath = bundle.getString("banner");
                            if (bannerPath == null) {
                                SmpLog.error("b", "fail to make notification. banner path null");
                                throw new InternalException.InvalidArgumentException();
                            }
                            Bitmap bannerBitmap = decodeImage(bannerPath);
                            // getLayoutId picks the banner layout for the device type and throws
                            // NotSupportedTypeException for "type3".
                            collapsedView = new RemoteViews(context.getPackageName(), getLayoutId(context));
                            collapsedView.setImageViewBitmap(R.id.noti_banner_viewflipper_image, bannerBitmap);
                        } else if (templateType == 3) {
                            collapsedView = buildFlipperViews(context, bundle, false);
                        }

                        if (subType == 5) {
                            expandedView = buildFlipperViews(context, bundle, true);
                        }

                        if (collapsedView != null) {
                            baseBuilder.setCustomContentView(collapsedView);
                        }

                        if (expandedView != null) {
                            baseBuilder.setCustomBigContentView(expandedView);
                        }

                        // The content intent is attached to the built Notification instead of the
                        // builder. It is created after the button intents, so its
                        // landingLaunchable write is the one that handle reads.
                        Notification result = baseBuilder.build();
                        if (DeviceUtils.getTargetSdkVersion(context) >= 31) {
                            result.contentIntent = createClickIntent(context, mid, displayId, clickLinkBundles, false, friendlyName);
                        } else {
                            Intent intent = new Intent(context, SmpReceiver.class);
                            intent.setAction("com.samsung.android.sdk.smp.MARKETING_CLICK");
                            intent.putExtra("mid", mid);
                            intent.putExtra("p_link", friendlyName);
                            for (int i = 0; i < clickLinkBundles.size(); i++) {
                                intent.putExtra(("click_link" + i), clickLinkBundles.get(i));
                            }
                            // On the broadcast path the landing is not resolved while building, so
                            // the notification is always marked launchable.
                            landingLaunchable = true;
                            int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
                            result.contentIntent = PendingIntent.getBroadcast(context, displayId, intent, flags);
                        }

                        // The delete intent reports a swipe-away to SmpReceiver with the same mid
                        // and display id.
                        result.deleteIntent = createClearIntent(displayId, mid, context);
                        return result;
                    }
                }
            } catch (SmpException$IllegalStateException e) {
                // Failure of the region rule is reported to callers as InvalidArgumentException,
                // which handle turns into CLIENT_INTERNAL_ERROR.
                SmpLog.error("b", "fail to get notification. IllegalStateException. " + e.toString());
                throw new InternalException.InvalidArgumentException();
            }
        }
    }

    /**
     * Broadcasts MARKETING_CLEAR to SmpReceiver. The display id is sent under the key display_id,
     * not displayid, and marketingType is "1". The request code is displayId. createClickIntent
     * also returns this intent when a link's type is "ignore", so tapping such a notification only
     * clears it.
     */
    public static PendingIntent createClearIntent(int displayId, String mid, Context context) {
        Intent intent = new Intent(context, SmpReceiver.class);
        intent.setAction("com.samsung.android.sdk.smp.MARKETING_CLEAR");
        intent.putExtra("mid", mid);
        intent.putExtra("display_id", displayId);
        intent.putExtra("marketingType", "1");
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        return PendingIntent.getBroadcast(context, displayId, intent, flags);
    }

    /**
     * Walks the links in order. The first non-ignore link whose first lookup (fourth argument
     * true) returns an Intent wins and is wrapped as an activity PendingIntent. An "ignore" link
     * reached before any link resolves returns the clear intent at once. For example, links [A
     * unresolved, ignore] give the clear intent, while [A unresolved, B unresolved] lead to the
     * retry below using A. If that retry also fails,
     * WrongMarketingDataException("landing_page_error") is thrown.
     */
    public static PendingIntent createClickIntent(Context context, String mid, int displayId, ArrayList<Bundle> links, boolean isButton, boolean pLink)
            throws InternalException.InvalidArgumentException, InternalException.WrongMarketingDataException {
        SmpLog.info("b", mid, "get click pending intent. isButton:" + isButton + ", isPLink:" + pLink);
        Intent result = null;
        MarketingAction action = null;
        LandingIntentFactory landingIntentFactory = new LandingIntentFactory(LandingIntentGenerator.RunType.RUN_VIA_NOTIFICATION);

        for (Bundle bundle : links) {
            MarketingAction marketingAction = MarketingAction.fromBundle(bundle);
            // Only the first unresolved non-ignore link is kept in action, so the retry below
            // always uses the earliest candidate.
            if (!"ignore".equals(marketingAction.type)) {
                result = landingIntentFactory.getLandingIntent(context, mid, marketingAction, true, isButton, pLink);
                if (result != null) {
                    landingLaunchable = true;
                    int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
                    return PendingIntent.getActivity(context, displayId, result, flags);
                }
                if (action == null) {
                    action = marketingAction;
                }
            } else {
                SmpLog.info("b", mid, "click intent : switch to delete intent. link type:" + marketingAction.type);
                landingLaunchable = true;
                return createClearIntent(displayId, mid, context);
            }
        }

        // No link resolved directly: retry with the first link without the strict check.
        result = landingIntentFactory.getLandingIntent(context, mid, action, false, isButton, pLink);
        // A null result after the retry means no link could be mapped to any intent. handle
        // reports this as CONTENTS_FILE_ERROR with that message.
        if (result == null) {
            SmpLog.error("b", mid, "fail to get click intent. nothing supported");
            throw new InternalException.WrongMarketingDataException("landing_page_error");
        } else {
            SmpLog.warn("b", mid, "landing page may not be launchable");
            // false makes handle report "landing_page_may_not_launchable" even though the
            // notification is still posted with this intent.
            landingLaunchable = false;
            int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
            return PendingIntent.getActivity(context, displayId, result, flags);
        }
    }

    /**
     * Both content_title and content_text must be present; empty strings pass this check. The
     * large icon is decoded from large_icon, or else rendered from the application icon. This
     * happens even when noti_big_icon is false, so a bad large_icon path or a missing app icon
     * fails the build in either case.
     */
    public static void applyBasicContent(Context context, Notification.Builder builder, Bundle bundle)
            throws InternalException.AppIconNotfoundException, InternalException.ImageDecodingException, InternalException.InvalidArgumentException {
        String title = bundle.getString("content_title");
        String message = bundle.getString("content_text");
        if (title == null || message == null) {
            SmpLog.error("b", "fail to build basic notification. invalid params");
            throw new InternalException.InvalidArgumentException();
        }

        Bitmap largeIcon = null;
        String largeIconPath = bundle.getString("large_icon");
        if (!TextUtils.isEmpty(largeIconPath)) {
            largeIcon = decodeImage(largeIconPath);
        } else {
            try {
                String packageName = context.getPackageName();
                Drawable icon = context.getPackageManager().getApplicationInfo(packageName, PackageManager.ApplicationInfoFlags.of(0L)).loadIcon(context.getPackageManager());
                if (icon instanceof BitmapDrawable) {
                    largeIcon = ((BitmapDrawable) icon).getBitmap();
                } else {
                    // Drawables that are not bitmaps are drawn into an ARGB_8888 bitmap at their
                    // intrinsic size. A drawable with no intrinsic size (width or height of zero
                    // or below) makes createBitmap throw, and that ends as
                    // AppIconNotfoundException.
                    Bitmap bitmap = Bitmap.createBitmap(icon.getIntrinsicWidth(), icon.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    icon.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                    icon.draw(canvas);
                    largeIcon = bitmap;
                }
            } catch (Exception e) {
                SmpLog.error("b", e.toString());
                throw new InternalException.AppIconNotfoundException();
            }
        }

        // A missing noti_big_icon reads as false, so the large icon is attached only when the
        // payload asks for it.
        boolean bigIcon = bundle.getBoolean("noti_big_icon");
        if (bigIcon) {
            builder.setContentTitle(title)
                    .setContentText(message)
                    .setLargeIcon(largeIcon);
        } else {
            builder.setContentTitle(title)
                    .setContentText(message);
        }
    }

    /**
     * Builds a ViewFlipper RemoteViews from the e_ keys (expanded) or the f_ keys (collapsed).
     * Every path is decoded before any view is made, so one bad image aborts the whole view. The
     * chosen flipper gets the interval and one child view per image, in path order.
     */
    public static RemoteViews buildFlipperViews(Context context, Bundle bundle, boolean isExpanded)
            throws InternalException.ImageDecodingException, InternalException.InvalidArgumentException, InternalException.NotSupportedTypeException {
        ArrayList<String> flipPaths = bundle.getStringArrayList(isExpanded ? "e_flip_path" : "f_flip_path");
        if (flipPaths == null) {
            SmpLog.error("b", "fail to make notification. flipper paths null");
            throw new InternalException.InvalidArgumentException();
        }

        ArrayList<Bitmap> images = new ArrayList<>();
        for (String imagePath : flipPaths) {
            images.add(decodeImage(imagePath));
        }

        // A missing period key reads as 0 and is rejected together with an empty path list. Both
        // cases are reported as ImageDecodingException.
        int period = isExpanded ? bundle.getInt("e_flip_period") : bundle.getInt("f_flip_period");
        if (period <= 0 || images.size() <= 0) {
            SmpLog.error("b", "fail to make notification. invalid flipper period, images");
            throw new InternalException.ImageDecodingException();
        }

        // 1 selects fade, 2 slide and 3 scale. Any other value, including a missing key, keeps the
        // flipper without animation.
        int animType = isExpanded ? bundle.getInt("e_flip_anim", 0) : bundle.getInt("f_flip_anim", 0);
        int flipperViewId = R.id.noti_no_anim_viewflipper;
        switch (animType) {
            case 1:
                flipperViewId = R.id.noti_fade_anim_viewflipper;
                break;
            case 2:
                flipperViewId = R.id.noti_slide_anim_viewflipper;
                break;
            case 3:
                flipperViewId = R.id.noti_scale_anim_viewflipper;
                break;
        }

        String packageName = context.getPackageName();
        RemoteViews viewFlipperViews = new RemoteViews(packageName, R.layout.notification_viewflipper);
        // The layout holds one flipper per animation style. Only the chosen one is made visible (0
        // is View.VISIBLE) and filled; setFlipInterval takes milliseconds.
        viewFlipperViews.setViewVisibility(flipperViewId, 0);
        viewFlipperViews.setInt(flipperViewId, "setFlipInterval", period);

        for (Bitmap image : images) {
            packageName = context.getPackageName();
            int layoutId;
            // Expanded frames use the dedicated item layout but still reject "type3". Collapsed
            // frames reuse the banner layout from getLayoutId, so their image goes into the banner
            // image view.
            if (isExpanded) {
                String deviceType = DeviceUtils.getDeviceType(context);
                if ("type3".equals(deviceType)) {
                    SmpLog.error("b", "fail to get expanded viewflipper layout id. invalid contents type : " + deviceType);
                    throw new InternalException.NotSupportedTypeException();
                }
                layoutId = R.layout.notification_viewflipper_item;
            } else {
                layoutId = getLayoutId(context);
            }

            RemoteViews item = new RemoteViews(packageName, layoutId);
            if (isExpanded) {
                item.setImageViewBitmap(R.id.notification_viewflipper_item, image);
            } else {
                item.setImageViewBitmap(R.id.noti_banner_viewflipper_image, image);
            }

            viewFlipperViews.addView(flipperViewId, item);
        }

        return viewFlipperViews;
    }

    /**
     * Post-build defaults. when is zeroed, and flags is assigned (not OR-ed) to FLAG_AUTO_CANCEL
     * alone, which clears any flags the builder set. A stored noti_color of 0 means unset and
     * keeps the builder's color. The remaining settings apply only when the notification carries
     * no channel id.
     */
    public static void applyNotificationDefaults(Context context, Notification notification) {
        notification.when = 0L;
        notification.flags = Notification.FLAG_AUTO_CANCEL;

        PreferenceProvider preferences = PushStorage.getInstance(context);
        int notificationColor;
        synchronized (preferences) {
            notificationColor = preferences.getInteger(0, "noti_color");
        }
        if (notificationColor != 0) {
            notification.color = notificationColor;
        }

        // Without a channel, priority, vibration and sound come from the stored settings.
        if (notification.getChannelId() == null) {
            // Each stored setting is read while holding the storage monitor, one read at a time.
            notification.priority = Notification.PRIORITY_MAX;
            if (context != null) {
                PreferenceProvider storage = PushStorage.getInstance(context);
                boolean vibrateEnabled;
                synchronized (storage) {
                    vibrateEnabled = storage.getBoolean("noti_vibrate_enabled");
                }
                if (vibrateEnabled) {
                    long[] vibrationPattern;
                    synchronized (storage) {
                        // The stored pattern is a JSON array of longs; for example
                        // "[0,200,100,200]" becomes {0, 200, 100, 200}. A pattern that cannot be
                        // parsed leaves vibrationPattern null, which falls back to
                        // DEFAULT_VIBRATE.
                        String patternJson = storage.getString("noti_vibrate_pattern", "");
                        vibrationPattern = null;
                        try {
                            JSONArray patternArray = new JSONArray(patternJson);
                            vibrationPattern = new long[patternArray.length()];
                            for (int i = 0; i < patternArray.length(); i++) {
                                vibrationPattern[i] = patternArray.getLong(i);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    if (vibrationPattern == null) {
                        notification.defaults |= Notification.DEFAULT_VIBRATE;
                    } else {
                        notification.vibrate = vibrationPattern;
                    }
                }

                boolean soundEnabled;
                synchronized (storage) {
                    soundEnabled = storage.getBoolean("noti_sound_enabled");
                }
                if (soundEnabled) {
                    String soundUri;
                    synchronized (storage) {
                        soundUri = storage.getString("noti_sound_uri", "");
                    }
                    // An empty or missing sound URI uses the system default sound instead of
                    // parsing the string.
                    if (TextUtils.isEmpty(soundUri)) {
                        notification.defaults |= Notification.DEFAULT_SOUND;
                    } else {
                        notification.sound = Uri.parse(soundUri);
                    }
                }
            }
        }
    }

    /**
     * Picks the banner layout for the device type. "type3" is rejected with
     * NotSupportedTypeException, "type2" gets its own layout, and every other value, including
     * null, gets the type1 layout.
     */
    public static int getLayoutId(Context context) throws InternalException.NotSupportedTypeException {
        String deviceType = DeviceUtils.getDeviceType(context);
        if ("type3".equals(deviceType)) {
            SmpLog.error("b", "fail to get banner or viewflipper layout id. invalid contents type : " + deviceType);
            throw new InternalException.NotSupportedTypeException();
        }

        return "type2".equals(deviceType) ? R.layout.notification_banner_type2 : R.layout.notification_banner_type1;
    }
}
