/*
 * Maps CreateAlbumParams to and from a GenericDocument with a single optional "title" string and
 * declares a schema with that one property. Unlike the other factories in this package, getSchema
 * assembles the AppSearchSchema from its own property list and dependency set instead of going
 * through AppSearchSchema.Builder.
 */
package com.google.android.appfunctions.schema.common.v1.photos;

import androidx.appsearch.exceptions.IllegalSchemaException;
import androidx.collection.ArraySet;
import androidx.appsearch.app.AppSearchSchema.StringPropertyConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;
import androidx.appsearch.safeparcel.GenericDocumentParcel;
import androidx.appsearch.safeparcel.PropertyConfigParcel;


public final class $$__AppSearch__CreateAlbumParams implements DocumentClassFactory {
    @Override
    public final Object fromGenericDocument(GenericDocument genericDoc, DocumentClassMappingContext documentClassMap) {
        GenericDocumentParcel metadata = genericDoc.metadata;
        String namespace = metadata.namespace;
        String id = metadata.id;
        String[] titles = genericDoc.getPropertyStringArray("title");
        // Null and empty arrays both map to a null title; only the first value is kept when
        // several are stored.
        boolean hasTitle = titles != null && titles.length != 0;
        return new CreateAlbumParams(namespace, id, hasTitle ? titles[0] : null);
    }

    @Override
    public final AppSearchSchema getSchema() {
        ArrayList properties = new ArrayList();
        LinkedHashSet dependencies = new LinkedHashSet();
        ArraySet propertyNames = new ArraySet(0);
        // The built StringPropertyConfig is unwrapped to its parcel through .config so that it can
        // go into the plain property list.
        PropertyConfigParcel propertyConfig = new StringPropertyConfig.Builder("title").setCardinality(3).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build().config;
        String name = propertyConfig.name;
        // The name set starts empty here, so this check only guards against the same name being
        // added twice within this method.
        if (!propertyNames.add(name)) {
            throw new IllegalSchemaException("Property defined more than once: " + name);
        }
        properties.add(propertyConfig);
        // dependencies stays empty, so the schema gets no parent types; the type name must match
        // the one used in toGenericDocument.
        return new AppSearchSchema("com.google.android.appfunctions.schema.common.v1.photos.CreateAlbumParams", properties, new ArrayList(dependencies));
    }

    @Override
    public final GenericDocument toGenericDocument(Object obj) {
        CreateAlbumParams createAlbumParams = (CreateAlbumParams) obj;
        GenericDocument.Builder builder = new GenericDocument.Builder(createAlbumParams.getNamespace(), createAlbumParams.getId(), "com.google.android.appfunctions.schema.common.v1.photos.CreateAlbumParams");
        String title = createAlbumParams.getTitle();
        // A null title writes no property, which reads back as null.
        if (title != null) {
            builder.setPropertyString("title", title);
        }
        return builder.build();
    }

    @Override
    public final List getDependencyDocumentClasses() {
        // No property holds a nested document, so there are no dependency classes to declare.
        return Collections.EMPTY_LIST;
    }
}
