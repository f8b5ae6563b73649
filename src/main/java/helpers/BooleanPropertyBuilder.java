package helpers;

import androidx.appsearch.app.AppSearchSchema;
import androidx.collection.ArraySet;

/**
 * Adds a built property config to the schema builder and starts the (empty) set of indexable
 * nested property names for the next document property.
 */
public final class BooleanPropertyBuilder {
    private BooleanPropertyBuilder() {
    }

    public static ArraySet addAndCreateSet(AppSearchSchema.Builder schemaBuilder, AppSearchSchema.PropertyConfig property,
            int capacity) {
        schemaBuilder.addProperty(property);
        return new ArraySet(capacity);
    }
}
