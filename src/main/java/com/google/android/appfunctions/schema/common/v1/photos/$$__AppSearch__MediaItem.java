/*
 * Converts MediaItem objects to and from a document with a required "type" string, a required
 * nested DateTime under "dateCreated", and optional "title", "starred", "location" and "albumId"
 * values. fromGenericDocument applies a first-value-or-null rule to each array property and
 * converts the nested document through the mapping context. getSchema declares the properties in
 * that same order by mixing helper calls with raw parcels, and it runs the copy-on-write and
 * duplicate-name checks before each direct write. DateTime is the only dependency class.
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

import helpers.BooleanPropertyBuilder;
import helpers.PropertyAdder;
import helpers.BooleanPropertyBuilder;
import helpers.ClassListUtil;
import helpers.PropertyAdder;


public final class $$__AppSearch__MediaItem implements DocumentClassFactory {
    @Override
    public final Object fromGenericDocument(GenericDocument genericDoc, DocumentClassMappingContext documentClassMap) throws AppSearchException {
        GenericDocumentParcel metadata = genericDoc.metadata;
        String namespace = metadata.namespace;
        String id = metadata.id;
        // albumId starts as null and is set only when the property holds a value, which is the
        // same first-value-or-null rule that the other fields apply inline.
        String albumId = null;
        String[] types = genericDoc.getPropertyStringArray("type");
        boolean hasType = types != null && types.length != 0;
        String type = hasType ? types[0] : null;
        GenericDocument document = genericDoc.getPropertyDocument("dateCreated");
        // A missing "dateCreated" gives null even though the schema declares it with cardinality
        // 3.
        DateTime dateTime = document != null ? (DateTime) document.toDocumentClass(DateTime.class, documentClassMap) : null;
        String[] titles = genericDoc.getPropertyStringArray("title");
        boolean hasTitle = titles != null && titles.length != 0;
        String title = hasTitle ? titles[0] : null;
        boolean[] starredValues = genericDoc.getPropertyBooleanArray("starred");
        boolean hasStarred = starredValues != null && starredValues.length != 0;
        // Null means "starred" was never written; otherwise the first stored boolean is boxed.
        Boolean starred = hasStarred ? Boolean.valueOf(starredValues[0]) : null;
        String[] locations = genericDoc.getPropertyStringArray("location");
        boolean hasLocation = locations != null && locations.length != 0;
        String location = hasLocation ? locations[0] : null;
        String[] albumIds = genericDoc.getPropertyStringArray("albumId");
        boolean hasAlbumId = albumIds != null && albumIds.length != 0;
        if (hasAlbumId) {
            albumId = albumIds[0];
        }
        return new MediaItem(namespace, id, type, dateTime, title, starred, location, albumId);
    }

    @Override
    public final AppSearchSchema getSchema() {
        AppSearchSchema.Builder schemaBuilder = new AppSearchSchema.Builder("com.google.android.appfunctions.schema.common.v1.photos.MediaItem");
        // "type" is a required string with all other settings at 0; the set returned by
        // BooleanPropertyBuilder.addAndCreateSet becomes dateCreated's parent-type list.
        ArraySet parentTypes = BooleanPropertyBuilder.addAndCreateSet(schemaBuilder, new StringPropertyConfig.Builder("type").setCardinality(3).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build(), 0);
        Preconditions.checkArgumentInRange(3, 1, 3, "cardinality");
        PropertyConfigParcel.DocumentIndexingConfigParcel documentConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(parentTypes), false);
        // dateCreated is a required (cardinality 3) document property of the DateTime schema type.
        PropertyConfigParcel dateCreatedProperty = new PropertyConfigParcel("dateCreated", 6, 3, "com.google.android.appfunctions.schema.common.v1.types.DateTime", null, documentConfig, null, null, null);
        // Detach the shared property list and dependency set before changing them
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        // Property names are tracked for the whole builder, so the checks below also catch clashes
        // with "type".
        ArraySet propertyNames = schemaBuilder.propertyNames;
        String dateCreatedName = dateCreatedProperty.name;
        if (!propertyNames.add(dateCreatedName)) {
            throw new IllegalSchemaException("Property defined more than once: " + dateCreatedName);
        }
        // The dateCreated parcel and the name "title" are passed to the helpers with the builder,
        // so "title" follows dateCreated in property order.
        PropertyAdder.add(ListBuilderHelper.addAndCreate(schemaBuilder.properties, dateCreatedProperty, "title", 2, 0), 0, 0, schemaBuilder);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        // starred is an optional boolean (type 4, cardinality 2) with no indexing configs.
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
        // The starred parcel, "location" and "albumId" pass through the helper chain, which ends
        // with cardinality 2 and all other settings at 0 before addProperty.
        schemaBuilder.addProperty(ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(schemaBuilder.properties, starredProperty,
                "location", 2, 0), 0, 0, schemaBuilder, "albumId").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        // This schema has no integer property, so it is built right after the string properties.
        return schemaBuilder.build();
    }

    @Override
    public final GenericDocument toGenericDocument(Object obj) throws AppSearchException {
        MediaItem mediaItem = (MediaItem) obj;
        GenericDocument.Builder builder = new GenericDocument.Builder(mediaItem.getNamespace(), mediaItem.getId(), "com.google.android.appfunctions.schema.common.v1.photos.MediaItem");
        String type = mediaItem.getType();
        // Each optional value is written only when it is non-null, so unset fields read back as
        // null.
        if (type != null) {
            builder.setPropertyString("type", type);
        }
        DateTime dateTime = mediaItem.getDateCreated();
        if (dateTime != null) {
            builder.setPropertyDocument("dateCreated", GenericDocument.fromDocumentClass(dateTime));
        }
        String filename = mediaItem.getFilename();
        if (filename != null) {
            builder.setPropertyString("title", filename);
        }
        Boolean isFavorite = mediaItem.isFavorite();
        if (isFavorite != null) {
            // The flag is unboxed only after the null check, so a null flag writes no property.
            builder.setPropertyBoolean("starred", isFavorite);
        }
        String description = mediaItem.getDescription();
        if (description != null) {
            builder.setPropertyString("location", description);
        }
        String location = mediaItem.getLocation();
        if (location != null) {
            builder.setPropertyString("albumId", location);
        }
        return builder.build();
    }

    @Override
    public final List getDependencyDocumentClasses() {
        // DateTime is required here because "dateCreated" holds a nested DateTime document.
        return ClassListUtil.listOf(DateTime.class);
    }
}
