package text.highlight;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Vibrator;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Display;

import app.device.DeviceInfo;
import app.log2.ActivityUtils2;
import app.log2.DesktopModeUtils;
import appcontext.AppContextHolder;
import com.samsung.android.app.reminder.base.utils.FeatureUtils2;

/**
 * Device and window-shape checks shared by the screens: tablet / foldable / cover display, the
 * layout variants they pick, and the window modes (multi-window, freeform, DeX, pop-over).
 */
public abstract class CommonUiUtils {
    /** Font scales from this one up get the vertical (stacked) preference layouts. */
    private static final float LARGE_FONT_SCALE = 1.3f;

    private static final String CUR_THEME_PACKAGE = "current_sec_active_themepackage";

    // Device kind

    /** A tablet device (tablet build, or the tablet UI the last screen measured). */
    public static boolean isTablet() {
        return FeatureUtils2.isTabletBuild() || FeatureUtils2.isTablet();
    }

    public static boolean isTablet(Context context) {
        return FeatureUtils2.isTabletUi(context);
    }

    public static boolean isTabletBuild() {
        return FeatureUtils2.isTabletBuild();
    }

    public static boolean isTabletUi(Context context) {
        return FeatureUtils2.isTabletUi(context);
    }

    public static boolean isTabletDevice(Context context) {
        return FeatureUtils2.isTabletBuild() || FeatureUtils2.isTabletUi(context);
    }

    /** A book-style foldable (it folds like a book cover). */
    public static boolean isBookCoverDevice() {
        return DeviceInfo.isFoldableFold().booleanValue();
    }

    /** Any foldable: book-style or flip. */
    public static boolean isFoldDevice() {
        return DeviceInfo.isFoldableFold().booleanValue() || DeviceInfo.isFlipFoldable();
    }

    public static boolean isFoldableDevice() {
        return isFoldDevice();
    }

    /** A second (cover) display the app can show on: flips and models with a large cover screen. */
    public static boolean isSubDisplaySupported() {
        return DeviceInfo.isFlipFoldable() || DeviceInfo.hasLargeCoverScreen().booleanValue();
    }

    public static boolean isHapticSupported() {
        Context context = AppContextHolder.getContext();
        if (context == null) {
            return false;
        }
        Vibrator vibrator = context.getSystemService(Vibrator.class);
        return vibrator != null && vibrator.hasVibrator();
    }

    public static boolean isRtlLayout() {
        return ActivityUtils2.isRtlLayout();
    }

    /** The applied theme package, or null without one (callers keep their default style). */
    public static String getTheme(Context context) {
        String theme = Settings.System.getString(context.getContentResolver(), CUR_THEME_PACKAGE);
        return TextUtils.isEmpty(theme) ? null : theme;
    }

    // Layout variants

    /** The wide (tablet) layout, by the last measured tablet state. */
    public static boolean isWideLayout() {
        return FeatureUtils2.isTablet();
    }

    public static boolean shouldUseWideLayout(Context context) {
        return FeatureUtils2.isTabletUi(context);
    }

    /** Pop-up (pop-over) layouts: pop-over windows on a tablet. */
    public static boolean isPopupLayout() {
        return FeatureUtils2.isPopOverSupported() && FeatureUtils2.isTablet();
    }

    public static boolean canShowPopOver(Context context) {
        return FeatureUtils2.isPopOverSupported() && FeatureUtils2.isTabletUi(context)
                && !ActivityUtils2.isMultiWindowActive(context);
    }

    /** Large font scales stack title and switch vertically. */
    public static boolean isVerticalLayout(Context context) {
        return context != null && context.getResources().getConfiguration().fontScale >= LARGE_FONT_SCALE;
    }

    public static boolean useCustomLayout(Context context) {
        return isVerticalLayout(context);
    }

    /** Settings pages get side margins on the scroll view on tablet-sized screens. */
    public static boolean shouldAdjustScroll(Context context) {
        return FeatureUtils2.isTabletUi(context);
    }

    /** Phones keep the status bar offset for pop-ups; tablets drop it. */
    public static boolean keepsStatusBarOffset() {
        return !FeatureUtils2.isTabletBuild();
    }

    public static boolean hasDisplayCutout(Context context) {
        if (context == null) {
            return false;
        }
        try {
            Display display = context.getDisplay();
            return display != null && display.getCutout() != null;
        } catch (UnsupportedOperationException e) {
            // Not a visual context: no display of its own.
            return false;
        }
    }

    // Window modes

    public static boolean isMultiWindowMode(Activity activity) {
        return activity != null && activity.isInMultiWindowMode();
    }

    /** Freeform windows: DeX, or the system-wide freeform setting. */
    public static boolean isFreeformMode() {
        Context context = AppContextHolder.getContext();
        if (context == null) {
            return false;
        }
        return isDexMode() || Settings.Global.getInt(context.getContentResolver(),
                "enable_freeform_support", 0) != 0;
    }

    public static boolean isDexMode() {
        return DesktopModeUtils.isInDesktopMode(AppContextHolder.getContext());
    }

    /** The screen should restart when the tablet / phone layout no longer matches the last one measured. */
    public static boolean shouldFinishOnConfigChange(Context context) {
        return context != null && FeatureUtils2.isTabletUi(context) != FeatureUtils2.isTablet();
    }

    /** The app is not disabled in the system settings. */
    public static boolean isAppEnabled(Context context) {
        if (context == null) {
            return false;
        }
        int state = context.getPackageManager().getApplicationEnabledSetting(context.getPackageName());
        return state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED
                && state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER
                && state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED;
    }
}
