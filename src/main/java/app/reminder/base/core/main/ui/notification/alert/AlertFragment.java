package app.reminder.base.core.main.ui.notification.alert;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.samsung.android.app.reminder.R;
import com.samsung.android.app.reminder.base.utils.NotificationUtils;
import com.samsung.android.app.reminder.ui.notification.alert.circleview.CircleDismissView;
import com.samsung.android.app.reminder.ui.repository.RepositoryHolder;

import logging.Logger;
import repository.ReminderRepository;

/**
 * The alert of one ringing reminder (the intent's uuid): its title, a dismiss circle and a snooze
 * circle. Dismiss clears the reminder's alarm, snooze sets it SNOOZE_MINUTES later (as the full
 * screen alarm does); both finish the screen.
 */
public class AlertFragment extends Fragment {
    public static final int SNOOZE_MINUTES = 15;

    public ReminderRepository presenter;
    public Intent intent;
    public String uuid;
    public AlertHost host;
    public boolean dismissed;

    public AlertFragment() {
        this(null, null);
    }

    public AlertFragment(ReminderRepository presenter, Intent intent) {
        this.presenter = presenter;
        updateIntent(intent);
    }

    public void updateIntent(Intent intent) {
        this.intent = intent;
        this.uuid = intent == null ? null : intent.getStringExtra("uuid");
    }

    public void attachHost(AlertHost host) {
        this.host = host;
    }

    public boolean isDismissed() {
        return dismissed;
    }

    public final ReminderRepository getPresenter() {
        if (presenter == null) {
            presenter = (ReminderRepository) RepositoryHolder.INSTANCE.getReminderRepository();
        }
        return presenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.alert_fragment, container, false);
        TextView titleView = view.findViewById(R.id.alert_fragment_title);
        CircleDismissView dismissView = view.findViewById(R.id.alert_dismiss_circle);
        CircleDismissView snoozeView = view.findViewById(R.id.alert_snooze_circle);
        dismissView.setOnDismissListener(this::dismiss);
        snoozeView.setOnDismissListener(this::snooze);
        if (uuid != null) {
            getPresenter().getReminder(uuid, reminder -> {
                if (reminder != null) {
                    titleView.post(() -> titleView.setText(reminder.getTitle()));
                }
            }, null);
        }
        return view;
    }

    /** Power key, stem key or back: the alert is dismissed. */
    public void handleDismissRequest() {
        dismiss();
    }

    public void dismiss() {
        if (dismissed || uuid == null) {
            finishScreen();
            return;
        }
        Logger.debug("AlertFragment", "dismiss " + uuid);
        dismissed = true;
        getPresenter().updateAlarmRepo(uuid);
        NotificationUtils.sendActionToWearable(getContext(), uuid, "action_dismiss", false, 0, 0L);
        finishScreen();
    }

    public void snooze() {
        if (dismissed || uuid == null) {
            finishScreen();
            return;
        }
        long snoozeTime = System.currentTimeMillis() + SNOOZE_MINUTES * 60000L;
        Logger.debug("AlertFragment", "snooze " + uuid + " until " + snoozeTime);
        dismissed = true;
        getPresenter().updateAlarmWithBaseTime(snoozeTime, uuid);
        NotificationUtils.sendActionToWearable(getContext(), uuid, "action_snooze", false, 0, snoozeTime);
        finishScreen();
    }

    /**
     * The alert was handled elsewhere (a notification action): it only counts as dismissed and
     * hands the result to the screen, which finishes itself.
     */
    public void dismissWithResult(boolean result) {
        dismissed = true;
        Activity activity = getActivity();
        if (activity != null) {
            activity.setResult(result ? Activity.RESULT_OK : Activity.RESULT_CANCELED);
        }
    }

    public final void finishScreen() {
        Activity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }
}
