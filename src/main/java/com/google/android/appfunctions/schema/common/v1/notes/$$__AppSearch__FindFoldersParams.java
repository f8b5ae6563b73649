package com.google.android.appfunctions.schema.common.v1.notes;

import app.appsearch.util.ValidationUtil;

import androidx.appsearch.exceptions.IllegalSchemaException;
import androidx.collection.ArraySet;
import androidx.appsearch.app.AppSearchSchema.StringPropertyConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

import appsearch.AppSearchSchema2;
import appsearch.DocumentClassMap;
import appsearch.DocumentConverter;
import appsearch.ErrorMessages;
import appsearch.GenericDocument2;
import appsearch.GenericDocumentBuilder;
import appsearch.SchemaBuilder;

import parcel.DocumentMetadata;
import parcel.IndexingConfig;
import parcel.PropertyConfig;

/**
 * Converts FindFoldersParams, with an optional query and a required maxCount.
 */
public final class $$__AppSearch__FindFoldersParams implements DocumentConverter {
    @Override
    public final Object fromGenericDocument(GenericDocument2 genericDoc,
            DocumentClassMap documentClassMap) {
        DocumentMetadata metadata = genericDoc.metadata;
        String namespace = metadata.mNamespace;
        String id = metadata.mId;
        String[] query0Arr = genericDoc.getPropertyStringArray("query");
        String query1;
        if (query0Arr != null && query0Arr.length != 0) {
            query1 = query0Arr[0];
        } else {
            query1 = null;
        }
        // maxCount is narrowed from long to int; values outside the int range wrap.
        int maxCount1 = (int) genericDoc.getPropertyLong("maxCount");
        return new FindFoldersParams(namespace, id, query1, maxCount1);
    }

    @Override
    public final List getDependencyDocumentClasses() {
        return Collections.emptyList();
    }

    @Override
    public final AppSearchSchema2 getSchema() {
        SchemaBuilder __schemaBuilder = new SchemaBuilder("com.google.android.appfunctions.schema.common.v1.notes.FindFoldersParams");
        __schemaBuilder.addProperty(new StringPropertyConfig.Builder("query").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        // Cardinality 3 is the top of the allowed range 1 to 3, and it is the value used for
        // maxCount.
        ValidationUtil.validateRange(3, 1, 3, "cardinality");
        ValidationUtil.validateRange(0, 0, 1, "indexingType");
        IndexingConfig __indexingConfig_maxCount = new IndexingConfig(0);
        PropertyConfig __config_maxCount = new PropertyConfig("maxCount", 2, 3, null, null, null, __indexingConfig_maxCount, null, null);
        // A builder that was already used works on fresh copies of its collections
        if (__schemaBuilder.built) {
            __schemaBuilder.propertyConfigs = new ArrayList<>(__schemaBuilder.propertyConfigs);
            __schemaBuilder.parentTypes = new LinkedHashSet<>(__schemaBuilder.parentTypes);
            __schemaBuilder.built = false;
        }
        ArraySet __propertyNames = __schemaBuilder.propertyNames;
        String __name_maxCount = __config_maxCount.name;
        if (!__propertyNames.add(__name_maxCount)) {
            throw new IllegalSchemaException(ErrorMessages.concat("Property defined more than once: ", __name_maxCount));
        }
        __schemaBuilder.propertyConfigs.add(__config_maxCount);
        return __schemaBuilder.build();
    }

    @Override
    public final GenericDocument2 toGenericDocument(Object obj) {
        FindFoldersParams documentClass = (FindFoldersParams) obj;
        GenericDocumentBuilder builder = new GenericDocumentBuilder(documentClass.namespace, documentClass.id, "com.google.android.appfunctions.schema.common.v1.notes.FindFoldersParams");
        // The field name is written under the property name "query".
        String query = documentClass.name;
        if (query != null) {
            builder.putPropertyString("query", query);
        }
        // limit is always written, so maxCount is present even when zero.
        builder.putPropertyLong("maxCount", documentClass.limit);
        return builder.build();
    }
}
