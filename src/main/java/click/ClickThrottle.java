package click;

/**
 * The time of the last accepted click of one screen: BaseListActivity lets a bottom-navigation
 * click through only when 600 ms have passed since the one before, and stamps it here.
 */
public final class ClickThrottle {
    public long lastClickTime = 0L;
}
