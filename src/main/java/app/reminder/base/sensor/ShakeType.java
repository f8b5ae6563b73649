package app.reminder.base.sensor;

/**
 * The motions a ShakeDetector reports; the alert screen listens for SHAKE.
 */
public enum ShakeType {
    SHAKE
}
