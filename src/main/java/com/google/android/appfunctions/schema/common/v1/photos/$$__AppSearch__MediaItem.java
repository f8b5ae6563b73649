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

import schema.BooleanPropertyBuilder;
import schema.PropertyAdder;
import schema.StringPropertyBuilder;

import config.DocumentMetadata;
import config.DocumentPropertyConfig;
import config.PropertyConfig;

/**
 * Converts MediaItem objects to and from documents with "type", "dateCreated", "title", "starred",
 * "location" and "albumId" properties, all of which are optional.
 */
public final class $$__AppSearch__MediaItem implements DocumentConverter {
    @Override
    public final Object fromGenericDocument(GenericDocument2 genericDoc, DocumentClassMap documentClassMap) {
        DocumentMetadata metadata = genericDoc.metadata;
        String namespace = metadata.namespace;
        String id = metadata.id;
        String albumId = null;
        String[] types = genericDoc.getStringArray("type");
        boolean hasType = types != null && types.length != 0;
        String type = hasType ? types[0] : null;
        GenericDocument2 document = genericDoc.getDocument("dateCreated");
        DateTime dateTime = document != null ? (DateTime) document.toDocumentClass(DateTime.class, documentClassMap) : null;
        String[] titles = genericDoc.getStringArray("title");
        boolean hasTitle = titles != null && titles.length != 0;
        String title = hasTitle ? titles[0] : null;
        boolean[] starredValues = genericDoc.getBooleanArray("starred");
        boolean hasStarred = starredValues != null && starredValues.length != 0;
        // "starred" is kept as a nullable Boolean, so an absent flag stays separate from false.
        Boolean starred = hasStarred ? Boolean.valueOf(starredValues[0]) : null;
        String[] locations = genericDoc.getStringArray("location");
        boolean hasLocation = locations != null && locations.length != 0;
        String location = hasLocation ? locations[0] : null;
        String[] albumIds = genericDoc.getStringArray("albumId");
        boolean hasAlbumId = albumIds != null && albumIds.length != 0;
        if (hasAlbumId) {
            albumId = albumIds[0];
        }
        // The constructor takes its values in the order type, dateCreated, title, starred,
        // location, albumId, which is the same order used in the schema.
        return new MediaItem(namespace, id, type, dateTime, title, starred, location, albumId);
    }

    @Override
    public final AppSearchSchema2 getSchema() {
        SchemaBuilder schemaBuilder = new SchemaBuilder("com.google.android.appfunctions.schema.common.v1.photos.MediaItem");
        // "type" is added first, and the returned set is used as the parent types of the nested
        // dateCreated document.
        ArraySet parentTypes = BooleanPropertyBuilder.addAndCreateSet(schemaBuilder, new StringPropertyConfig.Builder("type").setCardinality(3).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build(), 0);
        ValidationUtil.validate(3, 1, 3, "cardinality");
        DocumentPropertyConfig documentConfig = new DocumentPropertyConfig(new ArrayList<>(parentTypes), false);
        PropertyConfig dateCreatedProperty = new PropertyConfig("dateCreated", 6, 3, "com.google.android.appfunctions.schema.common.v1.types.DateTime", null, documentConfig, null, null, null);
        // Detach the shared property list and dependency set before changing them
        if (schemaBuilder.shared) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.dependencies = new LinkedHashSet<>(schemaBuilder.dependencies);
            schemaBuilder.shared = false;
        }
        ArraySet propertyNames = schemaBuilder.propertyNames;
        String dateCreatedName = dateCreatedProperty.name;
        if (!propertyNames.add(dateCreatedName)) {
            throw new IllegalSchemaException(ErrorMessages.concat("Property defined more than once: ", dateCreatedName));
        }
        // This call appends dateCreated and then creates and adds "title".
        PropertyAdder.addToBuilder(ListBuilderHelper.addAndCreate(schemaBuilder.properties, dateCreatedProperty, "title", 2, 0), 0, 0, schemaBuilder);
        ValidationUtil.validate(2, 1, 3, "cardinality");
        PropertyConfig starredProperty = new PropertyConfig("starred", 4, 2, null, null, null, null, null, null);
        // The builder lists are detached again before a direct change, because the helper calls
        // above may have shared them.
        if (schemaBuilder.shared) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.dependencies = new LinkedHashSet<>(schemaBuilder.dependencies);
            schemaBuilder.shared = false;
        }
        String starredName = starredProperty.name;
        if (!propertyNames.add(starredName)) {
            throw new IllegalSchemaException(ErrorMessages.concat("Property defined more than once: ", starredName));
        }
        // This call appends starred, creates "location" and then "albumId", and adds the last one,
        // so this schema has six properties.
        schemaBuilder.addProperty(ConfigLogHelper.addAndCreateNext(ListBuilderHelper.addAndCreate(schemaBuilder.properties, starredProperty,
                "location", 2, 0), 0, 0, schemaBuilder, "albumId").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        return schemaBuilder.build();
    }

    @Override
    public final GenericDocument2 toGenericDocument(Object obj) {
        MediaItem mediaItem = (MediaItem) obj;
        GenericDocumentBuilder builder = new GenericDocumentBuilder(mediaItem.namespace, mediaItem.id, "com.google.android.appfunctions.schema.common.v1.photos.MediaItem");
        String type = mediaItem.type;
        if (type != null) {
            builder.setPropertyString("type", type);
        }
        DateTime dateTime = mediaItem.dateCreated;
        if (dateTime != null) {
            builder.setPropertyDocument("dateCreated", GenericDocument2.toGenericDocument(dateTime));
        }
        // filename is stored under "title", description under "location" and location under
        // "albumId", so a round trip passes these values through those property names.
        String filename = mediaItem.filename;
        if (filename != null) {
            builder.setPropertyString("title", filename);
        }
        Boolean isFavorite = mediaItem.isFavorite;
        if (isFavorite != null) {
            builder.setPropertyBoolean("starred", isFavorite);
        }
        String description = mediaItem.description;
        if (description != null) {
            builder.setPropertyString("location", description);
        }
        String location = mediaItem.location;
        if (location != null) {
            builder.setPropertyString("albumId", location);
        }
        return builder.build();
    }

    @Override
    public final List getDependencyDocumentClasses() {
        // The nested dateCreated property makes it necessary to register the DateTime schema as
        // well.
        return StringPropertyBuilder.forClasses(DateTime.class);
    }
}
