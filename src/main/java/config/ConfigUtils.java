package config;

import android.content.Context;
import android.content.res.Configuration;
import android.provider.Settings;
import android.text.TextUtils;

import app.log2.DesktopModeUtils;

/**
 * Window decisions for the app's dialogs that depend on the device configuration and theme.
 */
public final class ConfigUtils {

    /** Theme packages that keep the blurred dialog and panel backgrounds. */
    private static final String[] BLUR_THEME_PACKAGES = {
            "cn.com.sec.Paperfun.common",
            "Samsung.Empathy",
            "com.samsung.colorful_indie",
            "com.samsung.tungsten_gold",
            "com.samsung.www.Indie",
            "com.samsung.www.GoldPlatinum"
    };

    private ConfigUtils() {
    }

    /**
     * Dims the window behind a dialog only on phone-sized screens; on large screens (smallest width
     * of 600dp and more) the content behind stays undimmed, as the blur marks the dialog.
     */
    public static boolean shouldDimBehind(Configuration config) {
        return config != null && config.smallestScreenWidthDp != Configuration.SMALLEST_SCREEN_WIDTH_DP_UNDEFINED
                && config.smallestScreenWidthDp < 600;
    }

    /**
     * Blur is off when a theme package outside the blur themes is active; desktop mode always keeps
     * it (the same rule as the add screen's blur and the main list's blur layout).
     */
    public static boolean isBlurDisabled(Context context) {
        if (context == null) {
            return true;
        }
        if (DesktopModeUtils.isInDesktopMode(context)) {
            return false;
        }
        String themePackage = Settings.System.getString(context.getContentResolver(), "current_sec_active_themepackage");
        if (TextUtils.isEmpty(themePackage)) {
            return false;
        }
        for (String blurTheme : BLUR_THEME_PACKAGES) {
            if (blurTheme.equals(themePackage)) {
                return false;
            }
        }
        return true;
    }
}
