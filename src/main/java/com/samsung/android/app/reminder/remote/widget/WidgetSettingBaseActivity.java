package com.samsung.android.app.reminder.remote.widget;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.samsung.android.app.reminder.R;

import app.log2.AppLogger;

/**
 * Hosts the widget settings screen (WidgetSettingFragment) of the widget named by the launching
 * intent. Subclasses set widgetType before super.onCreate: 0 selected reminders, 1 category,
 * 4 legacy cover widget.
 */
public class WidgetSettingBaseActivity extends AppCompatActivity {
    private static final String TAG = "WidgetSettingBaseActivity";
    private static final String FRAGMENT_TAG = "WidgetSettingFragment";

    public int widgetType;
    public int appWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;
    public WidgetSettingFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        }
        AppLogger.logInfo(TAG, "onCreate widgetType: " + widgetType + ", appWidgetId: " + appWidgetId);
        // A configuration activity that is left without a result cancels the widget placement.
        setResult(RESULT_CANCELED);
        Fragment existing = getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
        if (existing instanceof WidgetSettingFragment) {
            fragment = (WidgetSettingFragment) existing;
            return;
        }
        fragment = new WidgetSettingFragment();
        Bundle args = new Bundle();
        args.putInt(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        args.putInt("widgetType", widgetType);
        fragment.setArguments(args);
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment, FRAGMENT_TAG).commit();
    }

    /** The category row opens WidgetCategoryListActivity (request 40000); its pick is kept until done saves it. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 40000 && resultCode == RESULT_OK && data != null && fragment != null) {
            fragment.categorySpaceId = data.getStringExtra("Space_Id");
            fragment.categoryConditionType = data.getIntExtra("Category_Type", 0);
            fragment.updateWidgetData();
        }
    }

    /** Asks whether to keep the changes: yes saves them, no leaves the screen without saving. */
    public void finishWidgetSetting() {
        if (fragment == null || !fragment.isAdded()) {
            finish();
            return;
        }
        new AlertDialog.Builder(this)
                .setMessage(R.string.widget_setting_save_changes)
                .setPositiveButton(android.R.string.ok, new ConfirmClickListener(this))
                .setNegativeButton(android.R.string.cancel, new FinishClickListener(this))
                .show();
    }
}
