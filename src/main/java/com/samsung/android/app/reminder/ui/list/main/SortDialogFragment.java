/*
 * Shows a dialog with five sort rows and two order rows. It keeps the chosen row positions in
 * sortIndex and orderIndex and turns them into one combined sort option. onCreateDialog reads the
 * option from saved state or arguments, maps it back to row positions, inflates the layout and
 * wires each row to onClick(View), which updates the indexes and radios. The positive button sends
 * getSortOption() to the IndexCallback host found in onAttach. onSaveInstanceState stores the
 * option, so a recreated dialog starts from the same sort row.
 */
package com.samsung.android.app.reminder.ui.list.main;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import app.analytics.SamsungAnalyticsHelper;
import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ConfigLogHelper;
import com.samsung.android.app.reminder.base.utils.CollectionUtils;
import app.log2.AppLogger;
import app.log2.DisplayUtils;
import androidx.appcompat.app.AlertDialog;
import reminder.data.BooleanConverter;
import app.keyguard.ViewVisibility;

public class SortDialogFragment extends DialogFragment implements DialogInterface.OnClickListener, View.OnClickListener {
    private static final String BUNDLE_KEY_CONDITION = "condition";
    private static final String BUNDLE_KEY_SORT_OPTION = "sortOption";
    private static final String BUNDLE_KEY_SPACE_ID = "spaceId";
    private static final String TAG = "SortDialogFragment";
    /**
     * Parallel id tables: position i in SORT_RADIO_IDS and SORT_LAYOUT_IDS is the same sort row,
     * and that position is what sortIndex holds. The two ORDER tables pair up the same way for
     * orderIndex.
     */
    public static final int[] SORT_RADIO_IDS = {2131363797, 2131363794, 2131363796, 2131363792, 2131363793};
    public static final int[] ORDER_RADIO_IDS = {2131363791, 2131363795};
    public static final int[] SORT_LAYOUT_IDS = {2131364143, 2131364139, 2131364141, 2131364137, 2131364138};
    public static final int[] ORDER_LAYOUT_IDS = {2131364132, 2131364140};
    /**
     * Set in onAttach only when the host context implements IndexCallback. Otherwise it stays
     * null, and the positive button then reports nothing.
     */
    public IndexCallback listener;
    /**
     * Filled in onCreateDialog in table order, so a view's position in these lists is its row
     * index for indexOf in onClick(View).
     */
    public final ArrayList<RadioButton> sortRadios = new ArrayList<>();
    public final ArrayList<RadioButton> orderRadios = new ArrayList<>();
    public final ArrayList<View> sortLayouts = new ArrayList<>();
    public final ArrayList<View> orderLayouts = new ArrayList<>();
    /**
     * -1 means no sort row is selected. getSortOption then falls through to 4, the same result as
     * row 0 with order row 0.
     */
    public int sortIndex = -1;
    /**
     * -1 means no order row. A sort click sets it to 0, unless row 4 is chosen inside a space,
     * which clears it.
     */
    public int orderIndex = -1;
    /**
     * Together with spaceId, decides in onCreateDialog whether sort row 3 is shown.
     */
    public int condition = 0;
    /**
     * Left at its empty default outside a space. A non-empty id shows sort row 4 and makes row 4
     * clear the order.
     */
    public String spaceId = "";

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof IndexCallback) {
            this.listener = (IndexCallback) context;
        }
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only the LinearLayout rows registered in onCreateDialog are expected. Anything else is
        // logged and ignored without changing the selection.
        if (!(view instanceof LinearLayout)) {
            AppLogger.logError(TAG, "cannot handle this " + view);
            return;
        }
        // indexOf returns -1 for an order row, so only a sort row changes sortIndex and sends its
        // position as the analytics value.
        int sortLayoutIndex = this.sortLayouts.indexOf(view);
        if (sortLayoutIndex > -1) {
            this.sortIndex = sortLayoutIndex;
            SamsungAnalyticsHelper.logEventWithValue(getContext(), 2131953283, 2131952453, this.sortIndex);
        }
        int orderLayoutIndex = this.orderLayouts.indexOf(view);
        if (orderLayoutIndex > -1) {
            this.orderIndex = orderLayoutIndex;
            SamsungAnalyticsHelper.logEventWithValue(getContext(), 2131953283, 2131952454, this.orderIndex);
        } else if (!TextUtils.equals(this.spaceId, "") && 4 == this.sortIndex) {
            this.orderIndex = -1;
        } else if (this.orderIndex == -1) {
            this.orderIndex = 0;
        }
        AppLogger.logDebug(TAG, "onClick mSortIndex:" + this.sortIndex + " mOrderIndex:" + this.orderIndex);
        // The radio lists are walked only after both indexes are settled. Each radio and its index
        // go to a consumer built with this fragment.
        CollectionUtils.forEachIndexed(this.sortRadios, new RadioCheckConsumer(this));
        CollectionUtils.forEachIndexed(this.orderRadios, new RadioStateConsumer(this));
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // The current selection is saved as a combined sort option, so it can be rebuilt into the
        // same indexes on restore; -1 is saved when no sort row is selected.
        bundle.putInt(BUNDLE_KEY_SORT_OPTION, this.sortIndex == -1 ? -1 : getSortOption());
        bundle.putInt(BUNDLE_KEY_CONDITION, this.condition);
        bundle.putString(BUNDLE_KEY_SPACE_ID, this.spaceId);
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        // Saved state takes precedence; arguments are read only on first creation, when the passed
        // bundle is null.
        if (bundle == null) {
            bundle = getArguments();
        }
        int sortOption;
        if (bundle != null) {
            sortOption = bundle.getInt(BUNDLE_KEY_SORT_OPTION, -1);
            this.condition = bundle.getInt(BUNDLE_KEY_CONDITION, 0);
            this.spaceId = bundle.getString(BUNDLE_KEY_SPACE_ID, "");
        } else {
            AppLogger.logInfo(TAG, "no args");
            this.condition = 0;
            this.spaceId = "";
            sortOption = -1;
        }
        // The order row comes from BooleanConverter.getTypeCategory. The sort row is the inverse
        // of getSortOption, so both options of a pair map to one row (for example 8 and 9 give row
        // 2). An unknown option such as -1 leaves no sort row selected.
        this.orderIndex = BooleanConverter.getTypeCategory(sortOption);
        int sortIndex = -1;
        if (sortOption == 0 || sortOption == 1) {
            sortIndex = 1;
        } else if (sortOption == 4 || sortOption == 14) {
            sortIndex = 0;
        } else if (sortOption == 5 || sortOption == 15) {
            sortIndex = 3;
        } else if (sortOption == 8 || sortOption == 9) {
            sortIndex = 2;
        } else if (sortOption == 30) {
            sortIndex = 4;
        }
        this.sortIndex = sortIndex;
        Context context = requireContext();
        // Cleared before refilling because the dialog can be created again on the same fragment.
        // Without this, new views would be appended at positions 5 to 9. indexOf in onClick(View)
        // would then return those positions, which getSortOption turns into the default 4.
        this.sortRadios.clear();
        this.orderRadios.clear();
        this.sortLayouts.clear();
        this.orderLayouts.clear();
        View dialogView = View.inflate(context, 2131559253, null);
        for (int i = 0; i < 5; i++) {
            RadioButton radioButton = (RadioButton) dialogView.findViewById(SORT_RADIO_IDS[i]);
            DisplayUtils.limitTextSize(radioButton);
            this.sortRadios.add(radioButton);
        }
        for (int i = 0; i < 2; i++) {
            RadioButton radioButton = (RadioButton) dialogView.findViewById(ORDER_RADIO_IDS[i]);
            DisplayUtils.limitTextSize(radioButton);
            this.orderRadios.add(radioButton);
        }
        // The rows receive the clicks, not the radios, and each row uses this fragment as its
        // View.OnClickListener.
        for (int i = 0; i < 5; i++) {
            View layout = (LinearLayout) dialogView.findViewById(SORT_LAYOUT_IDS[i]);
            layout.setOnClickListener(this);
            this.sortLayouts.add(layout);
        }
        for (int i = 0; i < 2; i++) {
            View layout = (LinearLayout) dialogView.findViewById(ORDER_LAYOUT_IDS[i]);
            layout.setOnClickListener(this);
            this.orderLayouts.add(layout);
        }
        DisplayUtils.limitTextSize((TextView) dialogView.findViewById(2131363556));
        // The two ids used below equal SORT_LAYOUT_IDS[3] and [4]. Sort row 3 is visible for
        // condition 3 or 1000, or for condition 0 outside a space; sort row 4 is visible only
        // inside a space. Example: condition 0 with a space id hides row 3 and shows row 4.
        boolean noSpaceId = TextUtils.equals(this.spaceId, "");
        int condition = this.condition;
        boolean isDefaultCondition = condition == 0 && noSpaceId;
        boolean isCondition3 = condition == 3;
        boolean isCondition1000 = condition == 1000;
        ViewVisibility.setVisibleOrGone(dialogView.findViewById(2131364137), isDefaultCondition || isCondition3 || isCondition1000);
        ViewVisibility.setVisibleOrGone(dialogView.findViewById(2131364138), !noSpaceId);
        // The restored indexes are applied to the radios before the dialog is built.
        CollectionUtils.forEachIndexed(this.sortRadios, new RadioCheckConsumer(this));
        CollectionUtils.forEachIndexed(this.orderRadios, new RadioStateConsumer(this));
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setTitle(2131953443);
        alertDialogBuilder.setView(dialogView);
        // Both buttons use this fragment as their DialogInterface.OnClickListener, so
        // onClick(DialogInterface, int) handles positive and negative alike.
        alertDialogBuilder.setPositiveButton(2131953641, this);
        alertDialogBuilder.setNegativeButton(2131951771, this);
        return alertDialogBuilder.create();
    }

    /**
     * Combines sortIndex and orderIndex into one option, where order row 1 picks the second value
     * of each pair. Row 0 gives 4 or 14, row 1 gives 1 or 0, row 2 gives 8 or 9, row 3 gives 5 or
     * 15, and row 4 gives 30 for either order. Any other sortIndex, including -1, gives 4.
     * Example: sortIndex 3 with orderIndex 1 returns 15.
     */
    public final int getSortOption() {
        int sortIndex = this.sortIndex;
        int orderIndex = this.orderIndex;
        List sortOptions = BooleanConverter.validDayMasks;
        if (sortIndex != 0) {
            if (sortIndex == 1) {
                if (orderIndex == 1) {
                    return 0;
                }
                return 1;
            }
            if (sortIndex == 2) {
                if (orderIndex == 1) {
                    return 9;
                }
                return 8;
            }
            if (sortIndex == 3) {
                if (orderIndex == 1) {
                    return 15;
                }
                return 5;
            }
            if (sortIndex == 4) {
                return 30;
            }
        } else if (orderIndex == 1) {
            return 14;
        }
        return 4;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        // The option is computed for every button, so it is logged even on cancel. Only the
        // positive button passes it on, and only when a listener was attached.
        int sortOption = getSortOption();
        StringBuilder builder = new StringBuilder("selected  ").append(which).append(" ").append(sortOption).append(" ");
        builder.append(this.sortIndex);
        builder.append(" ");
        ConfigLogHelper.appendAndLog(builder, this.orderIndex, TAG);
        if (which == DialogInterface.BUTTON_POSITIVE) {
            Optional.ofNullable(this.listener).ifPresent(new SortOptionConsumer(sortOption));
        }
        if (which == DialogInterface.BUTTON_NEGATIVE) {
            SamsungAnalyticsHelper.logEvent(getContext(), 2131953283, 2131952441);
        }
        // Dismissal runs for every button. An IllegalStateException from dismiss() is caught and
        // printed, so the click handler does not crash.
        try {
            dismiss();
        } catch (IllegalStateException e5) {
            e5.printStackTrace();
        }
    }
}
