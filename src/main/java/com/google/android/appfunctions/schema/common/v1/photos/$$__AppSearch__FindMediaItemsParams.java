package com.google.android.appfunctions.schema.common.v1.photos;

import app.appsearch.util.ValidationUtil;

import androidx.appsearch.exceptions.IllegalSchemaException;
import androidx.collection.ArraySet;
import androidx.appsearch.app.AppSearchSchema.StringPropertyConfig;

import com.google.android.appfunctions.schema.common.v1.types.DateTime;
import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ConfigLogHelper;
import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ListBuilderHelper;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import document.ErrorMessages;
import document.GenericDocument2;
import document.GenericDocumentBuilder;
import document.DocumentClassMap;
import document.SchemaBuilder;
import document.AppSearchSchema2;
import document.DocumentConverter;

import schema.DependencyCollector;
import schema.PropertyAdder;
import schema.StringPropertyBuilder;

import config.DocumentMetadata;
import config.DocumentPropertyConfig;
import config.IndexingConfig;
import config.PropertyConfig;

import validation.ValidationSetBuilder;

/**
 * Converts FindMediaItemsParams objects to and from documents with optional start and end
 * DateTimes, "query", "location", "starred" and "albumId", plus a "maxCount" value that is always
 * present.
 */
public final class $$__AppSearch__FindMediaItemsParams implements DocumentConverter {
    @Override
    public final Object fromGenericDocument(GenericDocument2 genericDoc, DocumentClassMap documentClassMap) {
        DocumentMetadata metadata = genericDoc.metadata;
        String namespace = metadata.namespace;
        String id = metadata.id;
        GenericDocument2 startDocument = genericDoc.getDocument("startTime");
        DateTime endTime = null;
        // Each DateTime document that is absent maps to null, and one that is present is converted
        // through documentClassMap.
        DateTime startTime = startDocument != null ? (DateTime) startDocument.toDocumentClass(DateTime.class, documentClassMap) : null;
        GenericDocument2 endDocument = genericDoc.getDocument("endTime");
        if (endDocument != null) {
            endTime = (DateTime) endDocument.toDocumentClass(DateTime.class, documentClassMap);
        }
        String[] queries = genericDoc.getStringArray("query");
        boolean hasQuery = queries != null && queries.length != 0;
        String query = hasQuery ? queries[0] : null;
        String[] locations = genericDoc.getStringArray("location");
        boolean hasLocation = locations != null && locations.length != 0;
        String location = hasLocation ? locations[0] : null;
        boolean[] starredValues = genericDoc.getBooleanArray("starred");
        boolean hasStarred = starredValues != null && starredValues.length != 0;
        // "starred" is boxed so that an absent value stays null and is not mistaken for false.
        Boolean starred = hasStarred ? Boolean.valueOf(starredValues[0]) : null;
        String[] albumIds = genericDoc.getStringArray("albumId");
        boolean hasAlbumId = albumIds != null && albumIds.length != 0;
        // The narrowing to int wraps any stored long that falls outside the int range.
        return new FindMediaItemsParams(namespace, id, startTime, endTime, query, location, starred, hasAlbumId ? albumIds[0] : null, (int) genericDoc.getLong("maxCount"));
    }

