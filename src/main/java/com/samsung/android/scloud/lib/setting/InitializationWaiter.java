package com.samsung.android.scloud.lib.setting;

import android.util.Log;

import java.beans.PropertyChangeSupport;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * 앱 초기화 완료 이벤트를 1회 대기합니다.
 * <p>
 * 호출 스레드를 최대 {@link #timeoutMillis}ms 동안 대기시킵니다.
 * CountDownLatch로 스레드 동기화하고, PropertyChangeSupport의 {@link #changeSupport}로 InitCompletedListener와 통신합니다.
 * {@link #initialized} 플래그가 한 번 설정되면 이후 호출은 즉시 반환됩니다.
 */
public abstract class InitializationWaiter {
    public static final String INIT_COMPLETED = "app_initialization_completed";
    public static final Object nullMarker = null;
    public static final PropertyChangeSupport changeSupport = new PropertyChangeSupport(new Object());
    public static boolean initialized;
    public static final long timeoutMillis = 3000L;

    /**
     * 앱 초기화 완료 이벤트를 최대 {@value #timeoutMillis}ms 동안 기다립니다.
     * {@link #initialized} 플래그가 이미 true라면 즉시 반환합니다.
     */
    public static void awaitInitialization() {
        PropertyChangeSupport support = changeSupport;
        if (!initialized) {
            CountDownLatch latch = new CountDownLatch(1);
            InitCompletedListener listener = new InitCompletedListener(latch);
            try {
                // The listener is registered before waiting, so the event can only be caught if it
                // fires after this point.
                support.addPropertyChangeListener(INIT_COMPLETED, listener);
                // The return value is ignored: a timeout is handled the same way as a completed
                // initialization.
                latch.await(timeoutMillis, TimeUnit.MILLISECONDS);
            } catch (Exception ex) {
                if (ex instanceof InterruptedException) {
                    Thread.currentThread().interrupt();
                }
                Log.e("SamsungCloudRPCProperty", String.valueOf(ex.getMessage()), ex);
            } finally {
                support.removePropertyChangeListener(INIT_COMPLETED, listener);
                // Set even after a timeout or an error, so the wait happens at most once per
                // process; the flag is not volatile.
                initialized = true;
            }
        }
    }
}
