package com.samsung.android.scloud.lib.setting;

import android.util.Log;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.concurrent.CountDownLatch;

/**
 * 앱 초기화 완료 이벤트를 한 번만 받는 리스너입니다.
 * <p>
 * 호출되면 {@link InitializationWaiter#changeSupport}에서 스스로 제거되고 래치를 해제합니다.
 *
 * @see InitializationWaiter
 */
public final class InitCompletedListener implements PropertyChangeListener {
    public final CountDownLatch latch;

    public InitCompletedListener(CountDownLatch latch) {
        this.latch = latch;
    }

    /**
     * INIT_COMPLETED 이벤트 수신 시 호출됩니다. 리스너를 제거하고 래치를 해제합니다.
     */
    @Override
    public final void propertyChange(PropertyChangeEvent event) {
        Log.d("SamsungCloudRPCProperty", "initCompletedListner: notified");
        // The listener removes itself first so that a second event cannot count down a latch that
        // has already been released.
        InitializationWaiter.changeSupport.removePropertyChangeListener(InitializationWaiter.INIT_COMPLETED, this);
        this.latch.countDown();
    }
}
