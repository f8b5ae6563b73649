/*
 * Returns PreferenceLevel's serializer, read from its cached serializer delegate and cast to a_2.
 */
package moneta.social;

import com.samsung.android.sdk.moneta.lifestyle.social.entity.PreferenceLevel;

import rf.a_2;

public final class PreferenceLevelCompanion {
    public final a_2 serializer() {
        return (a_2) PreferenceLevel.$cachedSerializer$delegate.getValue();
    }
}
