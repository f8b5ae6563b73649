/*
 * Runs one of two deferred UI actions, chosen by an integer code fixed at construction. Code 0
 * starts the second animator of an effect host; any other code runs the save step of an
 * add-category screen. For that save step, when a space type is selected, it checks a first-run
 * preference and may read the account display name and photo from a profile content provider. It
 * then either shows an invite confirmation dialog or saves the category. Errors while reading the
 * profile or showing the dialog are logged and the flow goes on, but an empty profile result ends
 * the action with no save.
 */
package app.quanolor;

import android.animation.ValueAnimator;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.samsung.android.app.reminder.ui.list.category.setting.add.AddCategoryActivity;
import com.samsung.android.app.reminder.ui.list.category.setting.add.AddCategoryFragment;

import confirm.CreateConfirmPolicy;
import moneta.parcel.ErrorLogger;
import app.log2.AppLogger;
import app.network.CloseableUtils;

public final class ActionRunnable implements Runnable {
    /**
     * Chooses the branch in run: 0 starts the animator, and any other value runs the category
     * save. The target must then be an AnimatedEffectHost or an AddCategoryActivity, or the cast
     * in run throws ClassCastException.
     */
    public final int action;
    public final Object target;

    public ActionRunnable(Object obj, int i) {
        this.action = i;
        this.target = obj;
    }

    public final void run() {
        switch (this.action) {
            case 0: {
                // Index 1 is read with no length check, so the host's animators array needs at
                // least two slots; a null slot is skipped.
                ValueAnimator animator = ((AnimatedEffectHost) this.target).animators[1];
                if (animator != null) {
                    animator.start();
                }
                return;
            }
            default: {
                AddCategoryFragment fragment = ((AddCategoryActivity) this.target).categoryFragment;
                if (fragment != null) {
                    // Only a positive space type goes through the confirmation path; zero or a
                    // negative value saves at once.
                    if (fragment.getViewModel().getSelectedSpaceType() > 0) {
                        try {
                            Context context = fragment.getContext();
                            if (context != null) {
                                // A missing key reads as false, so a fresh preferences file counts
                                // as not yet accepted and the dialog is flagged as first run.
                                boolean accepted = context.getSharedPreferences("com.android.calendar_preferences", Context.MODE_PRIVATE)
                                        .getBoolean("acceptCreateConfirmFirstRun", false);
                                boolean firstRun = !accepted;
                                String displayName = null;
                                String photo = null;
                                if (!accepted) {
                                    // Read the account name and photo for the confirm dialog
                                    try {
                                        Cursor cursor = context.getContentResolver().query(
                                                Uri.parse("content://com.samsung.android.mobileservice.profileProvider/new_profile_single"),
                                                new String[]{"account_photo"}, null, null, null);
                                        boolean hasData;
                                        try {
                                            // A null cursor counts as no data, so it also ends the
                                            // action at the check below.
                                            hasData = cursor != null && cursor.getCount() != 0;
                                            if (hasData) {
                                                if (cursor.moveToFirst()) {
                                                    // Only the first row is read, and the display name
                                                    // comes from the cursor extras rather than from a
                                                    // column.
                                                    displayName = cursor.getExtras().getString("extra_info_display_full_name");
                                                    photo = cursor.getString(cursor.getColumnIndexOrThrow("account_photo"));
                                                }
                                            } else {
                                                AppLogger.d("AddCategoryFragment", "No data in profile provider");
                                            }
                                        } catch (Throwable t) {
                                            // On failure the photo is cleared, the cursor and
                                            // error go to CloseableUtils.close, and the error is
                                            // rethrown to the outer catch. That catch logs it and
                                            // execution goes on to the dialog check with whatever
                                            // was already read.
                                            photo = null;
                                            CloseableUtils.close(cursor, t);
                                            throw t;
                                        }
                                        // The cursor is closed before the empty-result check, so
                                        // the early return below happens after it is closed.
                                        CloseableUtils.close(cursor, null);
                                        if (!hasData) {
                                            // An empty profile ends the action here
                                            return;
                                        }
                                    } catch (Exception e) {
                                        AppLogger.e("AddCategoryFragment", "Fail to get profile : " + e.getMessage());
                                    }
                                }
                                // Before acceptance the dialog is shown regardless of policy;
                                // after acceptance CreateConfirmPolicy decides. Showing the dialog
                                // returns without saving here.
                                if (!accepted || CreateConfirmPolicy.shouldShow(context)) {
                                    fragment.showInviteDialog(displayName, photo, firstRun);
                                    return;
                                }
                            }
                        } catch (Exception e) {
                            ErrorLogger.logError("Fail to show create confirm dialog : ", e.getMessage(), "AddCategoryFragment");
                        }
                        // Reached when the context is null, the dialog is not needed, or showing
                        // it threw.
                        fragment.getViewModel().saveCategory(fragment.getEditTextValue());
                    } else {
                        fragment.getViewModel().saveCategory(fragment.getEditTextValue());
                    }
                }
                return;
            }
        }
    }
}
