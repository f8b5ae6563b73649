package usage.dto.serializers;

import rf.KSerializer;

public final class DailyUsageDtoCompanion {

    /**
     * Returns the shared serializer for DailyUsageDto.
     */
    public final KSerializer serializer() {
        return DailyUsageDtoSerializer.INSTANCE;
    }

}
