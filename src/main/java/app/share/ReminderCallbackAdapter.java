/*
 * Takes one of three roles depending on the interface it is called through, using a single untyped
 * target. As a reminder callback it hands the reminder to a share presenter. As a reactive
 * consumer it forwards the value to an event-receiver adapter. Through b it evaluates a piecewise
 * curve. Each method casts the target to its own type, so a call through a role that does not fit
 * the target throws ClassCastException.
 */
package app.share;

import androidx.compose.ui.graphics.colorspace.A_2;
import androidx.compose.ui.graphics.colorspace.k_2;

import com.samsung.android.app.reminder.data.sync.receiver.SmpEventReceiver;
import com.samsung.android.app.reminder.data.sync.receiver.SmpEventReceiverAdapter;
import com.samsung.android.app.reminder.model.repository.ReminderCallback;
import com.samsung.android.app.reminder.model.type.Reminder;

import io.reactivex.functions.Consumer;

public final class ReminderCallbackAdapter implements ReminderCallback, k_2, Consumer {
    public final Object target;

    public ReminderCallbackAdapter(Object target) {
        this.target = target;
    }

    @Override
    public final void onReminder(Reminder reminder) {
        ((SharePresenter) this.target).composeAndSaveInternal(reminder);
    }

    @Override
    public final void accept(Object obj) {
        ((SmpEventReceiverAdapter) this.target).invoke(obj);
    }

    @Override
    public final double b(double x) {
        A_2 params = (A_2) this.target;
        double b = params.b;
        double c = params.c;
        double d = params.d;
        double e = params.e;
        double f = params.f;
        double g = params.g;
        double gamma = params.a;
        // At or above e the result is (b*x + c) raised to the power a, plus f; below e it is the
        // straight line d*x + g. For example, with a=2, b=1, c=0, d=0.5, e=0.5, f=0 and g=0, x=0.8
        // gives 0.64 and x=0.2 gives 0.1.
        if (x >= e) {
            return Math.pow((b * x) + c, gamma) + f;
        }
        return (d * x) + g;
    }
}
