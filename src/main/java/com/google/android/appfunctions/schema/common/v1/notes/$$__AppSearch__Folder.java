package com.google.android.appfunctions.schema.common.v1.notes;

import androidx.appsearch.exceptions.IllegalSchemaException;
import androidx.collection.ArraySet;
import androidx.appsearch.app.AppSearchSchema.StringPropertyConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

import appsearch.AppSearchSchema;
import appsearch.DocumentClassFactory;
import appsearch.DocumentClassMap;
import appsearch.ErrorMessages;
import appsearch.GenericDocument;
import appsearch.GenericDocumentBuilder;

import parcel.DocumentMetadata;
import parcel.PropertyConfig;

/**
 * Maps Folder to and from a GenericDocument; the only property is "name".
 */
public final class $$__AppSearch__Folder implements DocumentClassFactory {
    @Override
    public final Object fromGenericDocument(GenericDocument genericDoc, DocumentClassMap documentClassMap) {
        DocumentMetadata metadata = genericDoc.a;
        String namespace = metadata.namespace;
        String id = metadata.id;
        String[] stringArray = genericDoc.getPropertyStringArray("name");
        // An absent or empty "name" array yields a null name.
        String str = (!(stringArray == null || stringArray.length == 0) ? stringArray[0] : null);
        return new Folder(namespace, id, str);
    }

    @Override
    public final List getDependencyDocumentClasses() {
        // Folder has no nested document types, so no dependencies are reported.
        return Collections.EMPTY_LIST;
    }

    @Override
    public final AppSearchSchema getSchema() {
        ArrayList properties = new ArrayList<>();
        LinkedHashSet parentTypes = new LinkedHashSet<>();
        // The name set is fresh per call, so the duplicate check only guards within this schema.
        ArraySet propertyNames = new ArraySet(0);
        PropertyConfig propertyConfig = new StringPropertyConfig.Builder("name").setCardinality(3).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build().a;
        String propertyName = propertyConfig.name;
        if (!propertyNames.add(propertyName)) {
            throw new IllegalSchemaException(ErrorMessages.concat("Property defined more than once: ", propertyName));
        }
        properties.add(propertyConfig);
        // The type name must match the one used in toGenericDocument.
        return new AppSearchSchema("com.google.android.appfunctions.schema.common.v1.notes.Folder", properties,
                new ArrayList<>(parentTypes));
    }

    @Override
    public final GenericDocument toGenericDocument(Object obj) {
        Folder dataClass = (Folder) obj;
        GenericDocumentBuilder builder = new GenericDocumentBuilder(dataClass.namespace, dataClass.id, "com.google.android.appfunctions.schema.common.v1.notes.Folder");
        String str = dataClass.name;
        // A null name is omitted rather than stored, and reads back as null.
        if (str != null) {
            builder.setPropertyString("name", str);
        }
        return builder.build();
    }
}
