/*
 * Optional third-party consent, stored in a preference file and key that share one name. It is
 * asked while FeatureUtils2.isChina() holds and no agreement is stored.
 */
package app.legal.consent;

import app.ui.base.MigrationPrefs;

import android.content.Context;

import com.samsung.android.app.reminder.base.utils.FeatureUtils2;

public final class MicrosoftConsentPolicy implements ConsentPolicy {
    public final Context context;

    public MicrosoftConsentPolicy(Context context) {
        this.context = context;
    }

    @Override // app.legal.consent.ConsentPolicy
    public final void setAgreed(boolean agreed) {
        // Refusal stores false, so shouldShow keeps returning true and the question is asked again
        // later.
        MigrationPrefs.putBoolean(context, "microSoftThirdPartyAgreement", "microSoftThirdPartyAgreement", agreed);
    }

    @Override // app.legal.consent.ConsentPolicy
    public final boolean isMandatory() {
        // ThirdPartyLinkSpan sends this value as the notice screen's isFromPlace extra.
        return false;
    }

    @Override // app.legal.consent.ConsentPolicy
    public final boolean shouldShow() {
        return FeatureUtils2.isChina()
                && !MigrationPrefs.getBoolean(context, "microSoftThirdPartyAgreement", "microSoftThirdPartyAgreement", false);
    }
}
