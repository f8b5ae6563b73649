/*
 * Builds the Android Intent a marketing action lands on, for three action types: launching an
 * installed app, viewing a URL, or an explicit intent built from the action's fields. The
 * delegate, picked by run type or passed in, is used as a MarketingIntentHandler. That handler
 * sees each intent through onIntentReceived, is told of the landing through sendLanding, and may
 * swap a URL intent for a redirect. A referrer and, on request, a hashed key are attached as
 * extras or query parameters. Each failed check is logged and returns null.
 */
package app.landing;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.samsung.android.sdk.smp.common.util.SmpLog;

import com.samsung.android.sdk.smp.common.exception.InternalException;
import com.samsung.android.sdk.smp.marketing.LandingIntentGenerator;
import com.samsung.android.sdk.smp.marketing.MarketingIntentHandler;
import com.samsung.android.sdk.smp.marketing.MarketingAction;

import common.Wrapper;
import push.smp.PushStorage;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import strings.StringUtils;

/**
 * getLandingIntent casts delegate to MarketingIntentHandler, so a delegate of another type fails there with
 * ClassCastException.
 */
public final class LandingIntentFactory implements Wrapper {

  /**
   * Held as Object; getLandingIntent casts it to MarketingIntentHandler and LandingHandler casts
   * it to ProgressTracker.
   */
  public final Object delegate;
  public static final int version = 0;

  public LandingIntentFactory(Object delegate) {
    this.delegate = delegate;
  }

  /**
   * Maps the run type to a new handler; any other value is logged and ends in
   * InvalidArgumentException, and a null type throws NullPointerException at the switch.
   */
  public LandingIntentFactory(LandingIntentGenerator.RunType type) throws InternalException.InvalidArgumentException {
    switch (type) {
      case RUN_VIA_NOTIFICATION:
        this.delegate = new NotificationLandingHandler();
        break;
      case RUN_DIRECT:
        this.delegate = new DirectLandingHandler();
        break;
      default:
        SmpLog.error("a", "invalid runtype : " + type);
        throw new InternalException.InvalidArgumentException();
    }
  }

  // SHA-256 hex of the SMP id joined with the given value; null when either is empty.
  public static String hashPublicKey(Context context, String uri) {
    String smpId = PushStorage.getInstance(context).getSmpId();
    String smpPk = null;
    if (!TextUtils.isEmpty(uri) && !TextUtils.isEmpty(smpId)) {
      String salt = StringUtils.concat(smpId, uri);
      try {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        // getBytes uses the platform default charset, so non-ASCII ids or values hash as those
        // bytes.
        digest.update(salt.getBytes());
        byte[] hashedData = digest.digest();
        StringBuffer sb = new StringBuffer();
        for (byte hashedDatum : hashedData) {
          // %02x prints a negative byte as its unsigned value, so byte -1 becomes ff; the 32
          // digest bytes give 64 hex characters.
          sb.append(String.format("%02x", hashedDatum));
        }
        smpPk = sb.toString();
      } catch (NoSuchAlgorithmException e) {
        SmpLog.error("c", "error while hashing. " + e);
      }
    }
    SmpLog.debug("a", "smpPK:" + smpPk);
    return smpPk;
  }

  /**
   * Adds the referrer as an smpReferrer query parameter, which the builder encodes; a null or
   * empty referrer leaves the URL as parsed.
   */
  public static Uri appendReferrer(String linkUrl, MarketingAction marketingAction) {
    Uri.Builder buider = Uri.parse(linkUrl).buildUpon();
    String referrer = marketingAction.referrerStr;
    if (!TextUtils.isEmpty(referrer)) {
      SmpLog.debug("a", "append referrer to url");
      buider.appendQueryParameter("smpReferrer", referrer);
    }
    return buider.build();
  }

