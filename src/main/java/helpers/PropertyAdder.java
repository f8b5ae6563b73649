package helpers;

import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.AppSearchSchema.StringPropertyConfig;

/** Finishes a string property (indexing and joinable value type) and adds it to the schema builder. */
public final class PropertyAdder {
    private PropertyAdder() {
    }

    public static void add(StringPropertyConfig.Builder property, int indexingType, int joinableValueType,
            AppSearchSchema.Builder schemaBuilder) {
        schemaBuilder.addProperty(property.setIndexingType(indexingType).setJoinableValueType(joinableValueType).build());
    }
}
