/*
 * Predicate true only for space categories whose extra info equals defaultList; null extra info
 * gives false.
 */
package app.model;

import com.samsung.android.app.reminder.model.type.SpaceCategory;

import java.util.function.Predicate;

public final class DefaultListPredicate implements Predicate {
   @Override
   public final boolean test(Object spaceCategory) {
      return "defaultList".equals(((SpaceCategory)spaceCategory).getExtraInfo());
   }
}