  /**
   * uri goes to logging, the handler calls and the key hash; isValidate requires the package
   * manager to resolve the intent, noti is handed to sendLanding, and needPk adds smpPK.
   */
  public Intent getLandingIntent(Context context, String uri, MarketingAction marketingAction, boolean isValidate, boolean noti, boolean needPk) throws InternalException.WrongMarketingDataException {
    MarketingIntentHandler handler = (MarketingIntentHandler) delegate;
    Intent intent = null;
    if (marketingAction == null) {
      SmpLog.error("a", uri, "fail to get landing intent. link is null");
      return null;
    }
    if ("app".equals(marketingAction.type)) {
      if (TextUtils.isEmpty(marketingAction.pkg)) {
        SmpLog.warn("a", uri, "fail to get landing intent(type:app). pkg null");
        return null;
      }
      // Null when the package is not installed or has no launcher activity, which ends this branch
      // with null.
      intent = context.getPackageManager().getLaunchIntentForPackage(marketingAction.pkg);
      if (intent != null) {
        handler.onIntentReceived(intent);
        // sendLanding runs before the referrer and key extras are added, so it sees the intent
        // without them.
        handler.sendLanding(context, uri, intent, marketingAction.type, noti);
        String referrer = marketingAction.referrerStr;
        if (!TextUtils.isEmpty(referrer)) {
          SmpLog.debug("a", "append referrer to extra");
          intent.putExtra("smpReferrer", referrer);
        }
        String smpPk = null;
        if (needPk) {
          smpPk = hashPublicKey(context, uri);
        }
        if (!TextUtils.isEmpty(smpPk)) {
          SmpLog.debug("a", "put smpPK to extra");
          intent.putExtra("smpPK", smpPk);
        }
      } else {
        SmpLog.warn("a", uri, "fail to get landing intent(type:app) : " + marketingAction.pkg);
        return null;
      }
      SmpLog.info("a", uri, "landing intent : app");
    } else if ("url".equals(marketingAction.type)) {
      if (TextUtils.isEmpty(marketingAction.url)) {
        SmpLog.warn("a", uri, "fail to get landing intent(type:url). url null");
        return null;
      }
      String linkUrl = marketingAction.url;
      // The handler first sees the intent with the raw URL; its data is then replaced, so a link
      // ending ?a=1 with referrer r and key k becomes ?a=1&smpReferrer=r&smpPK=k.
      intent = new Intent(Intent.ACTION_VIEW);
      intent.setData(Uri.parse(linkUrl));
      handler.onIntentReceived(intent);
      Uri targetUri = appendReferrer(linkUrl, marketingAction);
      String smpPk = null;
      if (needPk) {
        smpPk = hashPublicKey(context, uri);
      }
      if (!TextUtils.isEmpty(smpPk)) {
        Uri.Builder builder = targetUri.buildUpon();
        builder.appendQueryParameter("smpPK", smpPk);
        targetUri = builder.build();
      }
      intent.setData(targetUri);
      String tempUrl = linkUrl.toLowerCase();
      if (!tempUrl.startsWith("http://") && !tempUrl.startsWith("https://")) {
        if (isValidate && (context.getPackageManager().queryIntentActivities(intent, 0)).size() <= 0) {
          SmpLog.warn("a", uri, "fail to get landing intent(type:url). " + linkUrl + " is not launchable");
          intent = null;
        } else {
          handler.sendLanding(context, uri, intent, marketingAction.type, noti);
        }
      }
      // intent is null here only when the resolve check failed; a non-null intent from
      // createLandingIntent replaces the view intent, and null keeps it.
      if (intent != null) {
        Intent redirectIntent = handler.createLandingIntent(context, uri, marketingAction, intent, needPk);
        if (redirectIntent != null) {
          intent = redirectIntent;
          SmpLog.info("a", uri, "landing intent : url (redirect)");
        } else {
          SmpLog.info("a", uri, "landing intent : url (original)");
        }
      } else {
        SmpLog.warn("a", "fail to get landing intent(type:url). it is not able to launch");
        return null;
      }
      SmpLog.debug("a", uri, "landing uri : " + intent.getDataString());
    } else if ("intent".equals(marketingAction.type)) {
      // Needs a package and comp equal to 1; setPackage then limits resolution to that app even
      // when no class is given.
      if (TextUtils.isEmpty(marketingAction.pkg)) {
        SmpLog.warn("a", uri, "fail to get landing intent(type:intent). pkg null");
        return null;
      } else if (marketingAction.comp != 1) {
        SmpLog.warn("a", uri, "fail to get landing intent(type:intent). invalid component");
        return null;
      }
      intent = new Intent();
      intent.setPackage(marketingAction.pkg);
      // Data implies ACTION_VIEW, but an explicit action set next overrides it; with neither, the
      // intent has no action.
      if (!TextUtils.isEmpty(marketingAction.data)) {
        intent.setData(Uri.parse(marketingAction.data));
        intent.setAction(Intent.ACTION_VIEW);
      }
      if (!TextUtils.isEmpty(marketingAction.action)) {
        intent.setAction(marketingAction.action);
      }
      if (!TextUtils.isEmpty(marketingAction.cls)) {
        intent.setComponent(new ComponentName(marketingAction.pkg, marketingAction.cls));
      }
      if (marketingAction.extra != null && !marketingAction.extra.isEmpty()) {
        intent.putExtras(marketingAction.extra);
      }
      // The handler sees the intent before the resolve check, and sendLanding only follows a
      // passing check.
      handler.onIntentReceived(intent);
      if (isValidate && (context.getPackageManager().queryIntentActivities(intent, 0)).size() <= 0) {
        SmpLog.warn("a", uri, "fail to get landing intent(type:intent). " + marketingAction.pkg + " is not launchable");
        return null;
      }
      SmpLog.info("a", uri, "landing intent : intent");
      handler.sendLanding(context, uri, intent, marketingAction.type, noti);
      // As in the app branch, the referrer and key go in as extras after sendLanding.
      String referrer = marketingAction.referrerStr;
      if (!TextUtils.isEmpty(referrer)) {
        SmpLog.debug("a", "append referrer to extra");
        intent.putExtra("smpReferrer", referrer);
      }
      String smpPk = null;
      if (needPk) {
        smpPk = hashPublicKey(context, uri);
      }
      if (!TextUtils.isEmpty(smpPk)) {
        SmpLog.debug("a", "put smpPK to extra");
        intent.putExtra("smpPK", smpPk);
      }
    } else {
      // An unknown type falls through with intent still null, so null is returned.
      SmpLog.error("a", uri, "fail to get landing intent. invalid type : " + marketingAction.type);
    }
    return intent;
  }
}
