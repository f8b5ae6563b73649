/*
 * Serves two callback roles through one untyped target. As an Rx consumer, it passes each string
 * to a LatestReminderResultCallback. As a list callback, it treats the target as a
 * RepeatPresetModel that receives the loaded presets. On success, it sets up the activity's list
 * and links the adapter and model. It then rebuilds a preset from saved state, or else computes
 * defaults: a first free relative value, a first free whole hour for exact time, and any preset
 * already held by the model. The target must have the type that matches the interface being
 * called, or the cast throws.
 */
package app.reminder.preset;

import android.os.BaseBundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import welnetix.reminder.handler.LatestReminderResultCallback;

import com.samsung.android.app.reminder.model.repository.ListCallback;
import com.samsung.android.app.reminder.model.type.ConditionPreset;
import com.samsung.android.app.reminder.model.type.ConditionPresetTypeConverter;
import com.samsung.android.app.reminder.ui.detail.preset.add.CreateTimePresetActivity;

import app.reminder.preset2.PresetUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import io.reactivex.functions.Consumer;

public final class PresetLoadCallback implements ListCallback, Consumer {
    public final Object target;

    public PresetLoadCallback(Object obj) {
        this.target = obj;
    }

    @Override // io.reactivex.functions.Consumer
    public void accept(Object obj) {
        ((LatestReminderResultCallback) this.target).invoke((String) obj);
    }

