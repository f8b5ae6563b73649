/*
 * Runs one of three actions chosen by kind against the stored target. The target must have the
 * type its branch casts to, or run() throws ClassCastException. Kind 0 sets up template keywords
 * for the app. Kind 1 sends 0 to a rear display session consumer. Any other kind logs that the
 * full quick-add view finished showing and notifies that view's expand listener.
 */
package app.reminder.dispatch2;

import androidx.window.area.WindowAreaControllerImpl;

import com.samsung.android.app.reminder.application.ReminderApp;
import com.samsung.android.app.reminder.ui.quickadd.QuickAddButtonDelegate3;
import com.samsung.android.app.reminder.ui.quickadd.QuickAddHandlerView;
import com.samsung.android.app.reminder.ui.quickadd.QuickAddObserver;

import app.log2.AppLogger;
import app.misc2.TemplateKeywordRegistry;

public final class BlurRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public BlurRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                ReminderApp reminderApp = (ReminderApp) obj;
                // getClass() makes a null target fail here with NullPointerException, before the
                // keyword registry is touched.
                reminderApp.getClass();
                TemplateKeywordRegistry.handler.getInstance().initTemplateKeywords(reminderApp);
                return;
            case 1:
                ((WindowAreaControllerImpl.RearDisplaySessionConsumer) obj).accept(0);
                return;
            default:
                QuickAddHandlerView quickAddHandlerView = (QuickAddHandlerView) obj;
                int i3 = QuickAddHandlerView.DEFAULT_FLAGS;
                AppLogger.logInfo("QuickAddHandlerView", "finishShowFullAdd");
                QuickAddObserver quickAddObserver = quickAddHandlerView.fullAddExpandListener;
                // The listener is optional. When it is set it must be a QuickAddButtonDelegate3,
                // which is told the expand finished with true.
                if (quickAddObserver != null) {
                    ((QuickAddButtonDelegate3) quickAddObserver).onFinishExpand(true);
                }
                return;
        }
    }
}
