/*
 * Accepts an EntityModel only when it is non-null, for filtering streams or Optionals.
 */
package app.scs.entity;

import com.samsung.android.sdk.scs.ai.text.entity.EntityModel;

import java.util.Objects;
import java.util.function.Predicate;

public final class NonNullPredicate implements Predicate<EntityModel>
{
    @Override
    public boolean test(EntityModel closure)
    {
        return Objects.nonNull(closure);
    }
}