    @Override
    public final AppSearchSchema2 getSchema() {
        SchemaBuilder schemaBuilder = new SchemaBuilder("com.google.android.appfunctions.schema.common.v1.photos.FindMediaItemsParams");
        ArraySet documentParentTypes = ValidationSetBuilder.buildSet(0, "cardinality", 2, 1, 3);
        DocumentPropertyConfig startTimeConfig = new DocumentPropertyConfig(new ArrayList<>(documentParentTypes), false);
        PropertyConfig startTimeProperty = new PropertyConfig("startTime", 6, 2, "com.google.android.appfunctions.schema.common.v1.types.DateTime", null, startTimeConfig, null, null, null);
        // Detach the shared property list and dependency set before changing them
        if (schemaBuilder.shared) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.dependencies = new LinkedHashSet<>(schemaBuilder.dependencies);
            schemaBuilder.shared = false;
        }
        ArraySet propertyNames = schemaBuilder.propertyNames;
        String startTimeName = startTimeProperty.name;
        if (!propertyNames.add(startTimeName)) {
            throw new IllegalSchemaException(ErrorMessages.concat("Property defined more than once: ", startTimeName));
        }
        // Properties are added in the order startTime, endTime, query, location, starred, albumId,
        // maxCount, and each helper call appends the property created by the step before it.
        ArraySet endTimeParentTypes = DependencyCollector.collectDependencies(schemaBuilder.properties, startTimeProperty, 0);
        ValidationUtil.validate(2, 1, 3, "cardinality");
        DocumentPropertyConfig endTimeConfig = new DocumentPropertyConfig(new ArrayList<>(endTimeParentTypes), false);
        PropertyConfig endTimeProperty = new PropertyConfig("endTime", 6, 2, "com.google.android.appfunctions.schema.common.v1.types.DateTime", null, endTimeConfig, null, null, null);
        // The detach check is repeated before each direct change, because the helper calls in
        // between may have shared the lists again.
        if (schemaBuilder.shared) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.dependencies = new LinkedHashSet<>(schemaBuilder.dependencies);
            schemaBuilder.shared = false;
        }
        String endTimeName = endTimeProperty.name;
        if (!propertyNames.add(endTimeName)) {
            throw new IllegalSchemaException(ErrorMessages.concat("Property defined more than once: ", endTimeName));
        }
        // This call appends endTime, creates "query" and "location", and adds the last of these to
        // the builder.
        schemaBuilder.addProperty(ConfigLogHelper.addAndCreateNext(ListBuilderHelper.addAndCreate(schemaBuilder.properties, endTimeProperty,
                "query", 2, 0), 0, 0, schemaBuilder, "location").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        ValidationUtil.validate(2, 1, 3, "cardinality");
        PropertyConfig starredProperty = new PropertyConfig("starred", 4, 2, null, null, null, null, null, null);
        if (schemaBuilder.shared) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.dependencies = new LinkedHashSet<>(schemaBuilder.dependencies);
            schemaBuilder.shared = false;
        }
        String starredName = starredProperty.name;
        if (!propertyNames.add(starredName)) {
            throw new IllegalSchemaException(ErrorMessages.concat("Property defined more than once: ", starredName));
        }
        // This call appends starred and then creates and adds "albumId".
        PropertyAdder.addToBuilder(ListBuilderHelper.addAndCreate(schemaBuilder.properties, starredProperty, "albumId", 2, 0), 0, 0, schemaBuilder);
        ValidationUtil.validate(3, 1, 3, "cardinality");
        ValidationUtil.validate(0, 0, 1, "indexingType");
        PropertyConfig maxCountProperty = new PropertyConfig("maxCount", 2, 3, null, null, null, new IndexingConfig(0), null, null);
        if (schemaBuilder.shared) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.dependencies = new LinkedHashSet<>(schemaBuilder.dependencies);
            schemaBuilder.shared = false;
        }
        String maxCountName = maxCountProperty.name;
        if (!propertyNames.add(maxCountName)) {
            throw new IllegalSchemaException(ErrorMessages.concat("Property defined more than once: ", maxCountName));
        }
        schemaBuilder.properties.add(maxCountProperty);
        return schemaBuilder.build();
    }

    @Override
    public final GenericDocument2 toGenericDocument(Object obj) {
        FindMediaItemsParams findMediaItemsParams = (FindMediaItemsParams) obj;
        GenericDocumentBuilder builder = new GenericDocumentBuilder(findMediaItemsParams.namespace, findMediaItemsParams.id, "com.google.android.appfunctions.schema.common.v1.photos.FindMediaItemsParams");
        DateTime dateFrom = findMediaItemsParams.dateFrom;
        if (dateFrom != null) {
            builder.setPropertyDocument("startTime", GenericDocument2.toGenericDocument(dateFrom));
        }
        DateTime dateTo = findMediaItemsParams.dateTo;
        if (dateTo != null) {
            builder.setPropertyDocument("endTime", GenericDocument2.toGenericDocument(dateTo));
        }
        // The mapping of fields to property names does not follow the field names: mediaType goes
        // to "query", albumId to "location" and query to "albumId".
        String mediaType = findMediaItemsParams.mediaType;
        if (mediaType != null) {
            builder.setPropertyString("query", mediaType);
        }
        String albumId = findMediaItemsParams.albumId;
        if (albumId != null) {
            builder.setPropertyString("location", albumId);
        }
        Boolean isFavorite = findMediaItemsParams.isFavorite;
        if (isFavorite != null) {
            builder.setPropertyBoolean("starred", isFavorite);
        }
        String query = findMediaItemsParams.query;
        if (query != null) {
            builder.setPropertyString("albumId", query);
        }
        // maxResults is always written, so even a zero value is stored.
        builder.setPropertyLong("maxCount", findMediaItemsParams.maxResults);
        return builder.build();
    }

    @Override
    public final List getDependencyDocumentClasses() {
        return StringPropertyBuilder.forClasses(DateTime.class);
    }
}
