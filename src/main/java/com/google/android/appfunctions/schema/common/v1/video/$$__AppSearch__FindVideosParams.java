package com.google.android.appfunctions.schema.common.v1.video;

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

import schema.DocumentMetadata;
import schema.IndexingConfig;
import schema.PropertyConfig;

/**
 * Converter class for {@link FindVideosParams}.
 */
public final class $$__AppSearch__FindVideosParams implements DocumentConverter {
    /**
     * No nested document types are used by this schema, so nothing needs to be registered before
     * it.
     */
    @Override
    public final List getDependencyDocumentClasses() {
        return Collections.emptyList();
    }

    @Override
    public final Object fromGenericDocument(GenericDocument2 documentPublic, DocumentClassMap documentClassMap) {
        DocumentMetadata documentMetadata = documentPublic.metadata;
        String namespace = documentMetadata.namespace;
        String id = documentMetadata.id;
        String[] queryStrs = documentPublic.getPropertyStringArray("query");
        // Only the first stored string is used; a missing or empty array gives a null query.
        String query = queryStrs == null || queryStrs.length == 0 ? null : queryStrs[0];
        // The stored long is narrowed to int, so values outside the int range wrap instead of
        // failing.
        int maxCount = (int) documentPublic.getPropertyLong("maxCount");
        return new FindVideosParams(namespace, id, query, maxCount);
    }

    @Override
    public final AppSearchSchema2 getSchema() {
        String name = "com.google.android.appfunctions.schema.common.v1.video.FindVideosParams";
        SchemaBuilder builder = new SchemaBuilder(name);
        PropertyConfig queryConfig = new StringPropertyConfig.Builder("query").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build();
        builder.addProperty(queryConfig);
        int cardinality = 3;

        ValidationUtil.validateValue(3, 1, cardinality, "cardinality");
        int indexingType = 0;

        ValidationUtil.validateValue(indexingType, indexingType, 1, "indexingType");
        // maxCount is written to the document from the count field under this name, so renaming
        // either side breaks the round trip.
        PropertyConfig propertyConfig = new PropertyConfig("maxCount", 2, cardinality, null, null, null, new IndexingConfig(indexingType), null, null);
        // The first added property ends shared use of the lists, so the builder copies them before
        // it adds to them.
        if (builder.mutable) {
            builder.properties = new ArrayList<PropertyConfig>(builder.properties);
            builder.parentTypes = new LinkedHashSet<String>(builder.parentTypes);
            builder.mutable = false;
        }

        ArraySet iSet = builder.propertyNames;
        String name2 = propertyConfig.name;
        // A property name seen before makes add return false and leads to the duplicate-name
        // exception.
        if (iSet.add(name2)) {
            builder.properties.add(propertyConfig);
            return builder.build();
        }
        throw new IllegalSchemaException(ErrorMessages.format("Property defined more than once: ", name2));
    }

    @Override
    public final GenericDocument2 toGenericDocument(Object obj) {
        FindVideosParams findVideosParams = (FindVideosParams) obj;
        String str = findVideosParams.namespace;
        String str2 = findVideosParams.id;
        GenericDocumentBuilder builder = new GenericDocumentBuilder(
                str, str2, "com.google.android.appfunctions.schema.common.v1.video.FindVideosParams");
        String str3 = findVideosParams.query;
        if (str3 != null) {
            builder.putString("query", str3);
        }
        builder.putLong("maxCount", findVideosParams.count);
        return builder.build();
    }
}
