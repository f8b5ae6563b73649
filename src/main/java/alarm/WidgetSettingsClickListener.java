/*
 * Click listener dispatching on type. Type 0 logs an analytics event and dismisses the
 * AlarmFragment's presenter if it has one. Any other type serves a WidgetSettingFragment and
 * routes by the clicked view's id: the reminder container hands the parent fragment manager to a
 * ReminderItem, the preset container replaces the theme popup, and the category container starts
 * WidgetCategoryListActivity for a result. After that, clicking a view listed in colorOptionIds
 * stores its index as backgroundShape and refreshes the color options and preview.
 */
package alarm;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;

import app.analytics.SamsungAnalyticsHelper;
import app.log2.AppLogger;
import app.sync.GarroVoUtils;

import com.samsung.android.app.reminder.R;
import com.samsung.android.app.reminder.remote.widget.IntEqualsPredicate;
import com.samsung.android.app.reminder.remote.widget.ReminderItem;
import com.samsung.android.app.reminder.remote.widget.WidgetSettingFragment;
import com.samsung.android.app.reminder.remote.widget.WidgetSizes;
import com.samsung.android.app.reminder.remote.widget.ConditionTypeListener;
import com.samsung.android.app.reminder.ui.detail.add.viewholders.condition.AlertPopupWindow;
import com.samsung.android.app.reminder.ui.list.widget.WidgetCategoryListActivity;

import java.util.Arrays;
import java.util.List;
import java.util.Optional;

public final class WidgetSettingsClickListener implements View.OnClickListener {
    public final int type;
    public final Fragment fragment;

    public WidgetSettingsClickListener(Fragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int actionType = this.type;
        Fragment obj = this.fragment;
        switch (actionType) {
            case 0:
                AlarmFragment alarmFragment = (AlarmFragment) obj;
                // requireContext throws IllegalStateException if the fragment is not attached.
                Context applicationContext = alarmFragment.requireContext().getApplicationContext();
                SamsungAnalyticsHelper.logEventInternal(
                        applicationContext,
                        2131953245,
                        2131952181,
                        null, null);
                AlarmPresenter alarmPresenter = alarmFragment.presenter;
                if (alarmPresenter != null) {
                    alarmPresenter.dismiss();
                }
                break;
            default:
                WidgetSettingFragment widgetSettingFragment = (WidgetSettingFragment) obj;
                int[] optionIds = widgetSettingFragment.colorOptionIds;
                int viewId = view.getId();
                if (viewId == R.id.theme_settings_reminder_select_container) {
                    SamsungAnalyticsHelper.logEvent(
                            widgetSettingFragment.getContext(),
                            2131953283,
                            2131952451);
                    Optional.of(widgetSettingFragment.getParentFragmentManager()).ifPresent(new ReminderItem(widgetSettingFragment));
                } else if (viewId == R.id.theme_settings_preset_select_container) {
                    Context context = widgetSettingFragment.context;
                    view.requestFocus();
                    AlertPopupWindow currentPopup = widgetSettingFragment.conditionPicker;
                    // A popup that is already showing is dismissed before a new one replaces it in
                    // conditionPicker, so only one is open.
                    if (currentPopup != null && currentPopup.isShowing()) {
                        AppLogger.logInfo(
                                "WidgetSettingFragment", "mThemePopupWindow dismiss");
                        widgetSettingFragment.conditionPicker.dismissPopup();
                    }
                    ConditionTypeListener listener = new ConditionTypeListener(widgetSettingFragment);
                    int colorMode = widgetSettingFragment.colorMode;
                    // Maps colorMode to the preselected entry: 0 gives 1, 1 gives 2, and any other
                    // value gives 0; for example colorMode 1 yields selection 2.
                    int selection = colorMode == 0 ? 1 : colorMode == 1 ? 2 : 0;
                    TextView textView = widgetSettingFragment.categoryText;
                    List<String> icons = List.of("", "", "");
                    AlertPopupWindow newPopup = new AlertPopupWindow(context,
                            textView, widgetSettingFragment.colorModeLabels, icons, selection, "key_widget_setting_theme_type");
                    newPopup.setListener(listener);
                    // Stored before the popup is configured further, so a later click can find and
                    // dismiss it.
                    widgetSettingFragment.conditionPicker = newPopup;
                    newPopup.setAlignEnd(true);
                    // WidgetSizes, built with the context, receives the popup; Optional.of is
                    // never empty here because newPopup was just created.
                    Optional.of(newPopup).ifPresent(new WidgetSizes(context));
                    widgetSettingFragment.categoryText.clearFocus();
                } else if (viewId == R.id.theme_settings_category_select_container) {
                    ComponentActivity activity = widgetSettingFragment.getActivity();
                    if (activity != null) {
                        // The host type is read per widget from a key ending in appWidgetId, so id
                        // 7 reads reminderWidgetHostType7; it defaults to 0.
                        int hostType = GarroVoUtils.getCommonPreferences(
                                widgetSettingFragment.context).getInt(
                                "reminderWidgetHostType" + widgetSettingFragment.appWidgetId, 0);
                        Intent intent = new Intent(activity, WidgetCategoryListActivity.class);
                        // SINGLE_TOP with CLEAR_TOP reuses an instance of the category activity
                        // that is already in the task, clearing the activities above it, rather
                        // than stacking a new one.
                        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.setAction("com.samsung.android.app.reminder.action.CategoryReminder");
                        intent.putExtra("appWidgetId", widgetSettingFragment.appWidgetId);
                        intent.putExtra("Space_Id", widgetSettingFragment.categorySpaceId);
                        intent.putExtra("Category_Type", widgetSettingFragment.categoryConditionType);
                        intent.putExtra("isReminderCoverWidget", false);
                        intent.putExtra("isReminderWidget", false);
                        intent.putExtra("reminderWidgetHostType", hostType);
                        // Request code 40000 tags this result when it returns to the activity.
                        activity.startActivityForResult(intent, 40000);
                    }
                }
                // Runs after the container branches for every clicked view. The colorOptionIds
                // entries are checked in order and the first match's index becomes
                // backgroundShape, so a click on the second listed id sets 1.
                if (Arrays.stream(optionIds).anyMatch(new IntEqualsPredicate(viewId))) {
                    int index = 0;
                    while (true) {
                        if (index >= optionIds.length) {
                            break;
                        } else if (viewId == optionIds[index]) {
                            widgetSettingFragment.backgroundShape = index;
                            break;
                        } else {
                            index++;
                        }
                    }
                    // Options are refreshed before the preview, and both read the new
                    // backgroundShape.
                    widgetSettingFragment.updateColorOptions();
                    widgetSettingFragment.updateWidgetPreview();
                    return;
                }
                return;
        }
    }
}
