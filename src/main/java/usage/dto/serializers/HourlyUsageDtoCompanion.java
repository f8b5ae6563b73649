/*
 * Returns the one shared HourlyUsageDtoSerializer instance used for hourly usage entries.
 */
package usage.dto.serializers;

import kotlinx.serialization.KSerializer;

public final class HourlyUsageDtoCompanion {

    public final KSerializer serializer() {
        return usage.dto.serializers.HourlyUsageDtoSerializer.INSTANCE;
    }

}
