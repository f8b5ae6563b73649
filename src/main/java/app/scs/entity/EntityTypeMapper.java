/*
 * Maps the autocomplete EntityType onto the extractor's EntityType as a Function, suited to
 * Optional or stream mapping. Four kinds are supported.
 */
package app.scs.entity;

import com.samsung.android.libcalendar.libautocomplete.helper.EntityType;
import com.samsung.android.sdk.scs.ai.text.entity.BasicEntityExtractor;

import java.util.function.Function;

public final class EntityTypeMapper implements Function<EntityType, BasicEntityExtractor.EntityType>
{
    @Override
    public BasicEntityExtractor.EntityType apply(EntityType entityType)
    {
        switch (entityType)
        {
            // Both date-time kinds collapse into the extractor's single DATE_TIME.
            case DATE_TIME: // intentional fallthrough;
            case DATE_TIME_REMINDER:
                return BasicEntityExtractor.EntityType.DATE_TIME;

            case MAP_ADDRESS:
                return BasicEntityExtractor.EntityType.MAP_ADDRESS;

            case MAP_ADDRESS_POI:
                return BasicEntityExtractor.EntityType.MAP_ADDRESS_POI;

            // Any other constant throws, so callers may pass only the four kinds listed.
            default:
                throw new IllegalStateException("Unexpected value: " + entityType);
        }
    }
}
