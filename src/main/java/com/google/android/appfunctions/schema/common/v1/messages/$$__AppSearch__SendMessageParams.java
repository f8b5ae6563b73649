/*
 * Maps SendMessageParams to and from AppSearch GenericDocuments and declares its schema: a
 * single-valued body string, a list of recipient id strings and a repeated list of nested
 * Attachment documents. Reading fills absent values with null or an empty list and converts each
 * attachment through the shared mapping context, while writing omits null fields. The schema adds
 * body directly and passes the recipientsIds builder to a helper. The set that helper returns
 * feeds the attachment config, which is appended after a duplicate-name check.
 */
package com.google.android.appfunctions.schema.common.v1.messages;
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

import helpers.DocumentPropertyBuilder;
import helpers.ClassListUtil;
import helpers.DocumentPropertyBuilder;


public final class $$__AppSearch__SendMessageParams implements DocumentClassFactory {
    @Override
    public List getDependencyDocumentClasses() {
        // Attachment is the only nested type, so it is the only dependency listed.
        return ClassListUtil.listOf(Attachment.class);
    }

    @Override
    public Object fromGenericDocument(GenericDocument document, DocumentClassMappingContext classMap) throws AppSearchException {
        GenericDocumentParcel __metadata = document.metadata;
        // Namespace and id are read from the metadata parcel so the rebuilt object keeps the
        // document's identity.
        String __namespace = __metadata.namespace;
        String __id = __metadata.id;
        String __prop1;
        String[] __prop1Arr;
        __prop1Arr = document.getPropertyStringArray("body");
        // A missing or empty array gives null, and only the first stored value is kept.
        __prop1 = __prop1Arr != null && __prop1Arr.length != 0 ? __prop1Arr[0] : null;
        List __prop2;
        String[] __prop2Arr;
        __prop2Arr = document.getPropertyStringArray("recipientsIds");
        // A fixed-size view over the stored array, or an immutable empty list when the property is
        // absent, never null.
        __prop2 = __prop2Arr != null ? Arrays.asList(__prop2Arr) : Collections.<String>emptyList();
        List<Attachment> __prop3;
        GenericDocument[] __prop3DocArr;
        __prop3DocArr = document.getPropertyDocumentArray("messageAttachments");
        // Each stored document becomes an Attachment in order through the shared classMap; an
        // absent property yields an immutable empty list.
        if (__prop3DocArr != null) {
        __prop3 = new ArrayList<Attachment>(__prop3DocArr.length);
        for (int i = 0; i < __prop3DocArr.length; i++) {
        __prop3.add((Attachment) __prop3DocArr[i].toDocumentClass(Attachment.class, classMap));
        }
        } else {
        __prop3 = Collections.<Attachment>emptyList();
        }
        return new SendMessageParams(__namespace, __id, __prop2, __prop1, __prop3);
    }
    @Override
    public GenericDocument toGenericDocument(Object document) throws AppSearchException {
        // Passing any other type makes this cast throw ClassCastException.
        SendMessageParams __docCasted = (SendMessageParams) document;
        GenericDocument.Builder __genericDocumentBuilder = new GenericDocument.Builder(__docCasted.getNamespace(), __docCasted.getId(), "com.google.android.appfunctions.schema.common.v1.messages.SendMessageParams");
        if (__docCasted.getBody()!=null) {
            __genericDocumentBuilder.setPropertyString("body", __docCasted.getBody());
        }
        if (__docCasted.getRecipientsIds()!=null) {
            // The recipients list is copied into a new String array in list order.
            __genericDocumentBuilder.setPropertyString("recipientsIds", __docCasted.getRecipientsIds().toArray(new String[0]));
        }
        if (__docCasted.getMessageAttachments()!=null) {
            // Sized from the list and filled by a running index, so attachment order is preserved;
            // an empty list stores a zero-length array.
            GenericDocument[] __docArray3 = new GenericDocument[__docCasted.getMessageAttachments().size()];
            int __i = 0;
            for (Attachment __element : __docCasted.getMessageAttachments()) {
                __docArray3[__i++] = GenericDocument.fromDocumentClass(__element);
            }
            __genericDocumentBuilder.setPropertyDocument("messageAttachments", __docArray3);
        }
        return __genericDocumentBuilder.build();
    }

    @Override
    public AppSearchSchema getSchema() {
        AppSearchSchema.Builder __schemaBuilder = new AppSearchSchema.Builder("com.google.android.appfunctions.schema.common.v1.messages.SendMessageParams");
        // Cardinality 3 is required, and type 0 for tokenizer, indexing and joinable means none.
        __schemaBuilder.addProperty(new StringPropertyConfig.Builder("body").setCardinality(3).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        // recipientsIds appears in this method only as the builder given to this helper with the
        // schema builder; the set it returns becomes messageAttachments' nested-property list.
        ArraySet __attachmentsNested = DocumentPropertyBuilder.build(new StringPropertyConfig.Builder("recipientsIds").setCardinality(1).setTokenizerType(0), 0, 0, __schemaBuilder, 0);
        Preconditions.checkArgumentInRange(1, 1, 3, "cardinality");
        // The set is copied into a new list, so later changes to it do not affect the parcel.
        PropertyConfigParcel.DocumentIndexingConfigParcel __attachmentsIndexing = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(__attachmentsNested), false);
        // Data type 6 is document and cardinality 1 is repeated, holding Attachment documents
        // named by their full schema type.
        PropertyConfigParcel __attachmentsConfig = new PropertyConfigParcel("messageAttachments", 6, 1,
                "com.google.android.appfunctions.schema.common.v1.types.Attachment", null, __attachmentsIndexing, null, null, null);
        // A builder that was already built works on fresh copies before it changes
        if (__schemaBuilder.built) {
            __schemaBuilder.properties = new ArrayList<>(__schemaBuilder.properties);
            __schemaBuilder.parentTypes = new LinkedHashSet<>(__schemaBuilder.parentTypes);
            __schemaBuilder.built = false;
        }
        // A false return from add means the name already exists, and the throw comes before the
        // append, so the property list is left without a duplicate.
        ArraySet __propertyNames = __schemaBuilder.propertyNames;
        String __attachmentsName = __attachmentsConfig.name;
        if (!__propertyNames.add(__attachmentsName)) {
            throw new IllegalSchemaException("Property defined more than once: " + __attachmentsName);
        }
        // Appended only once the name check has passed, and then the builder produces the schema.
        __schemaBuilder.properties.add(__attachmentsConfig);
        return __schemaBuilder.build();
    }
}
