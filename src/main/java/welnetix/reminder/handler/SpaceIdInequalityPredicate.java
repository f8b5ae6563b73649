package welnetix.reminder.handler;

import com.samsung.android.app.reminder.model.type.SpaceCategory;

import app.log2.ResourceUtils;

import kotlin.jvm.functions.Function1;
/**
 * Predicate for checking inequality between a provided spaceId and a SpaceCategory's spaceId.
 */
public final class SpaceIdInequalityPredicate implements Function1 {

  public final String spaceId;

  public SpaceIdInequalityPredicate(String spaceId) {
    this.spaceId = spaceId;
  }

  @Override
  public Object invoke(Object o) {
    // The exact negation of SpaceIdEqualityPredicate, so a category passes only one of the two.
    return !ResourceUtils.trimmedEquals(this.spaceId, ((SpaceCategory) o).getSpaceId());
  }
}
