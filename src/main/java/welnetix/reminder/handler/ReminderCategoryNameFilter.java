/*
 * Tests whether a reminder's category name contains a fixed text, returning a Boolean so that it
 * can serve as a stream filter.
 */
package welnetix.reminder.handler;

import com.samsung.android.app.reminder.model.type.Reminder;
import com.samsung.android.app.reminder.model.type.SpaceCategory;

import java.util.Optional;

import kotlin.text.StringsKt;

import kotlin.jvm.functions.Function1;
/**
 * Filters reminders based on reminder category name.
 */
public final class ReminderCategoryNameFilter implements Function1 {

  public final String categoryName;

  public ReminderCategoryNameFilter(String name) {
    this.categoryName = name;
  }

  @Override
  public Object invoke(Object o) {
    Reminder reminder = (Reminder) o;

    // Each Optional step yields false when the reminder, its category or the name is null. The
    // match is case-sensitive, so "Home" does not match "home".
    return Optional.ofNullable(reminder)
        .map(Reminder::getSpaceCategory)
        .map(SpaceCategory::getName)
        .map(name -> StringsKt.contains(name, categoryName, false))
        .orElse(false);
  }
}
