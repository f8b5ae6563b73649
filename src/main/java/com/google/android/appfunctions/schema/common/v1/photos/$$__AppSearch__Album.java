package com.google.android.appfunctions.schema.common.v1.photos;

import app.appsearch.util.ValidationUtil;

import androidx.appsearch.exceptions.IllegalSchemaException;
import androidx.collection.ArraySet;
import androidx.appsearch.app.AppSearchSchema.StringPropertyConfig;

import com.google.android.appfunctions.schema.common.v1.types.DateTime;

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
import schema.StringPropertyBuilder;

import config.DocumentMetadata;
import config.DocumentPropertyConfig;
import config.PropertyConfig;

/**
 * Converts Album objects to and from generic documents with schema type "...photos.Album", which
 * has a "title" string and a nested "dateCreated" DateTime document.
 */
public final class $$__AppSearch__Album implements DocumentConverter {
    @Override
    public final Object fromGenericDocument(GenericDocument2 genericDoc, DocumentClassMap documentClassMap) {
        DocumentMetadata metadata = genericDoc.metadata;
        String namespace = metadata.namespace;
        String id = metadata.id;
        // A missing or empty "title" array becomes a null title, and only the first value is kept
        // if the array holds several.
        String[] titles = genericDoc.getStringArray("title");
        boolean hasTitle = titles != null && titles.length != 0;
        String title = hasTitle ? titles[0] : null;
        GenericDocument2 document = genericDoc.getDocument("dateCreated");
        // A missing "dateCreated" document gives a null DateTime, and a present one is converted
        // through documentClassMap.
        return new Album(namespace, id, title, document != null ? (DateTime) document.toDocumentClass(DateTime.class, documentClassMap) : null);
    }

    @Override
    public final AppSearchSchema2 getSchema() {
        // The schema type string must match the one passed to GenericDocumentBuilder in
        // toGenericDocument, or written documents will not fit this schema.
        SchemaBuilder schemaBuilder = new SchemaBuilder("com.google.android.appfunctions.schema.common.v1.photos.Album");
        ArraySet parentTypes = BooleanPropertyBuilder.addAndCreateSet(schemaBuilder, new StringPropertyConfig.Builder("title").setCardinality(3).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build(), 0);
        ValidationUtil.validate(3, 1, 3, "cardinality");
        DocumentPropertyConfig documentConfig = new DocumentPropertyConfig(new ArrayList<>(parentTypes), false);
        PropertyConfig propertyConfig = new PropertyConfig("dateCreated", 6, 3, "com.google.android.appfunctions.schema.common.v1.types.DateTime", null, documentConfig, null, null, null);
        // Detach the shared property list and dependency set before changing them
        if (schemaBuilder.shared) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.dependencies = new LinkedHashSet<>(schemaBuilder.dependencies);
            schemaBuilder.shared = false;
        }
        ArraySet propertyNames = schemaBuilder.propertyNames;
        String name = propertyConfig.name;
        // Adding a property name that is already present fails with IllegalSchemaException, so
        // every property name in the schema must be unique.
        if (!propertyNames.add(name)) {
            throw new IllegalSchemaException(ErrorMessages.concat("Property defined more than once: ", name));
        }
        schemaBuilder.properties.add(propertyConfig);
        return schemaBuilder.build();
    }

    @Override
    public final GenericDocument2 toGenericDocument(Object obj) {
        Album album = (Album) obj;
        GenericDocumentBuilder builder = new GenericDocumentBuilder(album.namespace, album.id, "com.google.android.appfunctions.schema.common.v1.photos.Album");
        String title = album.title;
        if (title != null) {
            builder.setPropertyString("title", title);
        }
        DateTime dateTime = album.dateCreated;
        if (dateTime != null) {
            builder.setPropertyDocument("dateCreated", GenericDocument2.toGenericDocument(dateTime));
        }
        return builder.build();
    }

    @Override
    public final List getDependencyDocumentClasses() {
        // DateTime is listed here because "dateCreated" nests that document class, so its schema
        // has to be registered as well.
        return StringPropertyBuilder.forClasses(DateTime.class);
    }
}
