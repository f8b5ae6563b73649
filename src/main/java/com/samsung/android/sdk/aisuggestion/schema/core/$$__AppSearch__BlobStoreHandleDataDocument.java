package com.samsung.android.sdk.aisuggestion.schema.core;

import app.appsearch.util.ValidationUtil;

import androidx.appsearch.exceptions.AppSearchException;
import androidx.appsearch.exceptions.IllegalSchemaException;
import androidx.collection.ArraySet;
import androidx.appsearch.app.AppSearchSchema.StringPropertyConfig;

import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ListBuilderHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

import appsearch.DocumentConverter;
import appsearch.ErrorMessages;
import appsearch.DocumentClassMap;
import appsearch.GenericDocument2;
import appsearch.GenericDocumentBuilder;
import appsearch.AppSearchSchema2;
import appsearch.SchemaBuilder;

import helpers.PropertyAdder;
import helpers.PropertyListUtil;

import config.DocumentMetadata;
import config.IndexingConfig;
import config.PropertyConfig;

/**
 * Converts BlobStoreHandleDataDocument to and from GenericDocument2 under the schema type
 * "ContextualInsightData:BlobStoreHandle".
 */
public final class $$__AppSearch__BlobStoreHandleDataDocument implements DocumentConverter {

    public static final String SCHEMA_NAME = "ContextualInsightData:BlobStoreHandle";

    @Override
    public List<Class<?>> getDependencyDocumentClasses() throws AppSearchException {
        // No property holds a nested document, so no other classes need registering.
        return Collections.EMPTY_LIST;
    }

    @Override
    public AppSearchSchema2 getSchema() throws AppSearchException {
        SchemaBuilder builder = new SchemaBuilder("ContextualInsightData:BlobStoreHandle");
        // Adds the resourceDigest and publisherLabel string properties
        builder.addProperty(new StringPropertyConfig.Builder("resourceDigest").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        PropertyAdder.addTo(new StringPropertyConfig.Builder("publisherLabel").setCardinality(2).setTokenizerType(0), 0, 0, builder);
        // Checks the cardinality and indexing type used by expiryTimeMillis below.
        ValidationUtil.checkArgumentInRange(2, 1, 3, "cardinality");
        ValidationUtil.checkArgumentInRange(0, 0, 1, "indexingType");
        PropertyConfig expiryProperty = new PropertyConfig("expiryTimeMillis", 2, 2, null, null, null, new IndexingConfig(0), null, null);
        if(builder.needsCopy) {
            builder.properties = new ArrayList(builder.properties);
            builder.parentTypes = new LinkedHashSet(builder.parentTypes);
            builder.needsCopy = false;
        }
        ArraySet<String> propertyNames = builder.propertyNames;
        String expiryName = expiryProperty.name;
        if(!propertyNames.add(expiryName)) {
            throw new IllegalSchemaException(ErrorMessages.format("Property defined more than once: ", expiryName));
        }
        // Appends expiryTimeMillis, adds tag as the last property, then builds.
        return PropertyListUtil.buildSchema(ListBuilderHelper.addAndStartNext(builder.properties, expiryProperty, "tag", 2, 0), 0, 0, builder);
    }

    @Override
    public GenericDocument2 toGenericDocument(Object object) throws AppSearchException {
        return this.toGenericDocument(((BlobStoreHandleDataDocument)object));
    }

    @Override
    public BlobStoreHandleDataDocument fromGenericDocument(GenericDocument2 genericDocument, DocumentClassMap classMap) throws AppSearchException {
        String[] values;
        DocumentMetadata metadata = genericDocument.metadata;
        String namespace = metadata.namespace;
        String id = metadata.id;
        // The creation time comes from document metadata, not from a property. toGenericDocument
        // writes it back to the same metadata field.
        long creationTimestamp = metadata.creationTimestampMillis;
        values = genericDocument.getStringArray("resourceDigest");
        // Each string keeps only its first value. A missing or empty array gives null.
        String resourceDigest = values == null || values.length == 0 ? null : values[0];
        values = genericDocument.getStringArray("publisherLabel");
        String publisherLabel = values == null || values.length == 0 ? null : values[0];
        long expiryTimeMillis = genericDocument.getLong("expiryTimeMillis");
        values = genericDocument.getStringArray("tag");
        String tag = values == null || values.length == 0 ? null : values[0];
        // Argument order must match the constructor: the timestamp goes before expiryTimeMillis.
        return new BlobStoreHandleDataDocument(namespace, id, resourceDigest, publisherLabel, creationTimestamp, expiryTimeMillis, tag);
    }

    public String getSchemaName() {
        return "ContextualInsightData:BlobStoreHandle";
    }

    public GenericDocument2 toGenericDocument(BlobStoreHandleDataDocument document) throws AppSearchException {
        GenericDocumentBuilder builder = new GenericDocumentBuilder(document.namespace, document.id, "ContextualInsightData:BlobStoreHandle");
        builder.metadata.creationTimestampMillis = document.creationTimestamp;
        String resourceDigest = document.resourceDigest;
        if(resourceDigest != null) {
            builder.putString("resourceDigest", resourceDigest);
        }
        String publisherLabel = document.publisherLabel;
        if(publisherLabel != null) {
            builder.putString("publisherLabel", publisherLabel);
        }
        // expiryTimeMillis is a primitive and is always written, including 0. The string fields
        // are written only when non-null.
        builder.putLong("expiryTimeMillis", document.expiryTimeMillis);
        String tag = document.tag;
        if(tag != null) {
            builder.putString("tag", tag);
        }
        return builder.build();
    }
}
