package com.samsung.android.app.reminder.remote.widget;

import android.Manifest;
import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SeslSeekBar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.appbar.AppBarLayout;
import com.samsung.android.app.reminder.R;
import com.samsung.android.app.reminder.remote.widget.utils.WidgetSettingUtils;
import com.samsung.android.app.reminder.remote.widget.utils.WidgetUtils;
import com.samsung.android.app.reminder.ui.detail.add.viewholders.condition.AlertPopupWindow;

import java.util.List;
import java.util.Optional;

import alarm.WidgetSettingsClickListener;
import app.log2.AppLogger;
import app.prefs2.WidgetPrefs;
import app.reminder.widget.ReminderWidgetSettingView;
import imageutil.RemoteDBUtils;
import text.highlight.CommonUiUtils;
import widget.WidgetUpdater;

/**
 * Settings screen of one reminder widget: theme (colour mode), background on/off, opacity, background
 * shape, category, sort order, completed reminders and pinned favourites, with a live preview of the
 * widget. The choices are kept in the same preferences the widget provider reads ("common" keys with
 * the widget id appended, and "widget_settings" holding "color_mode_alpha" under the widget id).
 */
public class WidgetSettingFragment extends Fragment {
    private static final String TAG = "WidgetSettingFragment";
    // Rows shown in the preview, as many as the widget itself loads.
    private static final int PREVIEW_ITEM_COUNT = 15;

    /** Survives configuration changes; holds the completed-reminders choice made on this screen. */
    public static final class SettingViewModel extends ViewModel {
        public boolean showCompleted;
        public boolean initialized;
    }

    public Context context;
    public int appWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;
    // As the host activity sets it: 0 selected reminders, 1 category, 2/4 legacy cover widgets.
    public int widgetType;
    public int sortingType = 4;
    public int previousSortingType;
    public int categoryConditionType;
    public String categorySpaceId = "";
    public boolean widgetBackground = true;
    public boolean showCompleted;
    public boolean pinFavoritesToTop;
    // Index into colorOptionIds.
    public int backgroundShape;
    // 0 light, 1 dark, 2 follow the system.
    public int colorMode = 2;
    // colorMode with "follow the system" resolved to 0 or 1.
    public int resolvedColorMode;
    // Transparency in percent: 0, 35 or 70.
    public int alphaValue;
    public int widgetColor = Color.WHITE;
    public int[] colorOptionIds = {R.id.color_first_container, R.id.color_second_container};
    // Popup rows in order: follow the system, light, dark.
    public String[] colorModeLabels;
    public String colorModeLabelFirst;
    public String colorModeLabelSecond;
    public String colorModeLabelThird;
    public AlertPopupWindow conditionPicker;
    public TextView categoryText;
    public View rootView;
    public View floatingToolbar;
    public View colorSection;
    public View backgroundSection;
    public View roundedContainer;
    public SeslSeekBar alphaSeekBar;
    public CompoundButton completedSwitch;
    public CompoundButton backgroundSwitch;
    public CompoundButton pinFavoritesSwitch;
    public AppBarLayout appBarLayout;
    public SettingViewModel viewModel;
    public WidgetSession session;
    public ReminderWidgetSettingView settingView;

