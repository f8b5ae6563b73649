/*
 * Converts Message objects to and from AppSearch GenericDocuments and declares the Message schema
 * type. fromGenericDocument reads four string properties, three DateTime documents and a list of
 * Attachment documents, turning the nested documents into objects through the shared mapping
 * context. toGenericDocument does the reverse and skips any null field. getSchema declares the
 * string properties first, then chains the three date configs and the attachment config, checking
 * each name against the builder's shared name set before the next step. DateTime and Attachment
 * are reported as dependencies because both appear as nested types.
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
import com.google.android.appfunctions.schema.common.v1.types.DateTime;
import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ConfigLogHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

import helpers.ClassListUtil;
import helpers.DependencyCollector;
import helpers.DocumentPropertyBuilder;
import helpers.DependencyCollector;
import helpers.DocumentPropertyBuilder;


/**
 * Holds no fields, so each conversion depends only on its arguments.
 */
public final class $$__AppSearch__Message implements DocumentClassFactory {
    @Override
    public List getDependencyDocumentClasses() {
        // Both nested types are listed so the framework can register their schemas alongside
        // Message.
        return ClassListUtil.<Class<?>>listOf(DateTime.class, Attachment.class);
    }

    @Override
    public Object fromGenericDocument(GenericDocument document, DocumentClassMappingContext classMap) throws AppSearchException {
        // Namespace and id are taken from the metadata parcel and passed first to the constructor,
        // so the rebuilt Message keeps the document's identity.
        GenericDocumentParcel __metadata = document.metadata;
        String __namespace = __metadata.namespace;
        String __id = __metadata.id;
        String __prop1;
        String[] __prop1Arr;
        __prop1Arr = document.getPropertyStringArray("messageType");
        // A missing or empty array gives null, and only the first stored value is kept; body and
        // senderId below follow the same rule.
        __prop1 = __prop1Arr != null && __prop1Arr.length != 0 ? __prop1Arr[0] : null;
        String __prop2;
        String[] __prop2Arr;
        __prop2Arr = document.getPropertyStringArray("body");
        __prop2 = __prop2Arr != null && __prop2Arr.length != 0 ? __prop2Arr[0] : null;
        String __prop3;
        String[] __prop3Arr;
        __prop3Arr = document.getPropertyStringArray("senderId");
        __prop3 = __prop3Arr != null && __prop3Arr.length != 0 ? __prop3Arr[0] : null;
        List __prop4;
        String[] __prop4Arr;
        __prop4Arr = document.getPropertyStringArray("recipientsIds");
        // Arrays.asList returns a fixed-size view of the array, so add or remove on it throws; an
        // absent property gives an immutable empty list, never null.
        __prop4 = __prop4Arr != null ? Arrays.asList(__prop4Arr) : Collections.<String>emptyList();
        DateTime __prop5;
        GenericDocument __prop5Doc;
        __prop5Doc = document.getPropertyDocument("dateSent");
        // Each date field is converted on its own with the shared classMap, so any one of them may
        // be null while the others are set.
        __prop5 = __prop5Doc != null ? ((DateTime) (__prop5Doc.toDocumentClass(DateTime.class, classMap))) : null;
        DateTime __prop6;
        GenericDocument __prop6Doc;
        __prop6Doc = document.getPropertyDocument("dateReceived");
        __prop6 = __prop6Doc != null ? ((DateTime) (__prop6Doc.toDocumentClass(DateTime.class, classMap))) : null;
        DateTime __prop7;
        GenericDocument __prop7Doc;
        __prop7Doc = document.getPropertyDocument("dateRead");
        __prop7 = __prop7Doc != null ? ((DateTime) (__prop7Doc.toDocumentClass(DateTime.class, classMap))) : null;
        List<Attachment> __prop8;
        GenericDocument[] __prop8DocArr;
        __prop8DocArr = document.getPropertyDocumentArray("messageAttachments");
        // Each stored document is converted in order with the shared classMap, so list order
        // matches the stored order. A present array, even one of length zero, gives a new
        // ArrayList sized to it, while an absent one gives an immutable empty list.
        if (__prop8DocArr != null) {
        __prop8 = new ArrayList<Attachment>(__prop8DocArr.length);
        for (int i = 0; i < __prop8DocArr.length; i++) {
        __prop8.add((Attachment) __prop8DocArr[i].toDocumentClass(Attachment.class, classMap));
        }
        } else {
        __prop8 = Collections.<Attachment>emptyList();
        }
        return new Message(__namespace, __id, __prop1, __prop2, __prop3, __prop4, __prop5, __prop6, __prop7, __prop8);
    }
    @Override
    public GenericDocument toGenericDocument(Object document) throws AppSearchException {
        // Any object other than a Message makes this cast throw ClassCastException.
        Message __docCasted = (Message) document;
        // The type name must match the one getSchema registers, or the document will not fit that
        // schema.
        GenericDocument.Builder __genericDocumentBuilder = new GenericDocument.Builder(__docCasted.getNamespace(), __docCasted.getId(), "com.google.android.appfunctions.schema.common.v1.messages.Message");
        if (__docCasted.getMessageType()!=null) {
            __genericDocumentBuilder.setPropertyString("messageType", __docCasted.getMessageType());
        }
        if (__docCasted.getBody()!=null) {
            __genericDocumentBuilder.setPropertyString("body", __docCasted.getBody());
        }
        if (__docCasted.getSenderId()!=null) {
            __genericDocumentBuilder.setPropertyString("senderId", __docCasted.getSenderId());
        }
        if (__docCasted.getRecipientsIds()!=null) {
            // The recipients list is copied into a new String array, and element order is kept.
            __genericDocumentBuilder.setPropertyString("recipientsIds", __docCasted.getRecipientsIds().toArray(new String[0]));
        }
        // The getter names differ from the stored keys: the sent, delivered and read times are
        // stored under dateSent, dateReceived and dateRead.
        if (__docCasted.getSentTime()!=null) {
            __genericDocumentBuilder.setPropertyDocument("dateSent", GenericDocument.fromDocumentClass(__docCasted.getSentTime()));
        }
        if (__docCasted.getDeliveredTime()!=null) {
            __genericDocumentBuilder.setPropertyDocument("dateReceived", GenericDocument.fromDocumentClass(__docCasted.getDeliveredTime()));
        }
        if (__docCasted.getReadTime()!=null) {
            __genericDocumentBuilder.setPropertyDocument("dateRead", GenericDocument.fromDocumentClass(__docCasted.getReadTime()));
        }
        if (__docCasted.getMessageAttachments()!=null) {
            // The array is sized from the list first and filled through a running index, so
            // element order is preserved and each Attachment becomes its own GenericDocument.
            GenericDocument[] __docArray3 = new GenericDocument[__docCasted.getMessageAttachments().size()];
            int __i = 0;
            for (Attachment __element : __docCasted.getMessageAttachments()) {
                __docArray3[__i++] = GenericDocument.fromDocumentClass(__element);
            }
            // Written even when the list is empty, in which case a zero-length document array is
            // stored.
            __genericDocumentBuilder.setPropertyDocument("messageAttachments", __docArray3);
        }
        return __genericDocumentBuilder.build();
    }

