/*
 * Returns the shared DailyUsageReportDtoSerializer singleton for the daily report type.
 */
package usage.dto.serializers;

import kotlinx.serialization.KSerializer;

public final class DailyUsageReportDtoCompanion {

    public final KSerializer serializer() {
        return usage.dto.serializers.DailyUsageReportDtoSerializer.INSTANCE;
    }

}