    public boolean isPinFavoritesToTop() {
        return pinFavoritesToTop;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = requireContext();
        Bundle args = getArguments();
        if (args != null) {
            appWidgetId = args.getInt("appWidgetId", appWidgetId);
            widgetType = args.getInt("widgetType", widgetType);
        }
        if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID && getActivity() != null && getActivity().getIntent() != null) {
            appWidgetId = getActivity().getIntent().getIntExtra("appWidgetId", appWidgetId);
        }
        loadSettings();
        viewModel = new ViewModelProvider(this).get(SettingViewModel.class);
        if (viewModel.initialized) {
            showCompleted = viewModel.showCompleted;
        } else {
            viewModel.showCompleted = showCompleted;
            viewModel.initialized = true;
        }
        colorModeLabelFirst = getString(R.string.widget_setting_color_mode_system);
        colorModeLabelSecond = getString(R.string.widget_setting_color_mode_light);
        colorModeLabelThird = getString(R.string.widget_setting_color_mode_dark);
        colorModeLabels = new String[]{colorModeLabelFirst, colorModeLabelSecond, colorModeLabelThird};
        session = new WidgetSession();
        session.fragment = this;
        AppLogger.logInfo(TAG, "onCreate appWidgetId: " + appWidgetId);
    }

    /** Reads the stored choices of this widget, with the provider's defaults. */
    private void loadSettings() {
        WidgetPrefs widgetPrefs = new WidgetPrefs(context);
        SharedPreferences prefs = widgetPrefs.getPrefs();
        sortingType = widgetPrefs.getWidgetSortingType(appWidgetId);
        previousSortingType = widgetPrefs.getWidgetPrevSortingType(appWidgetId);
        categoryConditionType = widgetPrefs.getWidgetSettingCategory(appWidgetId);
        pinFavoritesToTop = widgetPrefs.isWidgetSettingPinFavorites(appWidgetId);
        categorySpaceId = prefs.getString("WidgetSettingSpaceId" + appWidgetId, "");
        showCompleted = prefs.getBoolean("WidgetSettingSwitchCheck" + appWidgetId, false);
        backgroundShape = prefs.getInt("WidgetBackgroundShape" + appWidgetId, 0);
        widgetBackground = prefs.getBoolean("WidgetSettingBackground" + appWidgetId, true);
        colorMode = WidgetSettingUtils.getColorMode(context, appWidgetId);
        alphaValue = WidgetSettingUtils.getWidgetAlpha(appWidgetId, context);
        resolvedColorMode = resolveColorMode(colorMode);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_widget_setting, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = view;
        appBarLayout = view.findViewById(R.id.app_bar);
        floatingToolbar = view.findViewById(R.id.floating_toolbar);
        roundedContainer = view.findViewById(R.id.rounded_container);
        categoryText = view.findViewById(R.id.widget_setting_theme_text);
        colorSection = view.findViewById(R.id.widget_setting_color_section);
        backgroundSection = view.findViewById(R.id.widget_setting_background_section);
        alphaSeekBar = view.findViewById(R.id.widget_setting_alpha_seekbar);
        backgroundSwitch = view.findViewById(R.id.widget_setting_background_switch);
        completedSwitch = view.findViewById(R.id.widget_setting_completed_switch);
        pinFavoritesSwitch = view.findViewById(R.id.widget_setting_pin_favorites_switch);

        WidgetSettingsClickListener clickListener = new WidgetSettingsClickListener(this, 1);
        setClickListener(view, R.id.theme_settings_reminder_select_container, clickListener);
        setClickListener(view, R.id.theme_settings_preset_select_container, clickListener);
        setClickListener(view, R.id.theme_settings_category_select_container, clickListener);
        for (int id : colorOptionIds) {
            setClickListener(view, id, clickListener);
        }

        // States are set before the listeners so restoring them does not count as a change.
        categoryText.setText(colorMode == 0 ? colorModeLabelSecond : colorMode == 1 ? colorModeLabelThird : colorModeLabelFirst);
        backgroundSwitch.setChecked(widgetBackground);
        completedSwitch.setChecked(showCompleted);
        pinFavoritesSwitch.setChecked(pinFavoritesToTop);
        alphaSeekBar.setMax(2);
        alphaSeekBar.setProgress(alphaValue == 70 ? 0 : alphaValue == 35 ? 1 : 2);
        backgroundSwitch.setOnCheckedChangeListener(new WidgetBackgroundSwitchListener(this));
        completedSwitch.setOnCheckedChangeListener(new CompletedSwitchListener(this));
        pinFavoritesSwitch.setOnCheckedChangeListener(new PinFavoritesSwitchListener(this));
        alphaSeekBar.setOnSeekBarChangeListener(new WidgetSeekBarListener(this));

        settingView = new ReminderWidgetSettingView(context, appWidgetId, view.findViewById(R.id.preview_item));
        settingView.previewWidth = getPreviewWidth(context);
        settingView.previewHeight = context.getResources().getDimensionPixelSize(R.dimen.widget_setting_preview_height);

        requireActivity().addMenuProvider(new WidgetMenuProvider(this), getViewLifecycleOwner());
        view.setOnApplyWindowInsetsListener(new WidgetInsetsListener(this));
        view.post(new AppBarListenerRunnable(this, view, context.getResources().getDimensionPixelSize(R.dimen.widget_setting_preview_height)));

        setSettingsVisibility(widgetBackground);
        colorSection.setVisibility(widgetBackground && WidgetUtils.isWidget2x2(appWidgetId, context) ? View.VISIBLE : View.GONE);
        updateColorOptions();
        // The preview takes its size from its container's measured size (ReminderWidgetSettingView.updateLayoutSize),
        // so it is drawn once the screen is laid out.
        view.post(this::updateWidgetColor);
    }

    private static void setClickListener(View root, int id, View.OnClickListener listener) {
        View target = root.findViewById(id);
        if (target != null) {
            target.setOnClickListener(listener);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (rootView != null) {
            rootView.post(new ResumeLoadRunnable(this));
        }
    }

    @Override
    public void onDestroyView() {
        if (conditionPicker != null && conditionPicker.isShowing()) {
            conditionPicker.dismissPopup();
        }
        conditionPicker = null;
        settingView = null;
        rootView = null;
        super.onDestroyView();
    }

    private int resolveColorMode(int mode) {
        if (mode != 2) {
            return mode;
        }
        int nightMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return nightMode == Configuration.UI_MODE_NIGHT_YES ? 1 : 0;
    }

    /** The preview list reads the reminders, which the widget shows only with the notification permission. */
    public boolean hasNotificationPermission() {
        if (Build.VERSION.SDK_INT < 33) {
            return true;
        }
        return ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED;
    }

    /** Shows or hides the background options (opacity) that only apply to a widget with a background. */
    public void setSettingsVisibility(boolean visible) {
        if (backgroundSection != null) {
            backgroundSection.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /** Light mode draws on white, dark mode on black; the opacity is applied by the preview. */
    public void updateWidgetColor() {
        resolvedColorMode = resolveColorMode(colorMode);
        widgetColor = resolvedColorMode == 1 ? Color.BLACK : Color.WHITE;
        if (hasNotificationPermission()) {
            updateWidgetPreview();
        } else {
            Optional.ofNullable(settingView).ifPresent(new MultiTypeConsumer(this, 0));
        }
    }

    /** Marks the chosen background shape among the option views. */
    public void updateColorOptions() {
        if (rootView == null) {
            return;
        }
        for (int i = 0; i < colorOptionIds.length; i++) {
            View option = rootView.findViewById(colorOptionIds[i]);
            if (option != null) {
                option.setSelected(i == backgroundShape);
            }
        }
    }

    public void updateWidgetPreview() {
        boolean darkText = WidgetSettingUtils.isDarkTextApplicable(context, resolvedColorMode, widgetBackground);
        Optional.ofNullable(settingView).ifPresent(new PreviewUpdateConsumer(this, darkText));
    }

    /** Reloads the reminders of the chosen category for the preview; the result arrives in refreshWidget. */
    public void updateWidgetData() {
        if (!hasNotificationPermission()) {
            Optional.ofNullable(settingView).ifPresent(new MultiTypeConsumer(this, 0));
            return;
        }
        session.refreshing = true;
        WidgetSessionLoadCallback callback = new WidgetSessionLoadCallback(session, 0, categoryConditionType, categorySpaceId, PREVIEW_ITEM_COUNT, showCompleted);
        RemoteDBUtils.loadWidgetReminders(context, 1, appWidgetId, categoryConditionType, categorySpaceId, callback, 0, PREVIEW_ITEM_COUNT, false);
    }

    /** The sort dialog's choice (delivered to the host activity) becomes the widget's sort order. */
    public void changeSortingType(int sortingType) {
        this.sortingType = sortingType;
        updateWidgetData();
    }

    /** The sort dialog's choice, kept until applySortingType shows it. */
    public void setSortingType(int sortingType) {
        this.sortingType = sortingType;
    }

    /** Shows the chosen sort order in its row and reloads the preview with it. */
    public void applySortingType() {
        updateSortingLabel();
        updateWidgetData();
    }

    /**
     * The sort row shows "Sort by" with the name of the chosen sort row of the sort dialog (the
     * dialog's mapping: 4/14 row 0, 0/1 row 1, 8/9 row 2, 5/15 row 3, 30 row 4).
     */
    public void updateSortingLabel() {
        if (rootView == null) {
            return;
        }
        TextView sortRow = rootView.findViewById(R.id.theme_settings_reminder_select_container);
        if (sortRow == null) {
            return;
        }
        int row;
        switch (sortingType) {
            case 0: case 1: row = 1; break;
            case 8: case 9: row = 2; break;
            case 5: case 15: row = 3; break;
            case 30: row = 4; break;
            default: row = 0; break;
        }
        String[] labels = getResources().getStringArray(R.array.widget_setting_sort_labels);
        sortRow.setText(getString(R.string.widget_setting_sort) + "\n" + labels[row]);
    }

    /** The widget type picked on the screen; the preview follows it after refresh. */
    public void setWidgetType(int widgetType) {
        this.widgetType = widgetType;
    }

    /** Redraws the preview: reloads the reminders and applies the current look. */
    public void refresh() {
        updateWidgetData();
        updateWidgetColor();
    }

    /** Called with the active and the completed reminders once both loads are done. */
    public void refreshWidget(List activeReminders, List completedReminders) {
        View view = rootView;
        if (view == null) {
            return;
        }
        view.post(() -> {
            session.refreshing = false;
            if (isAdded()) {
                Optional.ofNullable(settingView).ifPresent(new WidgetDataUpdater(this, activeReminders, completedReminders));
            }
        });
    }

    /** The preview takes the screen width less its side paddings; half of it in landscape. */
    public float getPreviewWidth(Context context) {
        int width = context.getResources().getDisplayMetrics().widthPixels;
        int padding = context.getResources().getDimensionPixelSize(R.dimen.widget_setting_preview_padding);
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            width /= 2;
        }
        return Math.max(0, width - 2 * padding);
    }

    /** Stores the choices, updates the widget through its own provider and closes the screen with the widget id as result. */
    public void saveSettings() {
        AppLogger.logInfo(TAG, "saveSettings appWidgetId: " + appWidgetId);
        SharedPreferences prefs = new WidgetPrefs(context).getPrefs();
        prefs.edit()
                .putInt("WidgetSortingType" + appWidgetId, sortingType)
                .putInt("WidgetPrevSortingType" + appWidgetId, previousSortingType)
                .putInt("WidgetSettingCategory" + appWidgetId, categoryConditionType)
                .putString("WidgetSettingSpaceId" + appWidgetId, categorySpaceId == null ? "" : categorySpaceId)
                .putBoolean("WidgetSettingSwitchCheck" + appWidgetId, showCompleted)
                .putBoolean("WidgetSettingPinFavorites" + appWidgetId, pinFavoritesToTop)
                .putInt("WidgetBackgroundShape" + appWidgetId, backgroundShape)
                .putBoolean("WidgetSettingBackground" + appWidgetId, widgetBackground)
                .apply();
        context.getSharedPreferences("widget_settings", Context.MODE_PRIVATE).edit()
                .putString(String.valueOf(appWidgetId), widgetColor + "_" + colorMode + "_" + alphaValue)
                .apply();
        // The list widget (type 1) is redrawn by its own provider; a selected or cover widget through every provider's own ids.
        if (widgetType == 1) WidgetUpdater.updateReminderWidgets(context, new int[]{appWidgetId});
        else WidgetUpdater.updateAllWidgets(context);
        FragmentActivity activity = getActivity();
        if (activity != null) {
            Intent result = new Intent();
            result.putExtra("appWidgetId", appWidgetId);
            activity.setResult(Activity.RESULT_OK, result);
            activity.finish();
        }
    }

    /** Leaves without storing anything. */
    public void finishSettings() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.setResult(Activity.RESULT_CANCELED);
            activity.finish();
        }
    }

    /** DeX / desktop mode lays the screen out as a window with the buttons at the top. */
    public static boolean isDesktopLayout() {
        return CommonUiUtils.isDexMode();
    }

    /** Adds a filler of the given width at one side of the group, painted with the given colour. */
    public static void addViewWithGravity(ViewGroup parent, View child, int gravity, int width, int color) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT, gravity);
        child.setBackgroundColor(color);
        parent.addView(child, params);
    }
}
