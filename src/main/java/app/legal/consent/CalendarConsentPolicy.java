/*
 * Consent rule kept in shared preferences. It asks for agreement to a location legal notice,
 * records the answer, and reports itself as mandatory.
 */
package app.legal.consent;

import app.ui.base.MigrationPrefs;

import android.content.Context;

import com.samsung.android.app.reminder.base.utils.FeatureUtils2;

public final class CalendarConsentPolicy implements ConsentPolicy {
    public final Context context;

    public CalendarConsentPolicy(Context context) {
        this.context = context;
    }

    @Override // app.legal.consent.ConsentPolicy
    public final void setAgreed(boolean agreed) {
        Context context = this.context;
        // Agreeing also turns the location-information switch on. Refusing leaves that switch as
        // it was and only records the refusal.
        if (agreed) {
            MigrationPrefs.putBoolean(context, "com.android.calendar_preferences",
                    "preferences_provide_location_information_switch", true);
        }
        MigrationPrefs.putBoolean(context, "com.android.calendar_preferences",
                "preferences_agree_location_legal_notice", agreed);
    }

    @Override // app.legal.consent.ConsentPolicy
    public final boolean isMandatory() {
        return true;
    }

    @Override // app.legal.consent.ConsentPolicy
    public final boolean shouldShow() {
        // Shown only when FeatureUtils2.isChina() is true and no agreement is stored. A missing
        // preference reads as false, so a first run shows the notice.
        return FeatureUtils2.isChina()
                && !MigrationPrefs.getBoolean(context, "com.android.calendar_preferences",
                        "preferences_agree_location_legal_notice", false);
    }
}
