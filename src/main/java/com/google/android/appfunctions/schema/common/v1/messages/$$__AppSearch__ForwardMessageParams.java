/*
 * Maps ForwardMessageParams to and from an AppSearch GenericDocument and declares its schema with
 * two string properties: messageId, which is single-valued, and recipientsIds, which is a list.
 * Both conversions go property by property under fixed keys. Writing skips null fields, and
 * reading substitutes null or an empty list for absent ones. No nested document types are
 * involved, so the dependency list is empty.
 */
package com.google.android.appfunctions.schema.common.v1.messages;

import androidx.appsearch.app.AppSearchSchema.StringPropertyConfig;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;
import androidx.appsearch.safeparcel.GenericDocumentParcel;

import helpers.PropertyListUtil;


public final class $$__AppSearch__ForwardMessageParams implements DocumentClassFactory {
    @Override
    public List getDependencyDocumentClasses() {
        // Empty because no property of this type holds a nested document.
        return Collections.<Class<?>>emptyList();
    }

    @Override
    public Object fromGenericDocument(GenericDocument document, DocumentClassMappingContext classMap) {
        GenericDocumentParcel __metadata = document.metadata;
        String __namespace = __metadata.namespace;
        String __id = __metadata.id;
        String __prop1;
        String[] __prop1Arr;
        __prop1Arr = document.getPropertyStringArray("messageId");
        // Null when the property is missing or empty; with several stored values only the first is
        // kept.
        __prop1 = __prop1Arr != null && __prop1Arr.length != 0 ? __prop1Arr[0] : null;
        List __prop2;
        String[] __prop2Arr;
        __prop2Arr = document.getPropertyStringArray("recipientsIds");
        // A fixed-size view of the stored array, or an immutable empty list when the property is
        // absent, so a null list that was written out comes back empty.
        __prop2 = __prop2Arr != null ? Arrays.asList(__prop2Arr) : Collections.<String>emptyList();
        return new ForwardMessageParams(__namespace, __id, __prop1, __prop2);
    }
    @Override
    public GenericDocument toGenericDocument(Object document) {
        ForwardMessageParams __docCasted = (ForwardMessageParams) document;
        GenericDocument.Builder __genericDocumentBuilder = new GenericDocument.Builder(__docCasted.getNamespace(), __docCasted.getId(), "com.google.android.appfunctions.schema.common.v1.messages.ForwardMessageParams");
        if (__docCasted.getMessageId()!=null) {
            __genericDocumentBuilder.setPropertyString("messageId", __docCasted.getMessageId());
        }
        if (__docCasted.getRecipientsIds()!=null) {
            // The list is copied into a new String array, and element order is kept.
            __genericDocumentBuilder.setPropertyString("recipientsIds", __docCasted.getRecipientsIds().toArray(new String[0]));
        }
        return __genericDocumentBuilder.build();
    }

    @Override
    public AppSearchSchema getSchema() {
        AppSearchSchema.Builder __schemaBuilder = new AppSearchSchema.Builder("com.google.android.appfunctions.schema.common.v1.messages.ForwardMessageParams");
        // Cardinality 3 is required in AppSearch's constants, and type 0 for tokenizer, indexing
        // and joinable means none.
        __schemaBuilder.addProperty(new StringPropertyConfig.Builder("messageId").setCardinality(3).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        // The helper receives the recipientsIds builder with cardinality 1 (repeated) and the
        // schema builder, and its return value is returned as the schema.
        return PropertyListUtil.addAndBuild(new StringPropertyConfig.Builder("recipientsIds").setCardinality(1).setTokenizerType(0), 0, 0, __schemaBuilder);
    }
}
