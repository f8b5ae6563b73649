package app.reminder.base.core.main.platform.settings;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

/**
 * Whether the alert can be dismissed by shaking: the device needs an accelerometer.
 */
public final class ShakeUtils {
    private ShakeUtils() {
    }

    public static boolean isShakeSupported(Context context) {
        if (context == null) {
            return false;
        }
        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        return sensorManager != null && sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) != null;
    }
}
