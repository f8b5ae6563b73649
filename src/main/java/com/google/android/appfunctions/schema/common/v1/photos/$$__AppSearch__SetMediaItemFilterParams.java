/*
 * Maps SetMediaItemFilterParams to and from a document with an optional "mediaItemId" string, an
 * optional nested Uri document under "mediaItemUri", and a "filter" string. fromGenericDocument
 * keeps only the first value of each string array and converts the nested document into a Uri
 * through the mapping context. getSchema adds mediaItemId through a helper, adds mediaItemUri as a
 * raw parcel after the usual checks, and then lets PropertyListUtil.addAndBuild finish with
 * "filter" and return the built schema. Uri is the only dependency class.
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

import com.google.android.appfunctions.schema.common.v1.types.Uri;
import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ListBuilderHelper;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import helpers.BooleanPropertyBuilder;
import helpers.PropertyListUtil;
import helpers.BooleanPropertyBuilder;
import helpers.ClassListUtil;
import helpers.PropertyListUtil;


public final class $$__AppSearch__SetMediaItemFilterParams implements DocumentClassFactory {
    @Override
    public final Object fromGenericDocument(GenericDocument genericDoc, DocumentClassMappingContext documentClassMap) throws AppSearchException {
        GenericDocumentParcel metadata = genericDoc.metadata;
        String namespace = metadata.namespace;
        String id = metadata.id;
        String[] mediaItemIds = genericDoc.getPropertyStringArray("mediaItemId");
        boolean hasMediaItemId = mediaItemIds != null && mediaItemIds.length != 0;
        // A null or empty array gives a null id; otherwise the first value is used.
        String mediaItemId = hasMediaItemId ? mediaItemIds[0] : null;
        GenericDocument document = genericDoc.getPropertyDocument("mediaItemUri");
        // The nested document is turned into a Uri by that class's own factory, using the same
        // mapping context; when it is absent the result is null.
        Uri uri = document != null ? (Uri) document.toDocumentClass(Uri.class, documentClassMap) : null;
        String[] filters = genericDoc.getPropertyStringArray("filter");
        boolean hasFilter = filters != null && filters.length != 0;
        // The Uri is the first constructor argument, ahead of the namespace and id, unlike the
        // order in which the properties are read.
        return new SetMediaItemFilterParams(uri, namespace, id, mediaItemId, hasFilter ? filters[0] : null);
    }

    @Override
    public final AppSearchSchema getSchema() {
        AppSearchSchema.Builder schemaBuilder = new AppSearchSchema.Builder("com.google.android.appfunctions.schema.common.v1.photos.SetMediaItemFilterParams");
        // mediaItemId is an optional string (cardinality 2); the set returned by the helper
        // becomes mediaItemUri's parent-type list.
        ArraySet parentTypes = BooleanPropertyBuilder.addAndCreateSet(schemaBuilder, new StringPropertyConfig.Builder("mediaItemId").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build(), 0);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        PropertyConfigParcel.DocumentIndexingConfigParcel documentConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(parentTypes), false);
        // mediaItemUri is an optional document property (type 6, cardinality 2) whose schema type
        // names Uri.
        PropertyConfigParcel propertyConfig = new PropertyConfigParcel("mediaItemUri", 6, 2, "com.google.android.appfunctions.schema.common.v1.types.Uri", null, documentConfig, null, null, null);
        // Detach the shared property list and dependency set before changing them
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        ArraySet propertyNames = schemaBuilder.propertyNames;
        String name = propertyConfig.name;
        // A duplicate name stops the build here before the parcel reaches the list.
        if (!propertyNames.add(name)) {
            throw new IllegalSchemaException("Property defined more than once: " + name);
        }
        // The mediaItemUri parcel, the name "filter" with cardinality 3, and the builder go to the
        // helpers, and addAndBuild's result is returned directly as the schema.
        return PropertyListUtil.addAndBuild(ListBuilderHelper.addAndCreate(schemaBuilder.properties, propertyConfig, "filter", 3, 0), 0, 0, schemaBuilder);
    }

    @Override
    public final GenericDocument toGenericDocument(Object obj) throws AppSearchException {
        SetMediaItemFilterParams setMediaItemFilterParams = (SetMediaItemFilterParams) obj;
        GenericDocument.Builder builder = new GenericDocument.Builder(setMediaItemFilterParams.getNamespace(), setMediaItemFilterParams.getId(), "com.google.android.appfunctions.schema.common.v1.photos.SetMediaItemFilterParams");
        String mediaItemId = setMediaItemFilterParams.getMediaItemId();
        if (mediaItemId != null) {
            builder.setPropertyString("mediaItemId", mediaItemId);
        }
        Uri uri = setMediaItemFilterParams.getImageUri();
        // A null Uri writes no property, so it reads back as null.
        if (uri != null) {
            builder.setPropertyDocument("mediaItemUri", GenericDocument.fromDocumentClass(uri));
        }
        String filter = setMediaItemFilterParams.getFilter();
        if (filter != null) {
            // A null filter is omitted even though "filter" is declared with cardinality 3.
            builder.setPropertyString("filter", filter);
        }
        return builder.build();
    }

    @Override
    public final List getDependencyDocumentClasses() {
        // Uri is listed because "mediaItemUri" stores nested Uri documents.
        return ClassListUtil.listOf(Uri.class);
    }
}
