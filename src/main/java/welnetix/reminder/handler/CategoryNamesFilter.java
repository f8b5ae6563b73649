package welnetix.reminder.handler;

import com.samsung.android.app.reminder.model.type.SpaceCategory;

import kotlin.text.StringsKt;

import kotlin.jvm.functions.Function1;
/**
 * Filters SpaceCategory entries based on whether the category name
 * matches any of the provided names.
 */
public final class CategoryNamesFilter implements Function1 {

  public final String[] categoryNames;

  public CategoryNamesFilter(String[] categoryNames) {
    this.categoryNames = categoryNames;
  }

  @Override
  public Object invoke(Object o) {
    SpaceCategory category = (SpaceCategory) o;

    // Returns true on the first name that matches, ignoring case. An empty names array matches
    // nothing.
    for (String name : categoryNames) {
      // Case-insensitive comparison
      if (category.getName() != null
          && StringsKt.contains(category.getName(), name, true)) {
        return true;
      }
    }

    return false;
  }
}
