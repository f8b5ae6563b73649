/*
 * Converts FindMediaItemsParams to and from a document that carries two optional DateTime bounds
 * ("startTime", "endTime"), three optional strings, an optional boolean and a required long count.
 * getSchema adds the properties in a fixed order: startTime, endTime, query, location, starred,
 * albumId, maxCount. It alternates between raw PropertyConfigParcel values placed directly into
 * the builder's list and helper calls that take the builder, its list and the next property name.
 * Each direct write is preceded by the copy-on-write check and the duplicate-name check, and the
 * value one helper returns feeds the next step, so the statement order carries the whole build.
 */
package com.google.android.appfunctions.schema.common.v1.photos;
import androidx.appsearch.exceptions.AppSearchException;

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

import com.google.android.appfunctions.schema.common.v1.types.DateTime;
import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ConfigLogHelper;
import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ListBuilderHelper;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import helpers.DependencyCollector;
import helpers.PropertyAdder;
import helpers.CardinalityHelper;
import helpers.ClassListUtil;
import helpers.DependencyCollector;
import helpers.PropertyAdder;


public final class $$__AppSearch__FindMediaItemsParams implements DocumentClassFactory {
    @Override
    public final Object fromGenericDocument(GenericDocument genericDoc, DocumentClassMappingContext documentClassMap) throws AppSearchException {
        GenericDocumentParcel metadata = genericDoc.metadata;
        String namespace = metadata.namespace;
        String id = metadata.id;
        GenericDocument startDocument = genericDoc.getPropertyDocument("startTime");
        DateTime endTime = null;
        // Each bound is converted on its own, so a document may carry a start without an end, or
        // the reverse.
        DateTime startTime = startDocument != null ? (DateTime) startDocument.toDocumentClass(DateTime.class, documentClassMap) : null;
        GenericDocument endDocument = genericDoc.getPropertyDocument("endTime");
        if (endDocument != null) {
            endTime = (DateTime) endDocument.toDocumentClass(DateTime.class, documentClassMap);
        }
        String[] queries = genericDoc.getPropertyStringArray("query");
        boolean hasQuery = queries != null && queries.length != 0;
        String query = hasQuery ? queries[0] : null;
        String[] locations = genericDoc.getPropertyStringArray("location");
        boolean hasLocation = locations != null && locations.length != 0;
        String location = hasLocation ? locations[0] : null;
        boolean[] starredValues = genericDoc.getPropertyBooleanArray("starred");
        boolean hasStarred = starredValues != null && starredValues.length != 0;
        // The Boolean wrapper keeps three states: true, false, or null when "starred" was never
        // set.
        Boolean starred = hasStarred ? Boolean.valueOf(starredValues[0]) : null;
        String[] albumIds = genericDoc.getPropertyStringArray("albumId");
        boolean hasAlbumId = albumIds != null && albumIds.length != 0;
        // maxCount follows the same rule as in FindAlbumsParams: 0 when unset, and only the low 32
        // bits are kept by the cast.
        return new FindMediaItemsParams(namespace, id, startTime, endTime, query, location, starred, hasAlbumId ? albumIds[0] : null, (int) genericDoc.getPropertyLong("maxCount"));
    }

