package moneta.social;

import com.samsung.android.sdk.moneta.lifestyle.social.entity.ContactChannel;

import callback.Callback2;

public final class ContactChannelFactory implements Callback2 {
    @Override
    public final Object invoke() {
        // Supplies the ContactChannel value through a Callback2.
        return ContactChannel.a();
    }
}
