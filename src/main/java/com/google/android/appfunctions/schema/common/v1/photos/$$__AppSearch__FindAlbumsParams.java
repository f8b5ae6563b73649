package com.google.android.appfunctions.schema.common.v1.photos;

import app.appsearch.util.ValidationUtil;

import androidx.appsearch.exceptions.IllegalSchemaException;
import androidx.collection.ArraySet;
import androidx.appsearch.app.AppSearchSchema.StringPropertyConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

import document.ErrorMessages;
import document.GenericDocument2;
import document.GenericDocumentBuilder;
import document.DocumentClassMap;
import document.SchemaBuilder;
import document.AppSearchSchema2;
import document.DocumentConverter;

import config.DocumentMetadata;
import config.IndexingConfig;
import config.PropertyConfig;

/**
 * Converts FindAlbumsParams objects to and from documents with an optional "query" string and a
 * "maxCount" long.
 */
public final class $$__AppSearch__FindAlbumsParams implements DocumentConverter {
    @Override
    public final Object fromGenericDocument(GenericDocument2 genericDoc, DocumentClassMap documentClassMap) {
        DocumentMetadata metadata = genericDoc.metadata;
        String namespace = metadata.namespace;
        String id = metadata.id;
        String[] queries = genericDoc.getStringArray("query");
        boolean hasQuery = queries != null && queries.length != 0;
        // "maxCount" is stored as a long and narrowed to int here, so a stored value outside the
        // int range wraps around.
        return new FindAlbumsParams(namespace, id, hasQuery ? queries[0] : null, (int) genericDoc.getLong("maxCount"));
    }

    @Override
    public final AppSearchSchema2 getSchema() {
        SchemaBuilder schemaBuilder = new SchemaBuilder("com.google.android.appfunctions.schema.common.v1.photos.FindAlbumsParams");
        schemaBuilder.addProperty(new StringPropertyConfig.Builder("query").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        ValidationUtil.validate(3, 1, 3, "cardinality");
        ValidationUtil.validate(0, 0, 1, "indexingType");
        // "maxCount" is the only property declared with an IndexingConfig, and it is built
        // directly instead of through the helper.
        PropertyConfig propertyConfig = new PropertyConfig("maxCount", 2, 3, null, null, null, new IndexingConfig(0), null, null);
        // Detach the shared property list and dependency set before changing them
        if (schemaBuilder.shared) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.dependencies = new LinkedHashSet<>(schemaBuilder.dependencies);
            schemaBuilder.shared = false;
        }
        ArraySet propertyNames = schemaBuilder.propertyNames;
        String name = propertyConfig.name;
        if (!propertyNames.add(name)) {
            throw new IllegalSchemaException(ErrorMessages.concat("Property defined more than once: ", name));
        }
        schemaBuilder.properties.add(propertyConfig);
        return schemaBuilder.build();
    }

    @Override
    public final GenericDocument2 toGenericDocument(Object obj) {
        FindAlbumsParams findAlbumsParams = (FindAlbumsParams) obj;
        GenericDocumentBuilder builder = new GenericDocumentBuilder(findAlbumsParams.namespace, findAlbumsParams.id, "com.google.android.appfunctions.schema.common.v1.photos.FindAlbumsParams");
        // The title field is written under the property name "query", and fromGenericDocument
        // reads "query" back into the same constructor position.
        String title = findAlbumsParams.title;
        if (title != null) {
            builder.setPropertyString("query", title);
        }
        // maxResults is always written, even when it is zero, because it is a primitive and has no
        // null case.
        builder.setPropertyLong("maxCount", findAlbumsParams.maxResults);
        return builder.build();
    }

    @Override
    public final List getDependencyDocumentClasses() {
        return Collections.EMPTY_LIST;
    }
}
