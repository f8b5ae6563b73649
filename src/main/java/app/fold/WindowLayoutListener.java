/*
 * Receives WindowLayoutInfo updates for FoldStateDelegate. After the same foldable-device check,
 * it calls the delegate's onFoldStateChanged.
 */
package app.fold;

import androidx.core.util.Consumer;
import androidx.window.layout.DisplayFeature;
import androidx.window.layout.WindowLayoutInfo;

import app.device.DeviceInfo;
import app.log2.Logger2;

public final class WindowLayoutListener implements Consumer {
    public final FoldStateDelegate delegate;

    public WindowLayoutListener(FoldStateDelegate winLayoutDelegate) {
        this.delegate = winLayoutDelegate;
    }

    @Override  // androidx.core.util.Consumer
    public final void accept(Object obj) {
        ((WindowLayoutInfo)obj).getDisplayFeatures().forEach((DisplayFeature displayFeature) -> {
            // The handler is called once per display feature. An update with no features calls
            // nothing, and one with two features calls it twice.
            if(!DeviceInfo.isFoldableProject()) {
                String s = DeviceInfo.deviceName;
                if(!s.startsWith("f2q") && !DeviceInfo.isFoldSeries() && !s.startsWith("v2q") && !s.startsWith("victory") && !DeviceInfo.isFlipSeries() && !DeviceInfo.isFoldableVariant()) {
                    Logger2.logError("FoldStateDelegate", "is not FoldableProject");
                    // After logging, this return skips only the current feature.
                    return;
                }
            }
            this.delegate.foldStateHandler.onFoldStateChanged();
        });
    }
}
