/*
 * Converts CreateNoteParams to and from AppSearch GenericDocuments and supplies its schema. title,
 * content, folderId and externalId are single strings, and attachments is a list of nested
 * Attachment documents. Writing skips null values; reading turns a missing or empty property into
 * null, or into an empty list for attachments. getSchema threads one builder through several
 * helpers: DocumentPropertyBuilder takes the content builder and returns the name set for the
 * attachments indexing config. The attachments config then goes, with the builder's properties
 * list, into ListBuilderHelper and ConfigLogHelper, whose result is added last.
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

import com.google.android.appfunctions.schema.common.v1.types.Attachment;
import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ConfigLogHelper;
import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ListBuilderHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

import helpers.ClassListUtil;
import helpers.DocumentPropertyBuilder;
import helpers.DocumentPropertyBuilder;


public final class $$__AppSearch__CreateNoteParams implements DocumentClassFactory {
    @Override
    public final Object fromGenericDocument(GenericDocument genericDoc,
            DocumentClassMappingContext documentClassMap) throws AppSearchException {
        GenericDocumentParcel metadata = genericDoc.metadata;
        String namespace = metadata.namespace;
        String id = metadata.id;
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
        // A missing attachments property gives an empty list, not null.
        GenericDocument[] attachments0Arr = genericDoc.getPropertyDocumentArray("attachments");
        List attachments1;
        if (attachments0Arr == null) {
            attachments1 = Collections.emptyList();
        } else {
            attachments1 = new ArrayList(attachments0Arr.length);
            for (int i = 0; i < attachments0Arr.length; i++) {
                // Each nested document is converted in order with the shared mapping context; a
                // conversion failure is thrown as AppSearchException.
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
        // The externalId property is read into the reminderTime slot, the last constructor
        // argument. toGenericDocument writes getReminderTime under the same name, so the value
        // round-trips.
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
        // Attachment is the only nested type here.
        return ClassListUtil.listOf(Attachment.class);
    }

    @Override
    public final AppSearchSchema getSchema() {
        AppSearchSchema.Builder __schemaBuilder = new AppSearchSchema.Builder("com.google.android.appfunctions.schema.common.v1.notes.CreateNoteParams");
        // title is required (cardinality 3) and untokenized.
        __schemaBuilder.addProperty(new StringPropertyConfig.Builder("title").setCardinality(3).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        // DocumentPropertyBuilder.build receives the optional content builder, three 0 values and
        // the schema builder, and its returned set feeds the attachments indexing config.
        ArraySet __docProp_attachments_propertyName_set = DocumentPropertyBuilder.build(new StringPropertyConfig.Builder("content").setCardinality(2).setTokenizerType(0), 0, 0, __schemaBuilder, 0);
        Preconditions.checkArgumentInRange(1, 1, 3, "cardinality");
        // Copying into a new ArrayList fixes the nested name list at this point.
        PropertyConfigParcel.DocumentIndexingConfigParcel __docPropConfig_attachments = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(__docProp_attachments_propertyName_set), false);
        // attachments is a repeated (cardinality 1) document property (data type 6) whose nested
        // schema type is the Attachment type name.
        PropertyConfigParcel __config_attachments = new PropertyConfigParcel("attachments", 6, 1, "com.google.android.appfunctions.schema.common.v1.types.Attachment", null, __docPropConfig_attachments, null, null, null);
        // A builder that was already used works on fresh copies of its collections
        if (__schemaBuilder.built) {
            __schemaBuilder.properties = new ArrayList<>(__schemaBuilder.properties);
            __schemaBuilder.parentTypes = new LinkedHashSet<>(__schemaBuilder.parentTypes);
            __schemaBuilder.built = false;
        }
        ArraySet __propertyNames = __schemaBuilder.propertyNames;
        String __name_attachments = __config_attachments.name;
        // The name is reserved in propertyNames before the config is handed on, so a second
        // attachments declaration fails here.
        if (!__propertyNames.add(__name_attachments)) {
            throw new IllegalSchemaException("Property defined more than once: " + __name_attachments);
        }
        // properties is read after the copy step, so the helper gets the builder's current list.
        // The result of ConfigLogHelper.createConfigured, given the schema builder and the name
        // externalId, is set to optional with tokenizer, indexing and joinable types 0, then added
        // through addProperty.
        __schemaBuilder.addProperty(ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(__schemaBuilder.properties,
                __config_attachments, "folderId", 2, 0), 0, 0, __schemaBuilder, "externalId").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        // build runs once, after the last addProperty.
        return __schemaBuilder.build();
    }

    @Override
    public final GenericDocument toGenericDocument(Object obj) throws AppSearchException {
        CreateNoteParams documentClass = (CreateNoteParams) obj;
        GenericDocument.Builder builder = new GenericDocument.Builder(documentClass.getNamespace(), documentClass.getId(), "com.google.android.appfunctions.schema.common.v1.notes.CreateNoteParams");
        String title = documentClass.getTitle();
        if (title != null) {
            builder.setPropertyString("title", title);
        }
        String content = documentClass.getBody();
        if (content != null) {
            builder.setPropertyString("content", content);
        }
        // A null list omits attachments; an empty list writes a zero-length document array.
        List list = documentClass.getAttachments();
        if (list != null) {
            GenericDocument[] attachments3Arr = new GenericDocument[list.size()];
            Iterator iterator = list.iterator();
            int i = 0;
            while (iterator.hasNext()) {
                // Each Attachment becomes its own GenericDocument in list order, and
                // fromDocumentClass may throw AppSearchException.
                attachments3Arr[i] = GenericDocument.fromDocumentClass((Attachment) iterator.next());
                i++;
            }
            builder.setPropertyDocument("attachments", attachments3Arr);
        }
        String folderId = documentClass.getFolderId();
        if (folderId != null) {
            builder.setPropertyString("folderId", folderId);
        }
        // getReminderTime supplies the value stored under externalId.
        String externalId = documentClass.getReminderTime();
        if (externalId != null) {
            builder.setPropertyString("externalId", externalId);
        }
        return builder.build();
    }
}
