package com.google.android.appfunctions.schema.common.v1.messages;

import app.appsearch.util.ValidationUtil;

import androidx.appsearch.exceptions.IllegalSchemaException;
import androidx.collection.ArraySet;
import androidx.appsearch.app.AppSearchSchema.StringPropertyConfig;

import com.google.android.appfunctions.schema.common.v1.types.Attachment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

import appsearch.AppSearchSchema2;
import appsearch.DocumentClassMap;
import appsearch.DocumentConverter;
import appsearch.ErrorMessages;
import appsearch.GenericDocument2;
import appsearch.GenericDocumentBuilder;
import appsearch.SchemaBuilder;

import appsearchhelper.DocumentPropertyBuilder;
import appsearchhelper.StringPropertyBuilder;

import appsearchinternal.DocumentMetadata;
import appsearchinternal.DocumentPropertyConfig;
import appsearchinternal.PropertyConfig;

/**
 * Converts ReplyMessageParams; Attachment is a dependency because attachments are stored as nested
 * documents.
 */
public final class $$__AppSearch__ReplyMessageParams implements DocumentConverter {
    @Override
    public List getDependencyDocumentClasses() {
        return StringPropertyBuilder.listOf(Attachment.class);
    }

    @Override
    public Object fromGenericDocument(GenericDocument2 document, DocumentClassMap classMap) {
        DocumentMetadata __metadata = document.metadata;
        String __namespace = __metadata.namespace;
        String __id = __metadata.id;
        String __prop1;
        String[] __prop1Arr;
        __prop1Arr = document.getPropertyStrings("originalMessageId");
        __prop1 = __prop1Arr != null && __prop1Arr.length != 0 ? __prop1Arr[0] : null;
        String __prop2;
        String[] __prop2Arr;
        __prop2Arr = document.getPropertyStrings("body");
        __prop2 = __prop2Arr != null && __prop2Arr.length != 0 ? __prop2Arr[0] : null;
        List<Attachment> __prop3;
        GenericDocument2[] __prop3DocArr;
        __prop3DocArr = document.getPropertyDocuments("messageAttachments");
        // Attachments are converted one at a time through classMap, keeping their stored order.
        if (__prop3DocArr != null) {
        __prop3 = new ArrayList<Attachment>(__prop3DocArr.length);
        for (int i = 0; i < __prop3DocArr.length; i++) {
        __prop3.add((Attachment) __prop3DocArr[i].toObject(Attachment.class, classMap));
        }
        } else {
        __prop3 = Collections.<Attachment>emptyList();
        }
        return new ReplyMessageParams(__namespace, __id, __prop1, __prop2, __prop3);
    }
    @Override
    public GenericDocument2 toGenericDocument(Object document) {
        ReplyMessageParams __docCasted = (ReplyMessageParams) document;
        GenericDocumentBuilder __genericDocumentBuilder = new GenericDocumentBuilder(__docCasted.namespace, __docCasted.id, "com.google.android.appfunctions.schema.common.v1.messages.ReplyMessageParams");
        if (__docCasted.originalMessageId!=null) {
            __genericDocumentBuilder.setPropertyString("originalMessageId", __docCasted.originalMessageId);
        }
        if (__docCasted.body!=null) {
            __genericDocumentBuilder.setPropertyString("body", __docCasted.body);
        }
        if (__docCasted.messageAttachments!=null) {
            // The array length equals the list size, and the loop fills every slot.
            GenericDocument2[] __docArray3 = new GenericDocument2[__docCasted.messageAttachments.size()];
            int __i = 0;
            for (Attachment __element : __docCasted.messageAttachments) {
                __docArray3[__i++] = GenericDocument2.wrap(__element);
            }
            __genericDocumentBuilder.setPropertyDocument("messageAttachments", __docArray3);
        }
        return __genericDocumentBuilder.build();
    }

    @Override
    public AppSearchSchema2 getSchema() {
        SchemaBuilder __schemaBuilder = new SchemaBuilder("com.google.android.appfunctions.schema.common.v1.messages.ReplyMessageParams");
        __schemaBuilder.addProperty(new StringPropertyConfig.Builder("originalMessageId").setCardinality(3).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        ArraySet __attachmentsNested = DocumentPropertyBuilder.addAndStartNested(new StringPropertyConfig.Builder("body").setCardinality(3).setTokenizerType(0), 0, 0, __schemaBuilder, 0);
        // The cardinality value 1 must lie in the range 1 to 3, or the property is not created.
        ValidationUtil.checkArgumentInRange(1, 1, 3, "cardinality");
        DocumentPropertyConfig __attachmentsIndexing = new DocumentPropertyConfig(new ArrayList<>(__attachmentsNested), false);
        PropertyConfig __attachmentsConfig = new PropertyConfig("messageAttachments", 6, 1,
                "com.google.android.appfunctions.schema.common.v1.types.Attachment", null, __attachmentsIndexing, null, null, null);
        // A builder that was already built works on fresh copies before it changes
        if (__schemaBuilder.built) {
            __schemaBuilder.properties = new ArrayList<>(__schemaBuilder.properties);
            __schemaBuilder.parentTypes = new LinkedHashSet<>(__schemaBuilder.parentTypes);
            __schemaBuilder.built = false;
        }
        ArraySet __propertyNames = __schemaBuilder.propertyNames;
        String __attachmentsName = __attachmentsConfig.name;
        if (!__propertyNames.add(__attachmentsName)) {
            throw new IllegalSchemaException(ErrorMessages.concat("Property defined more than once: ", __attachmentsName));
        }
        __schemaBuilder.properties.add(__attachmentsConfig);
        return __schemaBuilder.build();
    }
}
