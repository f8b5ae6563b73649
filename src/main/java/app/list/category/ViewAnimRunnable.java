/*
 * Runnable dispatched by index. Index 0 animates the target view back to full scale over 250 ms
 * with the emphasized interpolator. Any other index has a SyncSettingsHelper update its preference
 * from its own statusText field.
 */
package app.list.category;

import android.view.View;

import app.reminder.settings.SyncSettingsHelper;

public final class ViewAnimRunnable  implements Runnable{
    public final  int index;
    public final Object target;

    public ViewAnimRunnable(Object target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.index) {
            // Only the final scale of 1.0 is set, so the animation starts from whatever scale the
            // view currently has.
            case 0:
                ((View) this.target).animate().scaleX(1.0f).scaleY(1.0f).setDuration(250).setInterpolator(ViewAnimationUtils.emphasizedInterpolator).start();
                return;
            default:
                SyncSettingsHelper settingsHelper = (SyncSettingsHelper) this.target;
                // statusText is read when the runnable runs, not when it was created.
                settingsHelper.updateGarroVoPreference(settingsHelper.statusText);
                return;
        }
    }
}
