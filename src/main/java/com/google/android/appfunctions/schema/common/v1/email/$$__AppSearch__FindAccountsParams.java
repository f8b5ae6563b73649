package com.google.android.appfunctions.schema.common.v1.email;

import app.appsearch.util.ValidationUtil;

import androidx.appsearch.exceptions.IllegalSchemaException;
import androidx.collection.ArraySet;
import androidx.appsearch.app.AppSearchSchema.StringPropertyConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

import document.AppSearchSchema2;
import document.DocumentClassMap;
import document.DocumentConverter;
import document.ErrorMessages;
import document.GenericDocument2;
import document.GenericDocumentBuilder;
import document.SchemaBuilder;

import schema.DocumentMetadata;
import schema.IndexingConfig;
import schema.PropertyConfig;

/**
 * Converts FindAccountsParams to and from a document of type FindAccountsParams; the Java field
 * name is stored as "query" and maxResults as "maxCount".
 */
public final class $$__AppSearch__FindAccountsParams implements DocumentConverter {

    @Override
    public final Object fromGenericDocument(GenericDocument2 genericDocument, DocumentClassMap documentClassMap) {
        DocumentMetadata metadata = genericDocument.metadata;
        String namespace = metadata.namespace;
        String id = metadata.id;
        String[] propertyStrings = genericDocument.getPropertyStrings("query");
        // A missing or empty "query" array becomes null; only the first value is kept.
        String query = (propertyStrings == null || propertyStrings.length == 0) ? null : propertyStrings[0];
        // The stored long is narrowed to int, so values outside the int range wrap rather than
        // fail.
        int maxCount = (int) genericDocument.getPropertyLong("maxCount");
        return new FindAccountsParams(namespace, id, query, maxCount);
    }

    @Override
    public final List getDependencyDocumentClasses() {
        return Collections.emptyList();
    }

    @Override
    public final GenericDocument2 toGenericDocument(Object obj) {
        FindAccountsParams findAccountsParams = (FindAccountsParams) obj;
        GenericDocumentBuilder genericDocumentBuilder = new GenericDocumentBuilder(findAccountsParams.namespace, findAccountsParams.id, "com.google.android.appfunctions.schema.common.v1.email.FindAccountsParams");
        // The name field is written under the "query" key, so readers of the stored document must
        // use "query", not "name".
        String query = findAccountsParams.name;
        if (query != null) {
            genericDocumentBuilder.setPropertyString("query", query);
        }
        // maxCount is always written, even when zero, unlike query, which is skipped when null.
        genericDocumentBuilder.setPropertyLong("maxCount", findAccountsParams.maxResults);
        return genericDocumentBuilder.build();
    }

    @Override
    public final AppSearchSchema2 getSchema() {
        SchemaBuilder schemaBuilder = new SchemaBuilder("com.google.android.appfunctions.schema.common.v1.email.FindAccountsParams");
        schemaBuilder.addProperty(new StringPropertyConfig.Builder("query").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        // Checks that the cardinality 3 used for maxCount lies in 1..3.
        ValidationUtil.validateRange(3, 1, 3, "cardinality");
        ValidationUtil.validateRange(0, 0, 1, "indexingType");
        // maxCount is added by hand rather than through a helper, so it needs its own
        // copy-on-write and duplicate-name checks below.
        PropertyConfig propertyConfig2 = new PropertyConfig("maxCount", 2, 3, null, null, null, new IndexingConfig(0), null, null);
        // Copy the shared collections before changing a builder that was already built
        if (schemaBuilder.copyOnWrite) {
            schemaBuilder.properties = new ArrayList(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet(schemaBuilder.parentTypes);
            schemaBuilder.copyOnWrite = false;
        }
        ArraySet propertyNames = schemaBuilder.propertyNames;
        String name = propertyConfig2.name;
        // A repeated property name is rejected here instead of producing a schema with two
        // entries.
        if (!propertyNames.add(name)) {
            throw new IllegalSchemaException(ErrorMessages.format("Property defined more than once: ", name));
        }
        schemaBuilder.properties.add(propertyConfig2);
        return schemaBuilder.build();
    }
}
