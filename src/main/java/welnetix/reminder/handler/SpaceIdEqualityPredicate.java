package welnetix.reminder.handler;

import com.samsung.android.app.reminder.model.type.SpaceCategory;

import app.log2.ResourceUtils;

import kotlin.jvm.functions.Function1;
/**
 * Predicate for checking equality between a provided spaceId and a SpaceCategory's spaceId.
 */
public final class SpaceIdEqualityPredicate implements Function1 {

  public final String spaceId;

  public SpaceIdEqualityPredicate(String spaceId) {
    this.spaceId = spaceId;
  }

  @Override
  public Object invoke(Object o) {
    // Compares the two IDs after trimming, so whitespace alone does not make them differ.
    return ResourceUtils.trimmedEquals(this.spaceId, ((SpaceCategory) o).getSpaceId());
  }
}
