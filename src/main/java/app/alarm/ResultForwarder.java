package app.alarm;

import androidx.credentials.playservices.HiddenActivity;

import io.reactivex.functions.Consumer;
import app.tasks.FailureListener;
import com.samsung.android.app.reminder.ui.list.category.select.SpaceCategoryListHandler;

/**
 * The same target serves as a list handler on accept and as a HiddenActivity on failure, so it
 * must match whichever path is called.
 */
public final class ResultForwarder implements FailureListener, Consumer {
    public final Object target;

    public ResultForwarder(final Object target) {
        this.target = target;
    }

    @Override
    public void accept(final Object p1) {
        ((SpaceCategoryListHandler) target).invoke(p1);
    }

    @Override
    public void onFailure(final Exception e) {
        HiddenActivity.$r8$lambda$qMAU_l0G9_KRn_fItO3T9FPPDo4((HiddenActivity) target, e);
    }
}
