package helpers;

import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.AppSearchSchema.StringPropertyConfig;
import androidx.collection.ArraySet;

/**
 * Finishes a string property (indexing and joinable value type), adds it to the schema builder and
 * starts the (empty) set of indexable nested property names for the next document property.
 */
public final class DocumentPropertyBuilder {
    private DocumentPropertyBuilder() {
    }

    public static ArraySet build(StringPropertyConfig.Builder property, int indexingType, int joinableValueType,
            AppSearchSchema.Builder schemaBuilder, int capacity) {
        PropertyAdder.add(property, indexingType, joinableValueType, schemaBuilder);
        return new ArraySet(capacity);
    }
}
