package com.google.android.appfunctions.schema.common.v1.notes;

import app.appsearch.util.ValidationUtil;

import androidx.appsearch.exceptions.IllegalSchemaException;
import androidx.collection.ArraySet;
import androidx.appsearch.app.AppSearchSchema.StringPropertyConfig;

import com.google.android.appfunctions.schema.common.v1.types.Attachment;
import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ConfigLogHelper;
import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ListBuilderHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

import appsearch.AppSearchSchema2;
import appsearch.DocumentClassMap;
import appsearch.DocumentConverter;
import appsearch.ErrorMessages;
import appsearch.GenericDocument2;
import appsearch.GenericDocumentBuilder;
import appsearch.SchemaBuilder;

import schemautil.ClassLists;
import schemautil.DocumentPropertyBuilder;

import parcel.DocumentMetadata;
import parcel.DocumentPropertyConfig;
import parcel.PropertyConfig;

/**
 * Converts CreateNoteParams, including a list of nested Attachment documents, to and from a
 * generic document.
 */
public final class $$__AppSearch__CreateNoteParams implements DocumentConverter {
    @Override
    public final Object fromGenericDocument(GenericDocument2 genericDoc,
            DocumentClassMap documentClassMap) {
        DocumentMetadata metadata = genericDoc.metadata;
        String namespace = metadata.mNamespace;
        String id = metadata.mId;
        String[] title0Arr = genericDoc.getPropertyStringArray("title");
        String title1;
        if (title0Arr != null && title0Arr.length != 0) {
            title1 = title0Arr[0];
        } else {
            title1 = null;
        }
        String[] content0Arr = genericDoc.getPropertyStringArray("content");
        String content1;
        if (content0Arr != null && content0Arr.length != 0) {
            content1 = content0Arr[0];
        } else {
            content1 = null;
        }
        GenericDocument2[] attachments0Arr = genericDoc.getPropertyDocumentArray("attachments");
        List attachments1;
        // A missing attachments property gives an empty list rather than null.
        if (attachments0Arr == null) {
            attachments1 = Collections.emptyList();
        } else {
            attachments1 = new ArrayList(attachments0Arr.length);
            for (int i = 0; i < attachments0Arr.length; i++) {
                attachments1.add((Attachment) attachments0Arr[i].toDocumentClass(Attachment.class, documentClassMap));
            }
        }
        String[] folderId0Arr = genericDoc.getPropertyStringArray("folderId");
        String folderId1;
        if (folderId0Arr != null && folderId0Arr.length != 0) {
            folderId1 = folderId0Arr[0];
        } else {
            folderId1 = null;
        }
        // The property "externalId" is read into the constructor slot whose field
        // toGenericDocument writes from reminderTime, so the round trip matches.
        String[] reminderTime0Arr = genericDoc.getPropertyStringArray("externalId");
        String reminderTime1;
        if (reminderTime0Arr != null && reminderTime0Arr.length != 0) {
            reminderTime1 = reminderTime0Arr[0];
        } else {
            reminderTime1 = null;
        }
        return new CreateNoteParams(namespace, id, title1, content1, attachments1, folderId1, reminderTime1);
    }

    @Override
    public final List getDependencyDocumentClasses() {
        // Attachment must be listed as a dependency so its schema is present for the attachments
        // property.
        return ClassLists.of(Attachment.class);
    }

    @Override
    public final AppSearchSchema2 getSchema() {
        SchemaBuilder __schemaBuilder = new SchemaBuilder("com.google.android.appfunctions.schema.common.v1.notes.CreateNoteParams");
        // Adds title and content before attachments; the later properties follow in the call
        // below.
        __schemaBuilder.addProperty(new StringPropertyConfig.Builder("title").setCardinality(3).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        ArraySet __docProp_attachments_propertyName_set = DocumentPropertyBuilder.addAndCreateSet(new StringPropertyConfig.Builder("content").setCardinality(2).setTokenizerType(0), 0, 0, __schemaBuilder, 0);
        ValidationUtil.validateRange(1, 1, 3, "cardinality");
        DocumentPropertyConfig __docPropConfig_attachments = new DocumentPropertyConfig(new ArrayList<>(__docProp_attachments_propertyName_set), false);
        PropertyConfig __config_attachments = new PropertyConfig("attachments", 6, 1, "com.google.android.appfunctions.schema.common.v1.types.Attachment", null, __docPropConfig_attachments, null, null, null);
        // A builder that was already used works on fresh copies of its collections
        if (__schemaBuilder.built) {
            __schemaBuilder.propertyConfigs = new ArrayList<>(__schemaBuilder.propertyConfigs);
            __schemaBuilder.parentTypes = new LinkedHashSet<>(__schemaBuilder.parentTypes);
            __schemaBuilder.built = false;
        }
        ArraySet __propertyNames = __schemaBuilder.propertyNames;
        String __name_attachments = __config_attachments.name;
        if (!__propertyNames.add(__name_attachments)) {
            throw new IllegalSchemaException(ErrorMessages.concat("Property defined more than once: ", __name_attachments));
        }
        // Adds attachments, then folderId and externalId, so properties end up in declaration
        // order.
        __schemaBuilder.addProperty(ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(__schemaBuilder.propertyConfigs,
                __config_attachments, "folderId", 2, 0), 0, 0, __schemaBuilder, "externalId").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        return __schemaBuilder.build();
    }

    @Override
    public final GenericDocument2 toGenericDocument(Object obj) {
        CreateNoteParams documentClass = (CreateNoteParams) obj;
        GenericDocumentBuilder builder = new GenericDocumentBuilder(documentClass.namespace, documentClass.id, "com.google.android.appfunctions.schema.common.v1.notes.CreateNoteParams");
        String title = documentClass.title;
        if (title != null) {
            builder.putPropertyString("title", title);
        }
        // The field body is written under the property name "content".
        String content = documentClass.body;
        if (content != null) {
            builder.putPropertyString("content", content);
        }
        List list = documentClass.attachments;
        if (list != null) {
            // Each attachment is converted in list order into a pre-sized array.
            GenericDocument2[] attachments3Arr = new GenericDocument2[list.size()];
            Iterator iterator = list.iterator();
            int i = 0;
            while (iterator.hasNext()) {
                attachments3Arr[i] = GenericDocument2.fromDocumentClass((Attachment) iterator.next());
                i++;
            }
            builder.putPropertyDocumentArray("attachments", attachments3Arr);
        }
        String folderId = documentClass.folderId;
        if (folderId != null) {
            builder.putPropertyString("folderId", folderId);
        }
        String externalId = documentClass.reminderTime;
        if (externalId != null) {
            builder.putPropertyString("externalId", externalId);
        }
        return builder.build();
    }
}
