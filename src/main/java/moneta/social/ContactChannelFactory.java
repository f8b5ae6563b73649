package moneta.social;

import com.samsung.android.sdk.moneta.lifestyle.social.entity.ContactChannel;

import kotlin.jvm.functions.Function0;

public final class ContactChannelFactory implements Function0 {
    @Override
    public final Object invoke() {
        // Supplies the ContactChannel value through a Function0.
        return ContactChannel.a();
    }
}
