/*
 * Success callback that, if the GroupShareHandler given as target has a service at that moment,
 * runs UpdateSpaceCategoryAction on it through InvokeConsumer kind 0; without a service it does
 * nothing.
 */
package app.groupshare;

import android.graphics.Rect;

import androidx.core.view.SeslTouchTargetDelegate.ExtraInsets;

import com.samsung.android.app.reminder.model.repository.SuccessCallback;

import java.util.Optional;

public final class WindowInsetsCallback implements SuccessCallback {
    public final Object target;

    public WindowInsetsCallback(Object target) {
        this.target = target;
    }

    public ExtraInsets a(Rect rect, Rect rect2, Rect rect3) {
        Rect bounds = (Rect) this.target;
        return ExtraInsets.of(rect2.left - bounds.left, rect2.top - rect.bottom, bounds.right - rect2.right, Math.max(0, rect3.top - rect2.bottom) / 2);
    }

    @Override
    public void onSuccess() {
        Optional.ofNullable(((GroupShareHandler) this.target).service).ifPresent(new InvokeConsumer(new UpdateSpaceCategoryAction(), 0));
    }
}
