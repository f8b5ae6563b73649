package app.alarm;

import android.widget.LinearLayout;

import com.samsung.android.app.reminder.room.dao.MarginOrDatesConsumer;
import com.samsung.android.app.reminder.ui.common.utils.LayoutParamsUtils;
import com.samsung.android.app.reminder.ui.detail.add.AddFragment;

import java.util.function.Consumer;

/**
 * Consumer whose kind picks how target is read: 0 as a DateAlarmLogger, any other value as an
 * AddFragment.
 */
public final class LayoutConsumer implements Consumer {
    public final int kind;
    public final Object target;

    public LayoutConsumer(final Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(final Object view) {
        switch (kind) {
            case 0:
                ((DateAlarmLogger) target).invoke(view);
                break;
            // The view must be a LinearLayout here, because the margin helper receives it cast to
            // that type.
            default:
                AddFragment addFragment = (AddFragment) target;
                LayoutParamsUtils.applyMarginParams(
                        (LinearLayout) view,
                        new MarginOrDatesConsumer(addFragment)
                );
                break;
        }
    }
}
