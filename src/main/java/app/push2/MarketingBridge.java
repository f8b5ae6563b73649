/*
 * Adapter that lets marketing-push handling call back into SmpMessagingService. Received messages
 * go to marketingMessageReceived, a no-op unless overridden, and display checks go to the
 * subclass's isMarketingDisplayEnabled.
 */
package app.push2;

import app.push.MarketingCallback;

import com.google.firebase.messaging.RemoteMessage;

public final class MarketingBridge implements MarketingCallback {
    public final SmpMessagingService service;

    public MarketingBridge(SmpMessagingService service, RemoteMessage message) {
        this.service = service;
    }

    @Override // app.push.MarketingCallback
    public final void onMarketingMessageReceived(String id, String payload) {
        service.marketingMessageReceived(id, payload);
    }

    @Override // app.push.MarketingCallback
    public final boolean isMarketingDisplayEnabled(String id) {
        return service.isMarketingDisplayEnabled(id);
    }
}
