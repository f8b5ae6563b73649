package moneta.social;

import com.samsung.android.sdk.moneta.lifestyle.social.entity.PreferenceLevel;

import callback.Callback2;

public final class PreferenceLevelFactory implements Callback2 {
    @Override
    public final Object invoke() {
        // Supplies the PreferenceLevel value through a Callback2.
        return PreferenceLevel.a();
    }
}
