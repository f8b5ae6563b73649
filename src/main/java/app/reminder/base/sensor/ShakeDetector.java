package app.reminder.base.sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.SystemClock;

import java.util.function.Consumer;

/**
 * Watches the accelerometer and reports a shake to one listener. A shake is an acceleration of
 * more than SHAKE_THRESHOLD_GRAVITY times gravity; reports come at most once per MIN_INTERVAL_MS.
 * stop unregisters whatever start registered, whichever listener object it is given.
 */
public final class ShakeDetector implements SensorEventListener {
    public static final float SHAKE_THRESHOLD_GRAVITY = 2.7f;
    public static final long MIN_INTERVAL_MS = 500L;

    public SensorManager sensorManager;
    public Consumer<ShakeType> listener;
    public ShakeType type;
    public long lastShakeTime;

    public void start(Context context, Consumer<ShakeType> listener, ShakeType type) {
        this.listener = listener;
        this.type = type;
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager == null) {
            return;
        }
        Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (accelerometer != null) {
            sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI);
        }
    }

    public void stop(Context context, Consumer<ShakeType> listener, ShakeType type) {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
        sensorManager = null;
        this.listener = null;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (listener == null || event.values == null || event.values.length < 3) {
            return;
        }
        float gX = event.values[0] / SensorManager.GRAVITY_EARTH;
        float gY = event.values[1] / SensorManager.GRAVITY_EARTH;
        float gZ = event.values[2] / SensorManager.GRAVITY_EARTH;
        double gForce = Math.sqrt(gX * gX + gY * gY + gZ * gZ);
        if (gForce <= SHAKE_THRESHOLD_GRAVITY) {
            return;
        }
        long now = SystemClock.elapsedRealtime();
        if (now - lastShakeTime < MIN_INTERVAL_MS) {
            return;
        }
        lastShakeTime = now;
        listener.accept(type);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
