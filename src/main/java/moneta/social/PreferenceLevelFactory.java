package moneta.social;

import com.samsung.android.sdk.moneta.lifestyle.social.entity.PreferenceLevel;

import kotlin.jvm.functions.Function0;

public final class PreferenceLevelFactory implements Function0 {
    @Override
    public final Object invoke() {
        // Supplies the PreferenceLevel value through a Function0.
        return PreferenceLevel.a();
    }
}
