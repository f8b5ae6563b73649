package app.reminder.base.core.main.ui.notification.alert;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.samsung.android.app.reminder.R;

/**
 * The container the alert screen adds to its content frame; it shows the alert fragment it was
 * given as its child once its own view exists.
 */
public class AlertHost extends Fragment {
    public AlertFragment alertFragment;

    public static AlertHost newInstance() {
        return new AlertHost();
    }

    public void attachFragment(AlertFragment fragment) {
        alertFragment = fragment;
        if (getView() != null) {
            showAlertFragment();
        }
    }

    public final void showAlertFragment() {
        if (alertFragment == null || alertFragment.isAdded()) {
            return;
        }
        getChildFragmentManager().beginTransaction()
                .replace(R.id.alert_host_container, alertFragment)
                .commitAllowingStateLoss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout frame = new FrameLayout(inflater.getContext());
        frame.setId(R.id.alert_host_container);
        return frame;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showAlertFragment();
    }
}
