package app.scs.entity;

import model.EntityModel;

import java.util.Objects;
import java.util.function.Predicate;

/**
 * Keeps only non-null EntityModel values, for use as a stream or Optional filter.
 */
public final class NonNullPredicate implements Predicate<EntityModel>
{
    @Override
    public boolean test(EntityModel closure)
    {
        return Objects.nonNull(closure);
    }
}
