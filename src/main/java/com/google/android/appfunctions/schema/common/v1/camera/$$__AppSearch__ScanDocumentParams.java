/*
 * Converts ScanDocumentParams to and from an AppSearch GenericDocument and supplies a schema with
 * no properties. Only the namespace and id are carried in each direction. fromGenericDocument
 * reads them from the document metadata, and toGenericDocument writes them back under the same
 * schema type string that getSchema registers, so the document and the schema stay matched.
 */
package com.google.android.appfunctions.schema.common.v1.camera;

import androidx.collection.ArraySet;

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


public final class $$__AppSearch__ScanDocumentParams implements DocumentClassFactory {
    /**
     * Creates a class instance of {@link ScanDocumentParams} from a {@link GenericDocument}.
     */
    @Override
    public final Object fromGenericDocument(GenericDocument genericDoc, DocumentClassMappingContext documentClassMap) {
        // The metadata parcel holds the namespace and id; nothing else is read, because the schema
        // defines no properties.
        GenericDocumentParcel metadata = genericDoc.metadata;
        String namespace = metadata.namespace;
        String id = metadata.id;
        return new ScanDocumentParams(namespace, id);
    }

    /**
     * Creates {@link GenericDocument} from class instance.
     */
    @Override
    public final GenericDocument toGenericDocument(Object document) {
        ScanDocumentParams documentClass = (ScanDocumentParams) document;
        String id = documentClass.getId();
        String namespace = documentClass.getNamespace();
        // The type string must equal the one in getSchema, or the built document would not belong
        // to this schema.
        return new GenericDocument.Builder(namespace, id, "com.google.android.appfunctions.schema.common.v1.camera.ScanDocumentParams").build();
    }

    /** Builds the schema, which has no properties. */
    @Override
    public final AppSearchSchema getSchema() {
        ArrayList<PropertyConfigParcel> properties = new ArrayList<>();
        LinkedHashSet<String> parentTypes = new LinkedHashSet<>();

        ArraySet<String> propertyNamesSet = new ArraySet<>(0);
        return new AppSearchSchema("com.google.android.appfunctions.schema.common.v1.camera.ScanDocumentParams",
                properties, new ArrayList<>(parentTypes));
    }

    /** Returns the document classes this schema depends on. */
    @Override
    public final List getDependencyDocumentClasses() {
        // The schema has no nested document properties, so no other document classes need to be
        // registered with it.
        return Collections.emptyList();
    }
}
