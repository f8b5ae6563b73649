package app.push;

/**
 * Implemented by the host app to observe and gate marketing messages.
 */
public interface MarketingCallback {

    /**
     * This callback function will be called before a marketing message is displayed. the user
     * can block displaying of the message by returning false.
     * @param extra extra data of the marketing message
     * @return display the message or not
     */
    boolean isMarketingDisplayEnabled(String extra);

    /**
     * This callback function will be called on event of receiving a marketing message. marketing
     * message can be displayed or not depending on the return value of
     * {@link MarketingCallback#isMarketingDisplayEnabled(String)}.
     * @param message marketing message json string
     * @param extra extra data of the marketing message
     */
    void onMarketingMessageReceived(String message, String extra);
}
