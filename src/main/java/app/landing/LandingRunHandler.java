package app.landing;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.samsung.android.sdk.smp.common.util.SmpLog;
import com.samsung.android.sdk.smp.marketing.MarketingAction;
import com.samsung.android.sdk.smp.marketing.MarketingIntentHandler;

/**
 * What LandingIntentFactory's two run types share: the landing of an app component is tagged with
 * the message it came from, and a url landing that is not a plain link goes through the action's
 * redirection url (as LinkOpener opens it). Subclasses prepare each new intent for the way it is
 * started.
 */
public abstract class LandingRunHandler implements MarketingIntentHandler {

    /** Message id of the marketing message whose landing the intent opens. */
    public static final String EXTRA_MID = "smpMid";
    /** Link type of the action ("app", "url", "intent"). */
    public static final String EXTRA_LINK_TYPE = "smpLinkType";
    /** Whether the landing is opened from a notification button rather than the message itself. */
    public static final String EXTRA_BUTTON = "smpButton";

    @Override
    public void sendLanding(Context context, String mid, Intent intent, String linkType, boolean isButton) {
        if (intent == null) {
            return;
        }
        if (!TextUtils.isEmpty(mid)) {
            intent.putExtra(EXTRA_MID, mid);
        }
        if (!TextUtils.isEmpty(linkType)) {
            intent.putExtra(EXTRA_LINK_TYPE, linkType);
        }
        intent.putExtra(EXTRA_BUTTON, isButton);
    }

    /**
     * The redirection url of the action in place of its url, keeping the flags set on the original;
     * null (keep the original) for a plain link or an action without one.
     */
    @Override
    public Intent createLandingIntent(Context context, String mid, MarketingAction action, Intent original, boolean plainLink) {
        if (action == null || plainLink || TextUtils.isEmpty(action.redirectUrl)) {
            return null;
        }
        Intent redirect = new Intent(Intent.ACTION_VIEW, Uri.parse(action.redirectUrl));
        if (original != null) {
            redirect.addFlags(original.getFlags());
        }
        SmpLog.debug("a", mid, "redirect landing to redirection url");
        return redirect;
    }
}
