/*
 * Opens a reminder's detail view when the share view is clicked. It reads the reminder uuid from
 * the fragment's presenter and checks for a context and a repeated tap. It then sends an analytics
 * event and starts the reminder add-view activity for that uuid in a new, cleared task, after
 * wrapping the intent with ActivityLauncher.toPopOverIntent. If the check fails, it logs an error
 * with the uuid and whether a context existed.
 */
package app.share;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.samsung.android.app.reminder.base.utils.ActivityLauncher;
import com.samsung.android.app.reminder.base.utils.LogUtils;

import app.analytics.SamsungAnalyticsHelper;
import app.log2.Logger2;
import app.ui.click.ClickGuard;

import java.util.Objects;

public final class ShareClickListener implements View.OnClickListener {

    public final ShareFragment fragment;

    public ShareClickListener(ShareFragment shareFragment) {
        this.fragment = shareFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SharePresenter presenter = this.fragment.presenter;
        LogUtils.logWithTag("reminder button clicked ", presenter.reminder.getUuid(), " ",
                presenter.reminder.getSpaceId(), "SharePresenter");
        ShareFragment shareFragment = presenter.getFragment();
        String uuid = presenter.reminder.getUuid();
        Context context = shareFragment.getContext();
        // A null context or a true result from isDoubleClick(600L) skips the launch and falls
        // through to the error log below.
        if (context != null && !ClickGuard.isDoubleClick(600L)) {
            Logger2.log("startDetail ", uuid, "ShareFragment");
            // isStartingDetail is true only while startActivity runs. It is reset right after,
            // before the fragment is told the detail has started.
            shareFragment.isStartingDetail = true;
            SamsungAnalyticsHelper.sendEvent(context, 2131953215, 2131952092);
            Intent intent = new Intent("com.samsung.android.app.reminder.action.ReminderAddView")
                    .setPackage("com.samsung.android.app.reminder").putExtra("add_view_type", 1).putExtra("uuid", uuid);
            // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(ActivityLauncher.toPopOverIntent(context, intent));
            shareFragment.isStartingDetail = false;
            shareFragment.onDetailStarted();
            return;
        }
        Logger2.logError("ShareFragment",
                new StringBuilder("unable to startDetail from Share ").append(uuid).append(" ")
                .append(Objects.nonNull(context)).toString());
    }
}