    @Override
    public final AppSearchSchema getSchema() {
        AppSearchSchema.Builder schemaBuilder = new AppSearchSchema.Builder("com.google.android.appfunctions.schema.common.v1.photos.FindMediaItemsParams");
        // The set returned by CardinalityHelper.create becomes startTime's parent-type list in the
        // indexing config on the next line.
        ArraySet documentParentTypes = CardinalityHelper.create(0, "cardinality", 2, 1, 3);
        PropertyConfigParcel.DocumentIndexingConfigParcel startTimeConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(documentParentTypes), false);
        // startTime is a document property (type 6) with cardinality 2 (optional), typed to
        // DateTime.
        PropertyConfigParcel startTimeProperty = new PropertyConfigParcel("startTime", 6, 2, "com.google.android.appfunctions.schema.common.v1.types.DateTime", null, startTimeConfig, null, null, null);
        // Detach the shared property list and dependency set before changing them
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        ArraySet propertyNames = schemaBuilder.propertyNames;
        String startTimeName = startTimeProperty.name;
        // The name set is shared across all steps below, so a name repeated anywhere in this
        // method fails here or at a later check.
        if (!propertyNames.add(startTimeName)) {
            throw new IllegalSchemaException("Property defined more than once: " + startTimeName);
        }
        // The startTime parcel is handed with the property list to DependencyCollector.collect
        // rather than added directly here; the set it returns supplies endTime's parent types.
        ArraySet endTimeParentTypes = DependencyCollector.collect(schemaBuilder.properties, startTimeProperty, 0);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        PropertyConfigParcel.DocumentIndexingConfigParcel endTimeConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(endTimeParentTypes), false);
        // endTime uses the same type, cardinality and target schema as startTime, so both bounds
        // deserialize the same way.
        PropertyConfigParcel endTimeProperty = new PropertyConfigParcel("endTime", 6, 2, "com.google.android.appfunctions.schema.common.v1.types.DateTime", null, endTimeConfig, null, null, null);
        // The copy-on-write check is repeated before each parcel is handled, because every later
        // step writes into schemaBuilder.properties directly.
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        String endTimeName = endTimeProperty.name;
        if (!propertyNames.add(endTimeName)) {
            throw new IllegalSchemaException("Property defined more than once: " + endTimeName);
        }
        // The endTime parcel, the name "query" and the builder go through
        // ListBuilderHelper.addAndCreate and ConfigLogHelper.createConfigured. The chain ends with
        // cardinality 2 and all other settings at 0 before addProperty registers the result.
        schemaBuilder.addProperty(ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(schemaBuilder.properties, endTimeProperty,
                "query", 2, 0), 0, 0, schemaBuilder, "location").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        // starred has data type 4 (boolean) and cardinality 2, and takes no string, document or
        // integer indexing config.
        PropertyConfigParcel starredProperty = new PropertyConfigParcel("starred", 4, 2, null, null, null, null, null, null);
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        String starredName = starredProperty.name;
        if (!propertyNames.add(starredName)) {
            throw new IllegalSchemaException("Property defined more than once: " + starredName);
        }
        // The starred parcel and the name "albumId" are handed to the helpers together with the
        // builder, in the same way endTime and "query" were handled above.
        PropertyAdder.add(ListBuilderHelper.addAndCreate(schemaBuilder.properties, starredProperty, "albumId", 2, 0), 0, 0, schemaBuilder);
        Preconditions.checkArgumentInRange(3, 1, 3, "cardinality");
        Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
        // maxCount is a required long (type 2, cardinality 3) with integer indexing config 0, the
        // same declaration used in FindAlbumsParams.
        PropertyConfigParcel maxCountProperty = new PropertyConfigParcel("maxCount", 2, 3, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        String maxCountName = maxCountProperty.name;
        if (!propertyNames.add(maxCountName)) {
            throw new IllegalSchemaException("Property defined more than once: " + maxCountName);
        }
        // maxCount is the last property added; build then produces the schema from the accumulated
        // list.
        schemaBuilder.properties.add(maxCountProperty);
        return schemaBuilder.build();
    }

    @Override
    public final GenericDocument toGenericDocument(Object obj) throws AppSearchException {
        FindMediaItemsParams findMediaItemsParams = (FindMediaItemsParams) obj;
        GenericDocument.Builder builder = new GenericDocument.Builder(findMediaItemsParams.getNamespace(), findMediaItemsParams.getId(), "com.google.android.appfunctions.schema.common.v1.photos.FindMediaItemsParams");
        DateTime dateFrom = findMediaItemsParams.getDateFrom();
        // Absent bounds are left out, so fromGenericDocument sees null for them.
        if (dateFrom != null) {
            builder.setPropertyDocument("startTime", GenericDocument.fromDocumentClass(dateFrom));
        }
        DateTime dateTo = findMediaItemsParams.getDateTo();
        if (dateTo != null) {
            builder.setPropertyDocument("endTime", GenericDocument.fromDocumentClass(dateTo));
        }
        String mediaType = findMediaItemsParams.getMediaType();
        if (mediaType != null) {
            builder.setPropertyString("query", mediaType);
        }
        String albumId = findMediaItemsParams.getAlbumId();
        if (albumId != null) {
            builder.setPropertyString("location", albumId);
        }
        Boolean isFavorite = findMediaItemsParams.isFavorite();
        // The Boolean is unboxed only after this null check, so an unset favorite flag writes no
        // property.
        if (isFavorite != null) {
            builder.setPropertyBoolean("starred", isFavorite);
        }
        String query = findMediaItemsParams.getQuery();
        if (query != null) {
            builder.setPropertyString("albumId", query);
        }
        // maxCount is written unconditionally, so the required property is always present.
        builder.setPropertyLong("maxCount", findMediaItemsParams.getMaxResults());
        return builder.build();
    }

    @Override
    public final List getDependencyDocumentClasses() {
        // DateTime is declared once, although both startTime and endTime hold DateTime documents.
        return ClassListUtil.listOf(DateTime.class);
    }
}
