/*
 * Gives access to condition presets: one blocking query by category, two list loads and one
 * insert. The list loads wrap a task that runs either inline or on a thread pool. The insert is
 * always queued on the disk executor. Every method reaches the DAO and executors by casting the
 * TaskContextApi given to the constructor to TaskContext, so any other implementation fails with
 * ClassCastException. loadPresets reads nothing from the database itself; it passes a fixed list
 * of preset types to ListDispatchTask, which delivers to the callback.
 */
package app.model;

import android.content.ContentResolver;

import androidx.room.util.DBUtil;

import app.space.sync.ConditionPresetLoadTask;
import app.space.sync.ListDispatchTask;
import app.space.sync.PresetIdTask;
import app.space.sync.TaskContext;

import com.samsung.android.app.reminder.model.repository.ListCallback;
import com.samsung.android.app.reminder.model.repository.ObserverMarker;
import com.samsung.android.app.reminder.model.type.ConditionPreset;
import com.samsung.android.app.reminder.room.dao.ConditionPresetByCategoryQuery;
import com.samsung.android.app.reminder.room.dao.ConditionPresetDao;

import datasource.TaskContextApi;
import preset.PresetIdCallback;

import java.util.Arrays;
import java.util.List;

public final class ConditionPresetRepository implements ObserverMarker {
   public final TaskContextApi database;
   /**
    * Fixed preset type groups, filled once in the constructor and chosen between by loadPresets.
    */
   public final ConditionPreset.PresetType[] allDayPresets;
   public final ConditionPreset.PresetType[] locationPresets;
   public final ConditionPreset.PresetType[] timePresets;
   public final ContentResolver resolver;

   /**
    * Runs ConditionPresetByCategoryQuery through DBUtil.performBlocking on the DAO's database, so
    * the caller's thread waits until the preset comes back.
    */
   public final ConditionPreset queryPreset(int category) {
      ConditionPresetDao dao = (ConditionPresetDao)((TaskContext)this.database).dao;
      ConditionPresetByCategoryQuery query = new ConditionPresetByCategoryQuery(category);
      return DBUtil.performBlocking(dao.database, true, false, query);
   }

   /**
    * Chooses the list by core: 1 gives the seven time types, 2 the five all-day types, and any
    * other value, such as 0, 3 or -1, gives the two location types. For example, core 3 yields
    * LOCATION and CAR.
    */
   public final void loadPresets(int core, ListCallback callback, boolean runSync) {
      List presets;
      if (core != 1) {
         if (core != 2) {
            presets = Arrays.asList(this.locationPresets);
         } else {
            presets = Arrays.asList(this.allDayPresets);
         }
      } else {
         presets = Arrays.asList(this.timePresets);
      }

      TaskContext context = (TaskContext)this.database;
      ListDispatchTask task = new ListDispatchTask(context, presets, callback, runSync);
      // With runSync the task runs on the caller's thread before this method returns; otherwise it
      // goes to the executor's pool and the callback fires later.
      if (runSync) {
         task.run();
      } else {
         context.executor.pool.execute(task);
      }
   }

   public final void loadByIds(List presetIds, ListCallback callback, boolean runSync) {
      TaskContext context = (TaskContext)this.database;
      ConditionPresetLoadTask task = new ConditionPresetLoadTask(context, presetIds, callback, runSync);
      // Same inline-or-pool choice as loadPresets; ConditionPresetLoadTask does the lookup of the
      // given ids.
      if (runSync) {
         task.run();
      } else {
         context.executor.pool.execute(task);
      }
   }

   /**
    * Stores a new preset (PresetIdTask, on the disk executor); the callback gets its row id on the
    * main thread.
    */
   public final void insertPreset(ConditionPreset preset, PresetIdCallback callback) {
      TaskContext context = (TaskContext)this.database;
      // Unlike the load methods, this has no synchronous option and uses diskIO rather than pool.
      context.executor.diskIO.execute(new PresetIdTask(context, preset, callback));
   }

   /**
    * Arrays.asList in loadPresets wraps these arrays without copying, so every list it hands out
    * is a view over these same arrays.
    */
   public ConditionPresetRepository(ContentResolver resolver, TaskContextApi database) {
      this.timePresets = new ConditionPreset.PresetType[]{ConditionPreset.PresetType.TIME_EXACT, ConditionPreset.PresetType.MINUTES, ConditionPreset.PresetType.HOURS, ConditionPreset.PresetType.DAYS, ConditionPreset.PresetType.WEEKS, ConditionPreset.PresetType.MONTHS, ConditionPreset.PresetType.YEARS};
      this.allDayPresets = new ConditionPreset.PresetType[]{ConditionPreset.PresetType.ALL_DAY_EXACT, ConditionPreset.PresetType.ALL_DAY_DAYS, ConditionPreset.PresetType.ALL_DAY_WEEKS, ConditionPreset.PresetType.ALL_DAY_MONTHS, ConditionPreset.PresetType.ALL_DAY_YEARS};
      this.locationPresets = new ConditionPreset.PresetType[]{ConditionPreset.PresetType.LOCATION, ConditionPreset.PresetType.CAR};
      this.resolver = resolver;
      this.database = database;
   }
}
