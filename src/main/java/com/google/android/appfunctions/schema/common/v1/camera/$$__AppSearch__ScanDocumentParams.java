package com.google.android.appfunctions.schema.common.v1.camera;

import androidx.collection.ArraySet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

import document.GenericDocument2;
import document.AppSearchSchema2;
import document.DocumentConverter;
import document.DocumentClassMap;
import document.GenericDocumentBuilder;

import schema.DocumentMetadata;
import schema.PropertyConfig;

/**
 * Converts between ScanDocumentParams and its document form; only namespace and id cross over,
 * since the schema has no properties.
 */
public final class $$__AppSearch__ScanDocumentParams implements DocumentConverter {
    /**
     * Creates a class instance of {@link ScanDocumentParams} from a {@link GenericDocument2}.
     */
    @Override
    public final Object fromGenericDocument(GenericDocument2 genericDoc, DocumentClassMap documentClassMap) {
        DocumentMetadata metadata = genericDoc.metadata;
        String namespace = metadata.namespace;
        String id = metadata.id;
        // Any properties present on the incoming document are ignored here.
        return new ScanDocumentParams(namespace, id);
    }

    /**
     * Creates {@link GenericDocument2} from class instance.
     */
    @Override
    public final GenericDocument2 toGenericDocument(Object document) {
        ScanDocumentParams documentClass = (ScanDocumentParams) document;
        String id = documentClass.id;
        String namespace = documentClass.namespace;
        // The schema type string must match the one in getSchema, or the document will not fit its
        // schema.
        return new GenericDocumentBuilder(namespace, id, "com.google.android.appfunctions.schema.common.v1.camera.ScanDocumentParams").build();
    }

    /** Builds the schema, which has no properties. */
    @Override
    public final AppSearchSchema2 getSchema() {
        ArrayList<PropertyConfig> properties = new ArrayList<>();
        LinkedHashSet<String> parentTypes = new LinkedHashSet<>();

        // This empty set goes unused because no property is added, so no duplicate check is
        // needed.
        ArraySet<String> propertyNamesSet = new ArraySet<>(0);
        return new AppSearchSchema2("com.google.android.appfunctions.schema.common.v1.camera.ScanDocumentParams",
                properties, new ArrayList<>(parentTypes));
    }

    /** Returns the document classes this schema depends on. */
    @Override
    public final List getDependencyDocumentClasses() {
        // No nested documents, so there are no dependency classes to register.
        return Collections.emptyList();
    }
}
