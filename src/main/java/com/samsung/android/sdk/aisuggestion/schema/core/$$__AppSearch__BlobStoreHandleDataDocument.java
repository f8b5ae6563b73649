/*
 * Builds the AppSearch schema for BlobStoreHandleDataDocument and converts such objects to and
 * from GenericDocument. The schema holds resourceDigest, publisherLabel, expiryTimeMillis and tag,
 * added in that order; a repeated name raises IllegalSchemaException. The creation time travels as
 * document metadata, not as a property. Every string is optional, and the expiry time is always
 * written.
 */
package com.samsung.android.sdk.aisuggestion.schema.core;

import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;
import androidx.appsearch.safeparcel.GenericDocumentParcel;
import androidx.appsearch.safeparcel.PropertyConfigParcel;
import androidx.core.util.Preconditions;

import androidx.appsearch.exceptions.AppSearchException;
import androidx.appsearch.exceptions.IllegalSchemaException;
import androidx.collection.ArraySet;
import androidx.appsearch.app.AppSearchSchema.StringPropertyConfig;

import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ListBuilderHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

import helpers.PropertyAdder;
import helpers.PropertyListUtil;


/**
 * Converts BlobStoreHandleDataDocument to and from GenericDocument under the schema type
 * "ContextualInsightData:BlobStoreHandle".
 */
public final class $$__AppSearch__BlobStoreHandleDataDocument implements DocumentClassFactory {

    public static final String SCHEMA_NAME = "ContextualInsightData:BlobStoreHandle";

    @Override
    public List<Class<?>> getDependencyDocumentClasses() throws AppSearchException {
        // Returns the immutable empty list because this schema references no nested document
        // types.
        return Collections.EMPTY_LIST;
    }

    @Override
    public AppSearchSchema getSchema() throws AppSearchException {
        AppSearchSchema.Builder builder = new AppSearchSchema.Builder("ContextualInsightData:BlobStoreHandle");
        // Adds the resourceDigest and publisherLabel string properties
        builder.addProperty(new StringPropertyConfig.Builder("resourceDigest").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        PropertyAdder.add(new StringPropertyConfig.Builder("publisherLabel").setCardinality(2).setTokenizerType(0), 0, 0, builder);
        // With these literal values both range checks pass; they vet the cardinality and indexing
        // codes passed to the expiry parcel as 2 and 0.
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
        // expiryTimeMillis is built as a raw parcel, so the name check and list append below are
        // done by hand.
        PropertyConfigParcel expiryProperty = new PropertyConfigParcel("expiryTimeMillis", 2, 2, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
        // Replaces the property list and parent-type set with copies if the builder has already
        // built, leaving earlier holders of those collections untouched.
        if(builder.built) {
            builder.properties = new ArrayList(builder.properties);
            builder.parentTypes = new LinkedHashSet(builder.parentTypes);
            builder.built = false;
        }
        ArraySet<String> propertyNames = builder.propertyNames;
        String expiryName = expiryProperty.name;
        // A second expiryTimeMillis would make ArraySet.add return false and throw here.
        if(!propertyNames.add(expiryName)) {
            throw new IllegalSchemaException("Property defined more than once: " + expiryName);
        }
        // Appends expiryTimeMillis, then tag, and builds the schema.
        return PropertyListUtil.addAndBuild(ListBuilderHelper.addAndCreate(builder.properties, expiryProperty, "tag", 2, 0), 0, 0, builder);
    }

    @Override
    public GenericDocument toGenericDocument(Object object) throws AppSearchException {
        return this.toGenericDocument(((BlobStoreHandleDataDocument)object));
    }

    @Override
    public BlobStoreHandleDataDocument fromGenericDocument(GenericDocument genericDocument, DocumentClassMappingContext classMap) throws AppSearchException {
        String[] values;
        GenericDocumentParcel metadata = genericDocument.metadata;
        String namespace = metadata.namespace;
        String id = metadata.id;
        // The creation time is read from metadata, matching setCreationTimestampMillis in
        // toGenericDocument.
        long creationTimestamp = metadata.creationTimestampMillis;
        values = genericDocument.getPropertyStringArray("resourceDigest");
        // The same values array is reused for every string property, and each keeps only its first
        // element or null.
        String resourceDigest = values == null || values.length == 0 ? null : values[0];
        values = genericDocument.getPropertyStringArray("publisherLabel");
        String publisherLabel = values == null || values.length == 0 ? null : values[0];
        // A missing expiry property reads back as 0.
        long expiryTimeMillis = genericDocument.getPropertyLong("expiryTimeMillis");
        values = genericDocument.getPropertyStringArray("tag");
        String tag = values == null || values.length == 0 ? null : values[0];
        // All seven values go through the constructor; none are set afterwards.
        return new BlobStoreHandleDataDocument(namespace, id, resourceDigest, publisherLabel, creationTimestamp, expiryTimeMillis, tag);
    }

    public String getSchemaName() {
        return "ContextualInsightData:BlobStoreHandle";
    }

    public GenericDocument toGenericDocument(BlobStoreHandleDataDocument document) throws AppSearchException {
        GenericDocument.Builder builder = new GenericDocument.Builder(document.namespace, document.id, "ContextualInsightData:BlobStoreHandle");
        // Stored as metadata, so it never appears among the schema's properties.
        builder.setCreationTimestampMillis(document.creationTimestamp);
        String resourceDigest = document.resourceDigest;
        if(resourceDigest != null) {
            builder.setPropertyString("resourceDigest", resourceDigest);
        }
        String publisherLabel = document.publisherLabel;
        if(publisherLabel != null) {
            builder.setPropertyString("publisherLabel", publisherLabel);
        }
        // Written even when the value is 0, unlike the strings, which are skipped when null.
        builder.setPropertyLong("expiryTimeMillis", document.expiryTimeMillis);
        String tag = document.tag;
        if(tag != null) {
            builder.setPropertyString("tag", tag);
        }
        return builder.build();
    }
}
