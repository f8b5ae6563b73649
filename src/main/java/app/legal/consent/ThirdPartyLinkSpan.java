/*
 * Clickable span over the link text in the consent dialog. A tap opens the third-party access
 * notice screen, and drawing sets the text to bold, underlined and a resource color.
 */
package app.legal.consent;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.samsung.android.app.reminder.ui.legalagreement.ThirdPartyAccessNoticeActivity;

public final class ThirdPartyLinkSpan extends ClickableSpan {
    public final ConsentDialog owner;

    public ThirdPartyLinkSpan(ConsentDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        ConsentDialog consent = owner;
        // The activity starts from the dialog's context. isFromPlace is true for the mandatory
        // calendar policy and false for the optional one.
        Context context = consent.context;
        // FLAG_ACTIVITY_NEW_TASK is needed when the context is not an activity; the
        // extra passes whether the policy is mandatory.
        context.startActivity(new Intent("android.intent.action.VIEW").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("isFromPlace", consent.agreement.isMandatory())
                .setClass(context, ThirdPartyAccessNoticeActivity.class));
    }

    @Override
    public final void updateDrawState(TextPaint paint) {
        paint.setUnderlineText(true);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        paint.setColor(owner.context.getColor(2131101535));
        super.updateDrawState(paint);
    }
}
