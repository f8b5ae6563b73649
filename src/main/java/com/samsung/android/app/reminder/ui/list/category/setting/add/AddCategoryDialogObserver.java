/*
 * Reacts to a boolean signal from the add-category fragment. On true it logs an analytics event,
 * then builds and shows a centered dialog from an inflated layout. It then restarts the fragment's
 * background event observer. The dialog is stored in the fragment's dialogBuilder field and the
 * running job in its coroutineScope field, so a later call replaces both. On false it does nothing
 * and returns Unit.
 */
package com.samsung.android.app.reminder.ui.list.category.setting.add;

import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Window;

import com.samsung.android.app.reminder.model.type.SpaceCategory;

import app.analytics.SamsungAnalyticsHelper;
import androidx.appcompat.app.AlertDialog;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class AddCategoryDialogObserver implements Function1<Object, Object> {
    public final AddCategoryFragment fragment;

    public AddCategoryDialogObserver(AddCategoryFragment addCategoryFragment) {
        this.fragment = addCategoryFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument is unboxed as a Boolean, so a null or non-Boolean value throws instead of
        // counting as false.
        if ((Boolean) obj) {
            AddCategoryFragment fragment = this.fragment;
            SpaceCategory category = fragment.getCategory();
            // A category of type 1 reports one event id; any other type, or a null category,
            // reports the other.
            int eventId = category != null && category.getType() == 1 ? 2131951999 : 2131951993;
            SamsungAnalyticsHelper.sendEvent(fragment.getContext(), 2131953218, eventId, null, null);

            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(fragment.requireContext());
            alertDialogBuilder.setView(LayoutInflater.from(fragment.requireContext()).inflate(2131558430, null));
            seslcompat.SeslAlertDialogMembers.setDefaultViewCallbacks(alertDialogBuilder);
            // The dialog is saved on the fragment before its window is adjusted. Clearing flag 2,
            // the standard dim-behind window flag, stops the screen behind the dialog from
            // dimming.
            Window window = (fragment.dialogBuilder = alertDialogBuilder.create()).getWindow();
            if (window != null) {
                window.clearFlags(2);
            }
            Dialog dialog = fragment.dialogBuilder;
            if (dialog != null) {
                Window dialogWindow = dialog.getWindow();
                if (dialogWindow != null) {
                    dialogWindow.setGravity(Gravity.CENTER);
                }
            }
            Dialog dialog2 = fragment.dialogBuilder;
            if (dialog2 != null) {
                Window dialogWindow = dialog2.getWindow();
                if (dialogWindow != null) {
                    dialogWindow.setBackgroundDrawable(fragment.requireContext().getDrawable(2131102510));
                }
            }
            Dialog dialog3 = fragment.dialogBuilder;
            if (dialog3 != null) {
                dialog3.show();
            }

            // Cancel the previous job before starting a new one.
            Job previousJob = fragment.coroutineScope;
            if (previousJob != null) {
                previousJob.cancel((java.util.concurrent.CancellationException) null);
            }
            CoroutineDispatcher dispatcher = Dispatchers.getDefault();
            // The new job runs observeEventLaunch on the default dispatcher in a new standalone
            // scope, not one bound to the fragment's lifecycle. Its handle is kept so the next
            // true signal can cancel it.
            fragment.coroutineScope = kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> { ObserveEventLaunchKt.observeEventLaunch(fragment); return Unit.INSTANCE; });
        }
        return Unit.INSTANCE;
    }
}
