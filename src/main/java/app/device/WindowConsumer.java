/*
 * Applies one of two actions, chosen by the kind given at construction, to the target object. Kind
 * 0 treats the target as an activity and the argument as its window, and sets or clears
 * full-screen flags on the window's attributes. Any other kind passes the argument, as an Integer,
 * to the target's invoke.
 */
package app.device;

import android.content.res.Resources;
import android.view.Window;
import android.view.WindowManager;

import app.log2.ActivityUtils2;
import app.log2.Logger2;
import app.window.flags.ExtensionFlagsController;
import app.window.flags.ExtensionFlagsHolder;

import welnetix.reminder.handler.OccasionSetter;

import network.ComponentBaseActivity;

import java.util.function.Consumer;

public final class WindowConsumer implements Consumer {
    /**
     * 0 selects the full-screen window update; any other value calls OccasionSetter.invoke.
     */
    public final int kind;
    /**
     * An activity for kind 0 and an OccasionSetter otherwise; a mismatch fails with
     * ClassCastException.
     */
    public final Object target;

    public WindowConsumer(Object object, int i) {
        this.kind = i;
        this.target = object;
    }

    @Override
    public void accept(Object obj) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                ComponentBaseActivity componentBaseActivity = (ComponentBaseActivity) target;
                Window window = (Window) obj;

                final String str = "SemStatusBarUtils";
                try {
                    WindowManager.LayoutParams layoutParams = window.getAttributes();

                    // Full screen needs three things: shouldHideStatusBar is true, the activity is
                    // not in multi-window mode, and the screen's smaller side in dp is below an
                    // integer resource. For example, a 360x780 dp screen compares 360.
                    boolean isSemMultiWinEnabled = ActivityUtils2.shouldHideStatusBar(componentBaseActivity);
                    ExtensionFlagsController extensionFlagsController = ExtensionFlagsHolder.controller;
                    Resources resources;
                    // Full screen (flag 0x400) only on small screens outside multi-window mode.
                    if (isSemMultiWinEnabled && !componentBaseActivity.isInMultiWindowMode() && Math.min((resources = componentBaseActivity.getResources()).getConfiguration().screenWidthDp, resources.getConfiguration().screenHeightDp) < resources.getInteger(2131427448)) {
                        // The extension flags are always added or cleared together with bit 1024,
                        // so the two never disagree.
                        layoutParams.flags |= 1024;
                        extensionFlagsController.addExtensionFlags(layoutParams);
                    } else {
                        // -1025 is ~1024, so only that bit is cleared; for example, flags 0x500
                        // become 0x100.
                        layoutParams.flags &= -1025;
                        extensionFlagsController.clearExtensionFlags(layoutParams);
                    }
                    // setAttributes makes the window apply the changed flags.
                    window.setAttributes(layoutParams);
                } catch (NoSuchMethodError e) {
                    Logger2.logPrefixedDebug(str, "NoSuchMethodError " + e);
                }
                return;

            default:
                ((OccasionSetter) target).invoke((Integer) obj);
                return;
        }
    }
}
