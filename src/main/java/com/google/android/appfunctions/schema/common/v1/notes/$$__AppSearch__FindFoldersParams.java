/*
 * Maps FindFoldersParams, a search query and a result count, to and from AppSearch
 * GenericDocuments and declares its schema. The query is optional and round-trips as null when
 * absent. maxCount is required in the schema, always written, and read back as an int. getSchema
 * adds query through the builder and maxCount as a hand-built parcel, checking the builder's
 * propertyNames set for a duplicate name first.
 */
package com.google.android.appfunctions.schema.common.v1.notes;

import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;
import androidx.appsearch.safeparcel.GenericDocumentParcel;
import androidx.appsearch.safeparcel.PropertyConfigParcel;
import androidx.core.util.Preconditions;

import androidx.appsearch.exceptions.IllegalSchemaException;
import androidx.collection.ArraySet;
import androidx.appsearch.app.AppSearchSchema.StringPropertyConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;



public final class $$__AppSearch__FindFoldersParams implements DocumentClassFactory {
    @Override
    public final Object fromGenericDocument(GenericDocument genericDoc,
            DocumentClassMappingContext documentClassMap) {
        GenericDocumentParcel metadata = genericDoc.metadata;
        String namespace = metadata.namespace;
        String id = metadata.id;
        // A missing or empty query array gives null, otherwise its first element.
        String[] query0Arr = genericDoc.getPropertyStringArray("query");
        String query1;
        if (query0Arr != null && query0Arr.length != 0) {
            query1 = query0Arr[0];
        } else {
            query1 = null;
        }
        // An absent maxCount reads as 0 from getPropertyLong, and the int cast keeps the low 32
        // bits, so a stored 2147483648 becomes -2147483648.
        int maxCount1 = (int) genericDoc.getPropertyLong("maxCount");
        return new FindFoldersParams(namespace, id, query1, maxCount1);
    }

    @Override
    public final List getDependencyDocumentClasses() {
        return Collections.emptyList();
    }

    @Override
    public final AppSearchSchema getSchema() {
        AppSearchSchema.Builder __schemaBuilder = new AppSearchSchema.Builder("com.google.android.appfunctions.schema.common.v1.notes.FindFoldersParams");
        // query is optional (cardinality 2), with tokenizer, indexing and joinable types 0.
        __schemaBuilder.addProperty(new StringPropertyConfig.Builder("query").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        // Each check throws IllegalArgumentException when its value is out of range: cardinality
        // must lie in 1 to 3 and the integer indexing type in 0 to 1.
        Preconditions.checkArgumentInRange(3, 1, 3, "cardinality");
        Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
        PropertyConfigParcel.IntegerIndexingConfigParcel __indexingConfig_maxCount = new PropertyConfigParcel.IntegerIndexingConfigParcel(0);
        // maxCount is a long (data type 2) and required (cardinality 3), and uses the integer
        // indexing config built above.
        PropertyConfigParcel __config_maxCount = new PropertyConfigParcel("maxCount", 2, 3, null, null, null, __indexingConfig_maxCount, null, null);
        // A builder that was already used works on fresh copies of its collections
        if (__schemaBuilder.built) {
            __schemaBuilder.properties = new ArrayList<>(__schemaBuilder.properties);
            __schemaBuilder.parentTypes = new LinkedHashSet<>(__schemaBuilder.parentTypes);
            __schemaBuilder.built = false;
        }
        ArraySet __propertyNames = __schemaBuilder.propertyNames;
        String __name_maxCount = __config_maxCount.name;
        // Throws before appending if maxCount is already in the builder's name set.
        if (!__propertyNames.add(__name_maxCount)) {
            throw new IllegalSchemaException("Property defined more than once: " + __name_maxCount);
        }
        __schemaBuilder.properties.add(__config_maxCount);
        return __schemaBuilder.build();
    }

    @Override
    public final GenericDocument toGenericDocument(Object obj) {
        FindFoldersParams documentClass = (FindFoldersParams) obj;
        GenericDocument.Builder builder = new GenericDocument.Builder(documentClass.getNamespace(), documentClass.getId(), "com.google.android.appfunctions.schema.common.v1.notes.FindFoldersParams");
        // getName supplies the query property, and a null value leaves it out.
        String query = documentClass.getName();
        if (query != null) {
            builder.setPropertyString("query", query);
        }
        // getLimit is passed straight to setPropertyLong without a null check, so every document
        // carries maxCount.
        builder.setPropertyLong("maxCount", documentClass.getLimit());
        return builder.build();
    }
}
