/*
 * Maps UpdateNoteParams objects to and from AppSearch GenericDocuments and supplies their schema.
 * Apart from the noteId string, every field is a nested wrapper document: title is a
 * SetStringField, content and folderId are SetStringNullableFields, and attachments is a
 * SetAttachmentListField. Each wrapper is converted through the library with the given mapping
 * context and is listed as a dependency so its schema is registered. getSchema chains the four
 * document properties. Each config is checked for a duplicate name and then handed to
 * DependencyCollector with the builder's property list, and the returned set becomes the next
 * property's nested-indexing list; only the last, folderId, is appended directly.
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

import com.google.android.appfunctions.schema.common.v1.types.SetAttachmentListField;
import com.google.android.appfunctions.schema.common.v1.types.SetStringField;
import com.google.android.appfunctions.schema.common.v1.types.SetStringNullableField;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import helpers.BooleanPropertyBuilder;
import helpers.ClassListUtil;
import helpers.DependencyCollector;



public final class $$__AppSearch__UpdateNoteParams implements DocumentClassFactory {
    @Override
    public final Object fromGenericDocument(GenericDocument genericDoc, DocumentClassMappingContext documentClassMap) throws AppSearchException {
        GenericDocumentParcel metadata = genericDoc.metadata;
        String namespace = metadata.namespace;
        String id = metadata.id;
        String[] noteIds = genericDoc.getPropertyStringArray("noteId");
        // Only the first noteId value is used; absent or empty arrays give null.
        String str = (!(noteIds == null || noteIds.length == 0) ? noteIds[0] : null);
        GenericDocument generalDocument = genericDoc.getPropertyDocument("title");
        // Each wrapper is null when its property is absent, so a field that toGenericDocument left
        // out because it was null reads back as null.
        SetStringField title = generalDocument != null
                ? (SetStringField) generalDocument.toDocumentClass(SetStringField.class, documentClassMap) : null;
        GenericDocument generalDocument2 = genericDoc.getPropertyDocument("content");
        // content and folderId share the SetStringNullableField type but are stored under separate
        // property names.
        SetStringNullableField content = generalDocument2 != null
                ? (SetStringNullableField) generalDocument2.toDocumentClass(SetStringNullableField.class, documentClassMap)
                : null;
        GenericDocument generalDocument3 = genericDoc.getPropertyDocument("attachments");
        SetAttachmentListField attachments = generalDocument3 != null
                ? (SetAttachmentListField) generalDocument3.toDocumentClass(SetAttachmentListField.class, documentClassMap)
                : null;
        GenericDocument generalDocument4 = genericDoc.getPropertyDocument("folderId");
        SetStringNullableField folderId = generalDocument4 != null
                ? (SetStringNullableField) generalDocument4.toDocumentClass(SetStringNullableField.class, documentClassMap)
                : null;
        // The argument order is namespace, id, noteId, title, content, attachments, folderId.
        return new UpdateNoteParams(namespace, id, str, title, content, attachments, folderId);
    }

    @Override
    public final List getDependencyDocumentClasses() {
        // All three wrapper types used by the document properties are listed;
        // SetStringNullableField appears once although two properties use it.
        return ClassListUtil.listOf(SetStringField.class, SetStringNullableField.class, SetAttachmentListField.class);
    }

    @Override
    public final AppSearchSchema getSchema() {
        AppSearchSchema.Builder schemaBuilder = new AppSearchSchema.Builder("com.google.android.appfunctions.schema.common.v1.notes.UpdateNoteParams");
        // noteId is a string of cardinality 3 with tokenizer, indexing and joinable types 0; the
        // returned set becomes the nested-indexing list for title.
        ArraySet titleNested = BooleanPropertyBuilder.addAndCreateSet(schemaBuilder, new StringPropertyConfig.Builder("noteId").setCardinality(3).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build(), 0);
        // Each cardinality check in this method tests the constant 2 used by the following
        // document property against the range 1 to 3.
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        PropertyConfigParcel.DocumentIndexingConfigParcel titleIndexing = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(titleNested), false);
        // title is a document property of the SetStringField type; the false flag limits nested
        // indexing to the names in the set.
        PropertyConfigParcel propertyConfig = new PropertyConfigParcel("title", 6, 2,
                "com.google.android.appfunctions.schema.common.v1.types.SetStringField", null, titleIndexing, null,
                null, null);
        // A builder that has already built a schema gets fresh copies of its collections first.
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        ArraySet propertyNames = schemaBuilder.propertyNames;
        String titleName = propertyConfig.name;
        // ArraySet.add returns false for a name already present, so any repeat aborts the schema
        // with IllegalSchemaException.
        if (!propertyNames.add(titleName)) {
            throw new IllegalSchemaException("Property defined more than once: " + titleName);
        }
        // The title config goes to DependencyCollector along with the builder's property list, and
        // the returned set feeds the indexing config for content; this chaining repeats for each
        // later property.
        ArraySet contentNested = DependencyCollector.collect(schemaBuilder.properties, propertyConfig, 0);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        PropertyConfigParcel.DocumentIndexingConfigParcel contentIndexing = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(contentNested), false);
        // content uses the SetStringNullableField type with cardinality 2.
        PropertyConfigParcel propertyConfig2 = new PropertyConfigParcel("content", 6, 2,
                "com.google.android.appfunctions.schema.common.v1.types.SetStringNullableField", null, contentIndexing,
                null, null, null);
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        String contentName = propertyConfig2.name;
        // This is the same duplicate check as for title; the content name is recorded before its
        // config is collected below.
        if (!propertyNames.add(contentName)) {
            throw new IllegalSchemaException("Property defined more than once: " + contentName);
        }
        // The content config and the builder's property list go to DependencyCollector, and the
        // returned set feeds the indexing config for attachments.
        ArraySet attachmentsNested = DependencyCollector.collect(schemaBuilder.properties, propertyConfig2, 0);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        PropertyConfigParcel.DocumentIndexingConfigParcel attachmentsIndexing = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(attachmentsNested), false);
        // attachments is a single SetAttachmentListField document of cardinality 2, not a list of
        // Attachment documents as in Note.
        PropertyConfigParcel propertyConfig3 = new PropertyConfigParcel("attachments", 6, 2,
                "com.google.android.appfunctions.schema.common.v1.types.SetAttachmentListField", null,
                attachmentsIndexing, null, null, null);
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        String attachmentsName = propertyConfig3.name;
        if (!propertyNames.add(attachmentsName)) {
            throw new IllegalSchemaException("Property defined more than once: " + attachmentsName);
        }
        // The attachments config is collected the same way, and the returned set feeds the
        // indexing config for folderId.
        ArraySet folderIdNested = DependencyCollector.collect(schemaBuilder.properties, propertyConfig3, 0);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        PropertyConfigParcel.DocumentIndexingConfigParcel folderIdIndexing = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(folderIdNested), false);
        // folderId is stored here as a SetStringNullableField document, unlike the plain string
        // folderId in Note and UpdateFolderParams.
        PropertyConfigParcel propertyConfig4 = new PropertyConfigParcel("folderId", 6, 2,
                "com.google.android.appfunctions.schema.common.v1.types.SetStringNullableField", null, folderIdIndexing,
                null, null, null);
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        String folderIdName = propertyConfig4.name;
        if (!propertyNames.add(folderIdName)) {
            throw new IllegalSchemaException("Property defined more than once: " + folderIdName);
        }
        // folderId, the last property, is appended directly after its name check instead of
        // passing through DependencyCollector.
        schemaBuilder.properties.add(propertyConfig4);
        return schemaBuilder.build();
    }

    @Override
    public final GenericDocument toGenericDocument(Object obj) throws AppSearchException {
        UpdateNoteParams dataClass = (UpdateNoteParams) obj;
        GenericDocument.Builder builder = new GenericDocument.Builder(dataClass.getNamespace(), dataClass.getId(), "com.google.android.appfunctions.schema.common.v1.notes.UpdateNoteParams");
        // noteId is written as a plain string only when it is non-null.
        String str = dataClass.getNoteId();
        if (str != null) {
            builder.setPropertyString("noteId", str);
        }
        // Each wrapper field is converted to its own nested document only when it is non-null; a
        // null field leaves its property out.
        SetStringField title = dataClass.getTitle();
        if (title != null) {
            builder.setPropertyDocument("title", GenericDocument.fromDocumentClass(title));
        }
        // getBody supplies the value stored under content, which fromGenericDocument reads back
        // into the same constructor slot.
        SetStringNullableField content = dataClass.getBody();
        if (content != null) {
            builder.setPropertyDocument("content", GenericDocument.fromDocumentClass(content));
        }
        SetAttachmentListField attachments = dataClass.getAttachments();
        if (attachments != null) {
            builder.setPropertyDocument("attachments", GenericDocument.fromDocumentClass(attachments));
        }
        SetStringNullableField folderId = dataClass.getFolderId();
        if (folderId != null) {
            builder.setPropertyDocument("folderId", GenericDocument.fromDocumentClass(folderId));
        }
        return builder.build();
    }
}
