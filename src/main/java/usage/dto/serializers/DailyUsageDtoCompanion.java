/*
 * Hands out the single shared DailyUsageDtoSerializer instance for daily usage entries.
 */
package usage.dto.serializers;

import kotlinx.serialization.KSerializer;

public final class DailyUsageDtoCompanion {

    public final KSerializer serializer() {
        return DailyUsageDtoSerializer.INSTANCE;
    }

}
