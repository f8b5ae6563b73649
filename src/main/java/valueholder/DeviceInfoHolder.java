package valueholder;

/**
 * Mutable box that a response parser fills with the value it read; null until then.
 */
public final class DeviceInfoHolder {
    public Object value;
}
