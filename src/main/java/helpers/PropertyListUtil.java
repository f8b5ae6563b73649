package helpers;

import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.AppSearchSchema.StringPropertyConfig;

/** Finishes the last string property of a schema, adds it and builds the schema. */
public final class PropertyListUtil {
    private PropertyListUtil() {
    }

    public static AppSearchSchema addAndBuild(StringPropertyConfig.Builder property, int indexingType,
            int joinableValueType, AppSearchSchema.Builder schemaBuilder) {
        PropertyAdder.add(property, indexingType, joinableValueType, schemaBuilder);
        return schemaBuilder.build();
    }
}
