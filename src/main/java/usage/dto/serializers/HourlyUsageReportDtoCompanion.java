/*
 * Returns the shared HourlyUsageReportDtoSerializer singleton for the hourly report type.
 */
package usage.dto.serializers;

import kotlinx.serialization.KSerializer;

public final class HourlyUsageReportDtoCompanion {

    public final KSerializer serializer() {
        return usage.dto.serializers.HourlyUsageReportDtoSerializer.INSTANCE;
    }

}
