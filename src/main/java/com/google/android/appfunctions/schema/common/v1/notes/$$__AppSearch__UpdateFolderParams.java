/*
 * Maps UpdateFolderParams objects to and from AppSearch GenericDocuments and supplies their
 * schema. The document holds a folderId string and a name stored as a nested SetStringField
 * document. toGenericDocument and fromGenericDocument use the same property names and type name
 * that getSchema declares. The nested value is converted through the library with the given
 * mapping context, which is why SetStringField is reported as a dependency.
 */
package com.google.android.appfunctions.schema.common.v1.notes;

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

import com.google.android.appfunctions.schema.common.v1.types.SetStringField;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import helpers.BooleanPropertyBuilder;
import helpers.ClassListUtil;


public final class $$__AppSearch__UpdateFolderParams implements DocumentClassFactory {
    @Override
    public final Object fromGenericDocument(GenericDocument genericDoc, DocumentClassMappingContext documentClassMap) throws AppSearchException {
        GenericDocumentParcel metadata = genericDoc.metadata;
        String namespace = metadata.namespace;
        String id = metadata.id;
        String[] folderIds = genericDoc.getPropertyStringArray("folderId");
        // Only the first folderId value is used; absent or empty arrays give null.
        String str = (!(folderIds == null || folderIds.length == 0) ? folderIds[0] : null);
        GenericDocument generalDocument = genericDoc.getPropertyDocument("name");
        // An absent name document leaves the field null, and toGenericDocument mirrors this by
        // leaving the property out.
        SetStringField setStringField = (SetStringField) (generalDocument != null ? generalDocument.toDocumentClass(SetStringField.class, documentClassMap) : null);
        // The argument order is namespace, id, folderId, name.
        return new UpdateFolderParams(namespace, id, str, setStringField);
    }

    @Override
    public final List getDependencyDocumentClasses() {
        return ClassListUtil.listOf(SetStringField.class);
    }

    @Override
    public final AppSearchSchema getSchema() {
        AppSearchSchema.Builder schemaBuilder = new AppSearchSchema.Builder("com.google.android.appfunctions.schema.common.v1.notes.UpdateFolderParams");
        // folderId is a string of cardinality 3 with tokenizer, indexing and joinable types 0; the
        // returned set supplies the nested-indexing list for name.
        ArraySet nameNested = BooleanPropertyBuilder.addAndCreateSet(schemaBuilder, new StringPropertyConfig.Builder("folderId").setCardinality(3).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build(), 0);
        // Checks that the constant cardinality 2 used for name lies in the range 1 to 3.
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        PropertyConfigParcel.DocumentIndexingConfigParcel nameIndexing = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(nameNested), false);
        // name is a document property of the SetStringField type, with cardinality 2 and nested
        // indexing limited to the names in the set.
        PropertyConfigParcel propertyConfig = new PropertyConfigParcel("name", 6, 2,
                "com.google.android.appfunctions.schema.common.v1.types.SetStringField", null, nameIndexing, null,
                null, null);
        // A builder that has already built a schema gets fresh copies of its collections first.
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        ArraySet propertyNames = schemaBuilder.propertyNames;
        String propertyName = propertyConfig.name;
        // A repeated property name aborts with IllegalSchemaException before the config is
        // appended.
        if (!propertyNames.add(propertyName)) {
            throw new IllegalSchemaException("Property defined more than once: " + propertyName);
        }
        // Appending only after the name check keeps propertyNames and properties in step.
        schemaBuilder.properties.add(propertyConfig);
        return schemaBuilder.build();
    }

    @Override
    public final GenericDocument toGenericDocument(Object obj) throws AppSearchException {
        UpdateFolderParams dataClass = (UpdateFolderParams) obj;
        GenericDocument.Builder builder = new GenericDocument.Builder(dataClass.getNamespace(), dataClass.getId(), "com.google.android.appfunctions.schema.common.v1.notes.UpdateFolderParams");
        String str = dataClass.getFolderId();
        if (str != null) {
            // A null folderId and a null name are each left out rather than stored empty.
            builder.setPropertyString("folderId", str);
        }
        SetStringField name = dataClass.getName();
        if (name != null) {
            builder.setPropertyDocument("name", GenericDocument.fromDocumentClass(name));
        }
        return builder.build();
    }
}