    @Override // com.samsung.android.app.reminder.model.repository.ListCallback
    public void onSuccess(List list) {
        RepeatPresetModel repeatPresetModel = (RepeatPresetModel) this.target;
        // The list reference is stored as given, before any setup.
        repeatPresetModel.presets = list;
        TimeTextUpdater timeTextUpdater = repeatPresetModel.timeUpdater;
        CreateTimePresetActivity createTimePresetActivity = timeTextUpdater.activity;
        // List setup runs only if the activity already has its recycler view; the steps after it
        // run either way.
        if (createTimePresetActivity.getRecyclerView() != null) {
            createTimePresetActivity.getApplicationContext();
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(createTimePresetActivity);
            // 1 is LinearLayoutManager.VERTICAL.
            linearLayoutManager.setOrientation(1);
            RecyclerView recyclerView = createTimePresetActivity.getRecyclerView();
            if (recyclerView != null) {
                recyclerView.setLayoutManager(linearLayoutManager);
            }
            RecyclerView recyclerView2 = createTimePresetActivity.getRecyclerView();
            if (recyclerView2 != null) {
                // With nested scrolling off, the list does not share scroll gestures with a
                // parent.
                recyclerView2.setNestedScrollingEnabled(false);
            }
            TimePresetAdapter timePresetAdapter = createTimePresetActivity.presetAdapter;
            // The two are linked both ways only when both exist: the model reaches the adapter
            // through listAdapter, and the adapter reports back through listener.
            if (timePresetAdapter != null && createTimePresetActivity.presetModel != null) {
                RepeatPresetModel repeatPresetModel2 = createTimePresetActivity.presetModel;
                repeatPresetModel2.listAdapter = timePresetAdapter;
                timePresetAdapter.listener = repeatPresetModel2;
            }
        }
        // Saved state takes precedence over every computed default below, and this branch returns
        // after applying it.
        BaseBundle bundle = timeTextUpdater.savedState;
        if (bundle != null) {
            ConditionPreset conditionPreset;
            boolean isAllDay = bundle.getBoolean("IsAllDay", false);
            int presetType = bundle.getInt("PresetType", 0);
            // An all-day preset carries one number, used for both fields, with a default of 1. A
            // timed preset defaults to 8 and 0.
            if (isAllDay) {
                int number1 = bundle.getInt("Number1", 1);
                conditionPreset = new ConditionPreset(ConditionPresetTypeConverter.toUnitType(presetType), number1, number1);
            } else {
                int number1 = bundle.getInt("Number1", 8);
                int number2 = bundle.getInt("Number2", 0);
                conditionPreset = new ConditionPreset(ConditionPresetTypeConverter.toUnitType(presetType), number1, number2);
            }
            RepeatPresetModel repeatPresetModel3 = createTimePresetActivity.presetModel;
            if (repeatPresetModel3 != null) {
                repeatPresetModel3.exactPreset = conditionPreset;
                // All-day presets are shown as relative values, with the type index shifted down
                // by 6, the same shift the default path uses.
                if (repeatPresetModel3.isAllDay) {
                    int presetValue = PresetUtils.getPresetValue(conditionPreset);
                    int typeIndex = PresetUtils.getTypeIndex(conditionPreset.getPresetType()) - 6;
                    TimePresetAdapter timePresetAdapter2 = repeatPresetModel3.listAdapter;
                    if (timePresetAdapter2 != null) {
                        timePresetAdapter2.setRelativeValues(presetValue, typeIndex);
                        return;
                    }
                    return;
                }
                // Timed models take the preset through onPresetChanged instead.
                repeatPresetModel3.onPresetChanged(conditionPreset);
                return;
            }
            return;
        }
        RepeatPresetModel repeatPresetModel4 = createTimePresetActivity.presetModel;
        if (repeatPresetModel4 != null) {
            int i2 = 0;
            // The shift of 6 applies only to all-day models, matching the saved-state path.
            if (repeatPresetModel4.isAllDay) {
                i2 = 6;
            }
            TimePresetAdapter timePresetAdapter3 = repeatPresetModel4.listAdapter;
            if (timePresetAdapter3 != null) {
                // The value comes from firstFreeDay; the type is ALL_DAY_DAYS for all-day models
                // and HOURS otherwise.
                timePresetAdapter3.setRelativeValues(repeatPresetModel4.firstFreeDay(), PresetUtils.getTypeIndex(repeatPresetModel4.isAllDay ? ConditionPreset.PresetType.ALL_DAY_DAYS : ConditionPreset.PresetType.HOURS) - i2);
            }
            // For timed models, pick the first whole hour from 8 onward that no exact-time preset
            // already occupies.
            if (!repeatPresetModel4.isAllDay) {
                ConditionPreset.PresetType presetType = ConditionPreset.PresetType.TIME_EXACT;
                ArrayList arrayList = new ArrayList();
                List<ConditionPreset> list2 = repeatPresetModel4.presets;
                if (list2 != null) {
                    for (ConditionPreset conditionPreset2 : list2) {
                        if (conditionPreset2.getPresetType() == presetType) {
                            // Each exact-time preset becomes milliseconds since midnight; for
                            // example, 9:30 gives 9 × 3,600,000 + 30 × 60,000 = 34,200,000.
                            arrayList.add(Long.valueOf((conditionPreset2.getMinute() * 60000L) + (conditionPreset2.getHour() * 3600000L)));
                        }
                    }
                }
                // Sorting is required, because the scan moves the candidate only when it meets the
                // next taken slot in order. Unsorted times 9:00 then 8:00 would end on 9, which is
                // already taken.
                Collections.sort(arrayList);
                Iterator it = arrayList.iterator();
                int i3 = 8;
                while (it.hasNext()) {
                    long jLongValue = ((Long) it.next()).longValue();
                    int iHour = (int) (jLongValue / 3600000L);
                    // Only exact whole hours count. For example, taken times 8:00, 9:00 and 10:30
                    // move the candidate from 8 to 10 and stop there. A duplicate 8:00 is passed
                    // over, because the candidate has already moved past it.
                    if (iHour == i3 && ((int) ((jLongValue - (iHour * 3600000L)) / 60000L)) == 0) {
                        i3++;
                    }
                }
                ConditionPreset conditionPreset3 = new ConditionPreset(presetType, i3, 0);
                TimePresetAdapter timePresetAdapter4 = repeatPresetModel4.listAdapter;
                if (timePresetAdapter4 != null) {
                    // Only the hour is written, the minute is fixed at 0, and row 0 is redrawn to
                    // show them.
                    timePresetAdapter4.absoluteTime[0] = conditionPreset3.getHour();
                    timePresetAdapter4.absoluteTime[1] = 0;
                    timePresetAdapter4.notifyItemChanged(0);
                }
            }
            // When lastUpdated is non-zero, a preset built from selectedCount (converted to a unit
            // type) and label is applied after the defaults, with the same all-day and timed split
            // as the saved-state path.
            if (repeatPresetModel4.lastUpdated != 0) {
                ConditionPreset conditionPreset4 = new ConditionPreset(ConditionPresetTypeConverter.toUnitType(repeatPresetModel4.selectedCount), repeatPresetModel4.label);
                if (repeatPresetModel4.isAllDay) {
                    int presetValue2 = PresetUtils.getPresetValue(conditionPreset4);
                    int typeIndex2 = PresetUtils.getTypeIndex(conditionPreset4.getPresetType()) - 6;
                    TimePresetAdapter timePresetAdapter5 = repeatPresetModel4.listAdapter;
                    if (timePresetAdapter5 != null) {
                        timePresetAdapter5.setRelativeValues(presetValue2, typeIndex2);
                        return;
                    }
                    return;
                }
                repeatPresetModel4.onPresetChanged(conditionPreset4);
            }
        }
    }
}
