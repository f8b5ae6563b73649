package welnetix.reminder.handler;

import com.samsung.android.app.reminder.model.type.SpaceCategory;

import app.log2.ResourceUtils;

import kotlin.jvm.functions.Function1;
/**
 * Filters SpaceCategory instances by comparing their spaceId with a target value.
 */
public final class SpaceIdMatchFilter implements Function1 {

  public final String spaceId;

  public SpaceIdMatchFilter(String spaceId) {
    this.spaceId = spaceId;
  }

  @Override
  public Object invoke(Object o) {
    SpaceCategory category = (SpaceCategory) o;
    // Checks whether category's spaceId matches the provided spaceId.
    return ResourceUtils.trimmedEquals(this.spaceId, category.getSpaceId());
  }
}
