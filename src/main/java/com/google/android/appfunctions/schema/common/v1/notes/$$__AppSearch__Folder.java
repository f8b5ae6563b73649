/*
 * Maps Folder objects to and from AppSearch GenericDocuments that hold a single name string, and
 * supplies the matching schema. The schema is built directly from a property list rather than
 * through AppSearchSchema.Builder. No nested document types are involved, so the dependency list
 * is empty.
 */
package com.google.android.appfunctions.schema.common.v1.notes;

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


public final class $$__AppSearch__Folder implements DocumentClassFactory {
    @Override
    public final Object fromGenericDocument(GenericDocument genericDoc, DocumentClassMappingContext documentClassMap) {
        GenericDocumentParcel metadata = genericDoc.metadata;
        String namespace = metadata.namespace;
        String id = metadata.id;
        String[] stringArray = genericDoc.getPropertyStringArray("name");
        // Only the first name value is used; a missing or empty array gives null.
        String str = (!(stringArray == null || stringArray.length == 0) ? stringArray[0] : null);
        // The constructor arguments are namespace, id, then name.
        return new Folder(namespace, id, str);
    }

    @Override
    public final List getDependencyDocumentClasses() {
        return Collections.EMPTY_LIST;
    }

    @Override
    public final AppSearchSchema getSchema() {
        ArrayList properties = new ArrayList<>();
        LinkedHashSet parentTypes = new LinkedHashSet<>();
        // propertyNames exists only to reject a repeated property name before the list is turned
        // into a schema.
        ArraySet propertyNames = new ArraySet(0);
        // name is a string of cardinality 3 with tokenizer, indexing and joinable types all 0;
        // config pulls the underlying parcel out of the built property.
        PropertyConfigParcel propertyConfig = new StringPropertyConfig.Builder("name").setCardinality(3).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build().config;
        String propertyName = propertyConfig.name;
        if (!propertyNames.add(propertyName)) {
            throw new IllegalSchemaException("Property defined more than once: " + propertyName);
        }
        properties.add(propertyConfig);
        // The parent-type set stays empty, so the schema declares no parent types.
        return new AppSearchSchema("com.google.android.appfunctions.schema.common.v1.notes.Folder", properties,
                new ArrayList<>(parentTypes));
    }

    @Override
    public final GenericDocument toGenericDocument(Object obj) {
        Folder dataClass = (Folder) obj;
        GenericDocument.Builder builder = new GenericDocument.Builder(dataClass.getNamespace(), dataClass.getId(), "com.google.android.appfunctions.schema.common.v1.notes.Folder");
        String str = dataClass.getName();
        // A null name is skipped, so the document carries no name property and reads back as null.
        if (str != null) {
            builder.setPropertyString("name", str);
        }
        return builder.build();
    }
}
