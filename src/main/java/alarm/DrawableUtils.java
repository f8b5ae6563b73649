/*
 * Static helpers for alarm screens: loading a themed drawable, with fallbacks when the themed path
 * fails, and making an activity's window draw edge-to-edge with the navigation bar hidden.
 * getDrawableCompat tries getThemedDrawable first. After a NoClassDefFoundError, the volatile
 * useNativeDrawable flag stops that attempt for the rest of the process.
 */
package alarm;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;

import app.log2.AppLogger;

import com.samsung.android.app.reminder.base.utils.FeatureUtils2;

import androidx.appcompat.view.ContextThemeWrapper;

import network.ComponentBaseActivity;


public abstract class DrawableUtils {

    /**
     * Shared across threads; once a NoClassDefFoundError clears it, nothing here sets it back to
     * true.
     */
    public static volatile boolean useNativeDrawable = true;

    public static Drawable getDrawableCompat(Context context,
                                             Context resourceContext, int resId,
                                             Resources.Theme theme) {
        Drawable drawable;
        try {
            if (useNativeDrawable) {
                drawable = getThemedDrawable(resourceContext, resId, theme);
                return drawable;
            }
        } catch (NoClassDefFoundError ignored) {
            useNativeDrawable = false;
        } catch (IllegalStateException e) {
            // The exception is rethrown when the resources belong to the calling package; for
            // another package's context, the drawable is loaded from that context directly and the
            // theme is ignored.
            final String host = context.getPackageName();
            final String resourcePackage = resourceContext.getPackageName();
            if (host.equals(resourcePackage)) {
                throw e;
            } else {
                return resourceContext.getDrawable(resId);
            }
        } catch (Resources.NotFoundException ignored) {
        }

        // Reached when the flag is off or after a NoClassDefFoundError or NotFoundException; a
        // null theme falls back to the resource context's own theme.
        if (theme == null) {
            theme = resourceContext.getTheme();
        }
        Resources resources = resourceContext.getResources();
        ThreadLocal tempValue = new ThreadLocal();
        return resources.getDrawable(resId, theme);
    }

    public static final void setFullScreenWindow(ComponentBaseActivity componentBaseActivity,
                             boolean z) {
        Window window = componentBaseActivity.getWindow();
        if (window == null) {
            AppLogger.logError(
                    "AlarmViewUtils", "window is null");
            return;
        }
        View decorView = window.getDecorView();
        if (decorView == null) {
            AppLogger.logError(
                    "AlarmViewUtils", "decorView is null");
            return;
        }
        // Lets the content draw behind the system bars.
        window.setDecorFitsSystemWindows(false);
        WindowInsetsController insetsController = window.getInsetsController();
        if (insetsController != null) {
            // Hidden bars come back briefly on
            // swipe.
            insetsController.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            // Navigation bars are hidden when the feature check is false or z is true; otherwise
            // they are left as they are.
            if (!FeatureUtils2.isFeatureEnabled() || z) {
                insetsController.hide(WindowInsets.Type.navigationBars());
                return;
            }
            return;
        }
        AppLogger.logError(
                "AlarmViewUtils", "cannot update windowInset");
    }

    public static Drawable getThemedDrawable(Context context, int resId, Resources.Theme theme) {
        // A null theme leaves the context unchanged, so its own theme applies.
        if (theme != null) {
            ContextThemeWrapper wrapper = new ContextThemeWrapper(context, theme);
            // The wrapper resolves against the given theme from its constructor.
            wrapper.applyOverrideConfiguration(theme.getResources().getConfiguration());
            context = wrapper;
        }
        return androidx.core.content.ContextCompat.getDrawable(context, resId);
    }
}
