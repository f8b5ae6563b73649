package usage.dto.serializers;

import rf.KSerializer;

public final class HourlyUsageDtoCompanion {

    /**
     * Returns the shared serializer for HourlyUsageDto.
     */
    public final KSerializer serializer() {
        return usage.dto.serializers.HourlyUsageDtoSerializer.INSTANCE;
    }

}