    @Override
    public AppSearchSchema getSchema() {
        AppSearchSchema.Builder __schemaBuilder = new AppSearchSchema.Builder("com.google.android.appfunctions.schema.common.v1.messages.Message");
        // Cardinality 3 is required, and type 0 for tokenizer, indexing and joinable means none,
        // so messageType is stored but not searchable by term.
        __schemaBuilder.addProperty(new StringPropertyConfig.Builder("messageType").setCardinality(3).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        // body's builder goes through this helper together with the schema builder and the name
        // senderId; whatever builder the helper returns is then set to required, untokenized and
        // unindexed, and added.
        __schemaBuilder.addProperty(ConfigLogHelper.createConfigured(new StringPropertyConfig.Builder("body").setCardinality(3).setTokenizerType(0), 0, 0, __schemaBuilder, "senderId").setCardinality(3).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        // recipientsIds appears in this method only as the builder handed to this helper; the set
        // the helper returns becomes dateSent's nested-property list.
        ArraySet __dateSentNested = DocumentPropertyBuilder.build(new StringPropertyConfig.Builder("recipientsIds").setCardinality(1).setTokenizerType(0), 0, 0, __schemaBuilder, 0);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        // The set is copied into a new list, so later changes to the set do not reach the parcel.
        PropertyConfigParcel.DocumentIndexingConfigParcel __dateSentIndexing = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(__dateSentNested), false);
        // Data type 6 is document and cardinality 2 is optional, with the DateTime schema type
        // named in full.
        PropertyConfigParcel __dateSentConfig = new PropertyConfigParcel("dateSent", 6, 2, "com.google.android.appfunctions.schema.common.v1.types.DateTime", null, __dateSentIndexing,
                null, null, null);
        // A builder that was already built works on fresh copies before it changes
        if (__schemaBuilder.built) {
            __schemaBuilder.properties = new ArrayList<>(__schemaBuilder.properties);
            __schemaBuilder.parentTypes = new LinkedHashSet<>(__schemaBuilder.parentTypes);
            __schemaBuilder.built = false;
        }
        // Every later name check shares this set. A false return from add means a duplicate, and
        // the throw happens before the config is handed on, so nothing else runs.
        ArraySet __propertyNames = __schemaBuilder.propertyNames;
        String __dateSentName = __dateSentConfig.name;
        if (!__propertyNames.add(__dateSentName)) {
            throw new IllegalSchemaException("Property defined more than once: " + __dateSentName);
        }
        // dateSent's config goes with the properties list to this helper instead of being appended
        // here, and the returned set supplies dateReceived's nested properties; the same hand-off
        // repeats for dateReceived and dateRead.
        ArraySet __dateReceivedNested = DependencyCollector.collect(__schemaBuilder.properties, __dateSentConfig, 0);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        PropertyConfigParcel.DocumentIndexingConfigParcel __dateReceivedIndexing = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(__dateReceivedNested), false);
        PropertyConfigParcel __dateReceivedConfig = new PropertyConfigParcel("dateReceived", 6, 2, "com.google.android.appfunctions.schema.common.v1.types.DateTime", null,
                __dateReceivedIndexing, null, null, null);
        // The guard runs again before each mutation, so every change lands on lists this builder
        // owns.
        if (__schemaBuilder.built) {
            __schemaBuilder.properties = new ArrayList<>(__schemaBuilder.properties);
            __schemaBuilder.parentTypes = new LinkedHashSet<>(__schemaBuilder.parentTypes);
            __schemaBuilder.built = false;
        }
        String __dateReceivedName = __dateReceivedConfig.name;
        if (!__propertyNames.add(__dateReceivedName)) {
            throw new IllegalSchemaException("Property defined more than once: " + __dateReceivedName);
        }
        ArraySet __dateReadNested = DependencyCollector.collect(__schemaBuilder.properties, __dateReceivedConfig, 0);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        PropertyConfigParcel.DocumentIndexingConfigParcel __dateReadIndexing = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(__dateReadNested), false);
        PropertyConfigParcel __dateReadConfig = new PropertyConfigParcel("dateRead", 6, 2, "com.google.android.appfunctions.schema.common.v1.types.DateTime", null, __dateReadIndexing,
                null, null, null);
        if (__schemaBuilder.built) {
            __schemaBuilder.properties = new ArrayList<>(__schemaBuilder.properties);
            __schemaBuilder.parentTypes = new LinkedHashSet<>(__schemaBuilder.parentTypes);
            __schemaBuilder.built = false;
        }
        String __dateReadName = __dateReadConfig.name;
        if (!__propertyNames.add(__dateReadName)) {
            throw new IllegalSchemaException("Property defined more than once: " + __dateReadName);
        }
        ArraySet __attachmentsNested = DependencyCollector.collect(__schemaBuilder.properties, __dateReadConfig, 0);
        // Cardinality 1 is repeated, matching the attachment list.
        Preconditions.checkArgumentInRange(1, 1, 3, "cardinality");
        PropertyConfigParcel.DocumentIndexingConfigParcel __attachmentsIndexing = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(__attachmentsNested), false);
        // Document type 6 holding Attachment documents; its nested-property list comes from the
        // set returned for dateRead.
        PropertyConfigParcel __attachmentsConfig = new PropertyConfigParcel("messageAttachments", 6, 1,
                "com.google.android.appfunctions.schema.common.v1.types.Attachment", null, __attachmentsIndexing, null, null, null);
        if (__schemaBuilder.built) {
            __schemaBuilder.properties = new ArrayList<>(__schemaBuilder.properties);
            __schemaBuilder.parentTypes = new LinkedHashSet<>(__schemaBuilder.parentTypes);
            __schemaBuilder.built = false;
        }
        String __attachmentsName = __attachmentsConfig.name;
        if (!__propertyNames.add(__attachmentsName)) {
            throw new IllegalSchemaException("Property defined more than once: " + __attachmentsName);
        }
        // messageAttachments is the only document config appended directly here; the date configs
        // were passed to the helpers instead.
        __schemaBuilder.properties.add(__attachmentsConfig);
        // build produces the finished Message schema from the accumulated properties.
        return __schemaBuilder.build();
    }
}
