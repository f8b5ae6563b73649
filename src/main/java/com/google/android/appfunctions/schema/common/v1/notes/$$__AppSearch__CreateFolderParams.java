/*
 * Maps CreateFolderParams, which carries one name string, to and from AppSearch GenericDocuments
 * and defines its schema. Unlike the other factories here, getSchema does not use
 * AppSearchSchema.Builder. It assembles the property list, parent types and name set itself and
 * then calls the AppSearchSchema constructor.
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


public final class $$__AppSearch__CreateFolderParams implements DocumentClassFactory {
    @Override
    public final Object fromGenericDocument(GenericDocument genericDoc,
            DocumentClassMappingContext documentClassMap) {
        GenericDocumentParcel metadata = genericDoc.metadata;
        String namespace = metadata.namespace;
        String id = metadata.id;
        // A missing or empty name array yields null; otherwise the first name is used, so ["Work",
        // "Home"] gives "Work".
        String[] name0Arr = genericDoc.getPropertyStringArray("name");
        String name1;
        if (name0Arr != null && name0Arr.length != 0) {
            name1 = name0Arr[0];
        } else {
            name1 = null;
        }
        return new CreateFolderParams(namespace, id, name1);
    }

    @Override
    public final List getDependencyDocumentClasses() {
        return Collections.emptyList();
    }

    @Override
    public final AppSearchSchema getSchema() {
        ArrayList __propertyConfigs = new ArrayList<>();
        LinkedHashSet __parentTypes = new LinkedHashSet<>();
        // The name set exists only to catch a property declared twice within this method.
        ArraySet __propertyNames = new ArraySet(0);
        // config unwraps the built StringPropertyConfig into the PropertyConfigParcel form that
        // the schema constructor takes; name is required, cardinality 3.
        PropertyConfigParcel __config_name = new StringPropertyConfig.Builder("name").setCardinality(3).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build().config;
        String __name_name = __config_name.name;
        // With a single property this check can only fire if more configs are added before it.
        if (!__propertyNames.add(__name_name)) {
            throw new IllegalSchemaException("Property defined more than once: " + __name_name);
        }
        __propertyConfigs.add(__config_name);
        // No parent types are ever added, so the schema receives an empty parent list copied from
        // the set.
        return new AppSearchSchema("com.google.android.appfunctions.schema.common.v1.notes.CreateFolderParams", __propertyConfigs,
                new ArrayList<>(__parentTypes));
    }

    @Override
    public final GenericDocument toGenericDocument(Object obj) {
        CreateFolderParams documentClass = (CreateFolderParams) obj;
        GenericDocument.Builder builder = new GenericDocument.Builder(documentClass.getNamespace(), documentClass.getId(), "com.google.android.appfunctions.schema.common.v1.notes.CreateFolderParams");
        String name = documentClass.getName();
        // A null name is not written, and reading such a document gives a null name again.
        if (name != null) {
            builder.setPropertyString("name", name);
        }
        return builder.build();
    }
}
