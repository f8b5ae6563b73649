/*
 * Returns ContactChannel's serializer, read from its cached serializer delegate and cast to a_2.
 */
package moneta.social;

import com.samsung.android.sdk.moneta.lifestyle.social.entity.ContactChannel;

import rf.a_2;

public final class ContactChannelCompanion {
    public final a_2 serializer() {
        return (a_2) ContactChannel.$cachedSerializer$delegate.getValue();
    }
}
