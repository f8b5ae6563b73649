package com.google.android.appfunctions.schema.common.v1.notes;

import app.appsearch.util.ValidationUtil;

import androidx.appsearch.exceptions.IllegalSchemaException;
import androidx.collection.ArraySet;
import androidx.appsearch.app.AppSearchSchema.StringPropertyConfig;

import com.google.android.appfunctions.schema.common.v1.types.SetAttachmentListField;
import com.google.android.appfunctions.schema.common.v1.types.SetStringField;
import com.google.android.appfunctions.schema.common.v1.types.SetStringNullableField;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import appsearch.AppSearchSchema;
import appsearch.DocumentClassFactory;
import appsearch.DocumentClassMap;
import appsearch.ErrorMessages;
import appsearch.GenericDocument;
import appsearch.GenericDocumentBuilder;
import appsearch.SchemaBuilder;

import schema.PropertyListAppender;
import schema.StringPropertyAppender;

import lists.ClassListCollector;

import parcel.DocumentMetadata;
import parcel.DocumentPropertyConfig;
import parcel.PropertyConfig;

/**
 * Maps UpdateNoteParams to and from a GenericDocument: a noteId string plus four optional nested
 * Set*Field documents.
 */
public final class $$__AppSearch__UpdateNoteParams implements DocumentClassFactory {
    @Override
    public final Object fromGenericDocument(GenericDocument genericDoc, DocumentClassMap documentClassMap) {
        DocumentMetadata metadata = genericDoc.a;
        String namespace = metadata.namespace;
        String id = metadata.id;
        String[] noteIds = genericDoc.getPropertyStringArray("noteId");
        // A missing or empty noteId array yields null.
        String str = (!(noteIds == null || noteIds.length == 0) ? noteIds[0] : null);
        GenericDocument generalDocument = genericDoc.getPropertyDocument("title");
        SetStringField title = generalDocument != null
                ? (SetStringField) generalDocument.toDocumentClass(SetStringField.class, documentClassMap) : null;
        GenericDocument generalDocument2 = genericDoc.getPropertyDocument("content");
        // content and folderId both use SetStringNullableField while title uses SetStringField;
        // the read type must match the schema type for each property.
        SetStringNullableField content = generalDocument2 != null
                ? (SetStringNullableField) generalDocument2.toDocumentClass(SetStringNullableField.class, documentClassMap)
                : null;
        GenericDocument generalDocument3 = genericDoc.getPropertyDocument("attachments");
        SetAttachmentListField attachments = generalDocument3 != null
                ? (SetAttachmentListField) generalDocument3.toDocumentClass(SetAttachmentListField.class, documentClassMap)
                : null;
        GenericDocument generalDocument4 = genericDoc.getPropertyDocument("folderId");
        // A missing folderId document reads as null, distinct from a present
        // SetStringNullableField.
        SetStringNullableField folderId = generalDocument4 != null
                ? (SetStringNullableField) generalDocument4.toDocumentClass(SetStringNullableField.class, documentClassMap)
                : null;
        return new UpdateNoteParams(namespace, id, str, title, content, attachments, folderId);
    }

    @Override
    public final List getDependencyDocumentClasses() {
        // All three nested field types must be listed so their schemas are registered with this
        // one.
        return ClassListCollector.collect(SetStringField.class, SetStringNullableField.class, SetAttachmentListField.class);
    }

