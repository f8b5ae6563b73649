/*
 * Creates a PresetType array of the requested size, for toArray calls that take a generator.
 */
package app.model;

import com.samsung.android.app.reminder.model.type.ConditionPreset;

import java.util.function.IntFunction;

public final class PresetTypeArrayFactory implements IntFunction {
   @Override
   public final Object apply(int size) {
      return new ConditionPreset.PresetType[size];
   }
}
