package com.google.android.appfunctions.schema.common.v1.photos;

import app.appsearch.util.ValidationUtil;

import androidx.appsearch.exceptions.IllegalSchemaException;
import androidx.collection.ArraySet;
import androidx.appsearch.app.AppSearchSchema.StringPropertyConfig;

import com.google.android.appfunctions.schema.common.v1.types.Uri;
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
import schema.PropertyListUtil;
import schema.StringPropertyBuilder;

import config.DocumentMetadata;
import config.DocumentPropertyConfig;
import config.PropertyConfig;

/**
 * Converts SetMediaItemFilterParams objects to and from documents with "mediaItemId", a nested
 * "mediaItemUri" Uri document and a "filter" string.
 */
public final class $$__AppSearch__SetMediaItemFilterParams implements DocumentConverter {
    @Override
    public final Object fromGenericDocument(GenericDocument2 genericDoc, DocumentClassMap documentClassMap) {
        DocumentMetadata metadata = genericDoc.metadata;
        String namespace = metadata.namespace;
        String id = metadata.id;
        String[] mediaItemIds = genericDoc.getStringArray("mediaItemId");
        boolean hasMediaItemId = mediaItemIds != null && mediaItemIds.length != 0;
        String mediaItemId = hasMediaItemId ? mediaItemIds[0] : null;
        GenericDocument2 document = genericDoc.getDocument("mediaItemUri");
        Uri uri = document != null ? (Uri) document.toDocumentClass(Uri.class, documentClassMap) : null;
        String[] filters = genericDoc.getStringArray("filter");
        boolean hasFilter = filters != null && filters.length != 0;
        // The Uri is the first constructor argument, ahead of namespace and id, so a change to the
        // argument order must keep it first.
        return new SetMediaItemFilterParams(uri, namespace, id, mediaItemId, hasFilter ? filters[0] : null);
    }

    @Override
    public final AppSearchSchema2 getSchema() {
        SchemaBuilder schemaBuilder = new SchemaBuilder("com.google.android.appfunctions.schema.common.v1.photos.SetMediaItemFilterParams");
        // "mediaItemId" is added first, and the returned set serves as the parent types for the
        // nested Uri property.
        ArraySet parentTypes = BooleanPropertyBuilder.addAndCreateSet(schemaBuilder, new StringPropertyConfig.Builder("mediaItemId").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build(), 0);
        ValidationUtil.validate(2, 1, 3, "cardinality");
        DocumentPropertyConfig documentConfig = new DocumentPropertyConfig(new ArrayList<>(parentTypes), false);
        PropertyConfig propertyConfig = new PropertyConfig("mediaItemUri", 6, 2, "com.google.android.appfunctions.schema.common.v1.types.Uri", null, documentConfig, null, null, null);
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
        // This call appends mediaItemUri, creates "filter" with cardinality 3 where the other two
        // use 2, and builds the schema.
        return PropertyListUtil.addAndBuild(ListBuilderHelper.addAndCreate(schemaBuilder.properties, propertyConfig, "filter", 3, 0), 0, 0, schemaBuilder);
    }

    @Override
    public final GenericDocument2 toGenericDocument(Object obj) {
        SetMediaItemFilterParams setMediaItemFilterParams = (SetMediaItemFilterParams) obj;
        GenericDocumentBuilder builder = new GenericDocumentBuilder(setMediaItemFilterParams.namespace, setMediaItemFilterParams.id, "com.google.android.appfunctions.schema.common.v1.photos.SetMediaItemFilterParams");
        String mediaItemId = setMediaItemFilterParams.mediaItemId;
        if (mediaItemId != null) {
            builder.setPropertyString("mediaItemId", mediaItemId);
        }
        // imageUri is written under "mediaItemUri" as a nested document, and it is skipped when
        // null.
        Uri uri = setMediaItemFilterParams.imageUri;
        if (uri != null) {
            builder.setPropertyDocument("mediaItemUri", GenericDocument2.toGenericDocument(uri));
        }
        String filter = setMediaItemFilterParams.filter;
        if (filter != null) {
            builder.setPropertyString("filter", filter);
        }
        return builder.build();
    }

    @Override
    public final List getDependencyDocumentClasses() {
        // The Uri schema must be registered because "mediaItemUri" nests that document class.
        return StringPropertyBuilder.forClasses(Uri.class);
    }
}
