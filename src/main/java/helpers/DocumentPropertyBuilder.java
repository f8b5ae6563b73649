package helpers;

import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.AppSearchSchema.StringPropertyConfig;
import androidx.appsearch.safeparcel.PropertyConfigParcel;
import androidx.collection.ArraySet;

import java.util.List;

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

    /** Appends a built property config to the schema builder's list and starts the next nested set. */
    public static ArraySet<String> addAndStartNested(List<PropertyConfigParcel> list, PropertyConfigParcel property, int capacity) {
        return DependencyCollector.collect(list, property, capacity);
    }
}