    @Override
    public final AppSearchSchema getSchema() {
        SchemaBuilder schemaBuilder = new SchemaBuilder("com.google.android.appfunctions.schema.common.v1.notes.UpdateNoteParams");
        // noteId is added first; title, content, attachments and folderId follow in that order.
        ArraySet titleNested = StringPropertyAppender.append(schemaBuilder, new StringPropertyConfig.Builder("noteId").setCardinality(3).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build(), 0);
        ValidationUtil.checkArgumentInRange(2, 1, 3, "cardinality");
        DocumentPropertyConfig titleIndexing = new DocumentPropertyConfig(new ArrayList<>(titleNested), false);
        PropertyConfig propertyConfig = new PropertyConfig("title", 6, 2,
                "com.google.android.appfunctions.schema.common.v1.types.SetStringField", null, titleIndexing, null,
                null, null);
        // A builder that has already built a schema gets fresh copies of its collections first.
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        // The same name set guards all four document properties against duplicates.
        ArraySet propertyNames = schemaBuilder.propertyNames;
        String titleName = propertyConfig.name;
        if (!propertyNames.add(titleName)) {
            throw new IllegalSchemaException(ErrorMessages.concat("Property defined more than once: ", titleName));
        }
        ArraySet contentNested = PropertyListAppender.append(schemaBuilder.properties, propertyConfig, 0);
        ValidationUtil.checkArgumentInRange(2, 1, 3, "cardinality");
        DocumentPropertyConfig contentIndexing = new DocumentPropertyConfig(new ArrayList<>(contentNested), false);
        PropertyConfig propertyConfig2 = new PropertyConfig("content", 6, 2,
                "com.google.android.appfunctions.schema.common.v1.types.SetStringNullableField", null, contentIndexing,
                null, null, null);
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        String contentName = propertyConfig2.name;
        if (!propertyNames.add(contentName)) {
            throw new IllegalSchemaException(ErrorMessages.concat("Property defined more than once: ", contentName));
        }
        ArraySet attachmentsNested = PropertyListAppender.append(schemaBuilder.properties, propertyConfig2, 0);
        ValidationUtil.checkArgumentInRange(2, 1, 3, "cardinality");
        DocumentPropertyConfig attachmentsIndexing = new DocumentPropertyConfig(new ArrayList<>(attachmentsNested), false);
        PropertyConfig propertyConfig3 = new PropertyConfig("attachments", 6, 2,
                "com.google.android.appfunctions.schema.common.v1.types.SetAttachmentListField", null,
                attachmentsIndexing, null, null, null);
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        String attachmentsName = propertyConfig3.name;
        if (!propertyNames.add(attachmentsName)) {
            throw new IllegalSchemaException(ErrorMessages.concat("Property defined more than once: ", attachmentsName));
        }
        ArraySet folderIdNested = PropertyListAppender.append(schemaBuilder.properties, propertyConfig3, 0);
        ValidationUtil.checkArgumentInRange(2, 1, 3, "cardinality");
        DocumentPropertyConfig folderIdIndexing = new DocumentPropertyConfig(new ArrayList<>(folderIdNested), false);
        PropertyConfig propertyConfig4 = new PropertyConfig("folderId", 6, 2,
                "com.google.android.appfunctions.schema.common.v1.types.SetStringNullableField", null, folderIdIndexing,
                null, null, null);
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        String folderIdName = propertyConfig4.name;
        if (!propertyNames.add(folderIdName)) {
            throw new IllegalSchemaException(ErrorMessages.concat("Property defined more than once: ", folderIdName));
        }
        // folderId is appended directly since no property follows it.
        schemaBuilder.properties.add(propertyConfig4);
        return schemaBuilder.build();
    }

    @Override
    public final GenericDocument toGenericDocument(Object obj) {
        UpdateNoteParams dataClass = (UpdateNoteParams) obj;
        GenericDocumentBuilder builder = new GenericDocumentBuilder(dataClass.namespace, dataClass.id, "com.google.android.appfunctions.schema.common.v1.notes.UpdateNoteParams");
        String str = dataClass.noteId;
        if (str != null) {
            builder.setPropertyString("noteId", str);
        }
        SetStringField title = dataClass.title;
        // Each nested field is written only when non-null, so an absent field reads back as null,
        // not as an empty value.
        if (title != null) {
            builder.setPropertyDocument("title", GenericDocument.fromDocumentClass(title));
        }
        SetStringNullableField content = dataClass.content;
        if (content != null) {
            builder.setPropertyDocument("content", GenericDocument.fromDocumentClass(content));
        }
        SetAttachmentListField attachments = dataClass.attachments;
        if (attachments != null) {
            builder.setPropertyDocument("attachments", GenericDocument.fromDocumentClass(attachments));
        }
        SetStringNullableField folderId = dataClass.folderId;
        if (folderId != null) {
            builder.setPropertyDocument("folderId", GenericDocument.fromDocumentClass(folderId));
        }
        return builder.build();
    }
}
