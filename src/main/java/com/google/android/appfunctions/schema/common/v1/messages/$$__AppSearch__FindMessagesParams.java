/*
 * Converts FindMessagesParams objects to and from AppSearch GenericDocuments and declares the
 * matching schema type, through the DocumentClassFactory methods the AppSearch document-class
 * machinery calls. fromGenericDocument reads each property by its string key, keeps the first
 * value of single-valued fields, and falls back to null, an empty list or zero when a property is
 * absent. toGenericDocument writes only non-null fields, so a null field is simply missing from
 * the document. getSchema adds properties to one AppSearchSchema.Builder and checks each
 * hand-built config's name against the builder's name set before passing it on. DateTime is
 * reported as a dependency because startTime and endTime nest it.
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

import com.google.android.appfunctions.schema.common.v1.types.DateTime;
import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ListBuilderHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

import helpers.DependencyCollector;
import helpers.DocumentPropertyBuilder;
import helpers.PropertyAdder;
import helpers.ClassListUtil;
import helpers.DependencyCollector;
import helpers.DocumentPropertyBuilder;
import helpers.PropertyAdder;


/**
 * Holds no fields, so each method builds its result from its arguments alone and one instance can
 * serve any number of conversions.
 */
public final class $$__AppSearch__FindMessagesParams implements DocumentClassFactory {
    @Override
    public List getDependencyDocumentClasses() {
        // DateTime is the only nested document type here, used by startTime and endTime, and is
        // listed so the framework can register its schema alongside this one.
        return ClassListUtil.listOf(DateTime.class);
    }

    @Override
    public Object fromGenericDocument(GenericDocument document, DocumentClassMappingContext classMap) throws AppSearchException {
        // Namespace and id come straight from the document's metadata parcel and become the first
        // two constructor arguments, so the object keeps the document's identity.
        GenericDocumentParcel __metadata = document.metadata;
        String __namespace = __metadata.namespace;
        String __id = __metadata.id;
        String __prop1;
        String[] __prop1Arr;
        __prop1Arr = document.getPropertyStringArray("senderId");
        // A missing or empty array yields null, and with several stored values only the first is
        // kept, e.g. {"a","b"} gives "a".
        __prop1 = __prop1Arr != null && __prop1Arr.length != 0 ? __prop1Arr[0] : null;
        List __prop2;
        String[] __prop2Arr;
        __prop2Arr = document.getPropertyStringArray("recipientsIds");
        // Arrays.asList gives a fixed-size list backed by the returned array, so add or remove on
        // it throws; a missing property yields an immutable empty list rather than null.
        __prop2 = __prop2Arr != null ? Arrays.asList(__prop2Arr) : Collections.<String>emptyList();
        DateTime __prop3;
        GenericDocument __prop3Doc;
        __prop3Doc = document.getPropertyDocument("startTime");
        __prop3 = __prop3Doc != null ? ((DateTime) (__prop3Doc.toDocumentClass(DateTime.class, classMap))) : null;
        DateTime __prop4;
        GenericDocument __prop4Doc;
        __prop4Doc = document.getPropertyDocument("endTime");
        __prop4 = __prop4Doc != null ? ((DateTime) (__prop4Doc.toDocumentClass(DateTime.class, classMap))) : null;
        String __prop5;
        String[] __prop5Arr;
        __prop5Arr = document.getPropertyStringArray("query");
        __prop5 = __prop5Arr != null && __prop5Arr.length != 0 ? __prop5Arr[0] : null;
        Boolean __prop6;
        boolean[] __prop6Arr;
        __prop6Arr = document.getPropertyBooleanArray("read");
        // The ternary mixes a primitive element with null, so the result is boxed and an absent or
        // empty array gives null rather than false.
        __prop6 = __prop6Arr != null && __prop6Arr.length != 0 ? __prop6Arr[0] : null;
        int __prop7;
        // getPropertyLong returns 0 when maxCount is missing, so such a document yields 0; the int
        // cast keeps only the low 32 bits, e.g. 4294967301 (2^32 + 5) becomes 5.
        __prop7 = ((int)(document.getPropertyLong("maxCount")));
        return new FindMessagesParams(__namespace, __id, __prop1, __prop2, __prop3, __prop4, __prop5, __prop6, __prop7);
    }
    @Override
    public GenericDocument toGenericDocument(Object document) throws AppSearchException {
        // The cast throws ClassCastException for any other type, so callers must pass a
        // FindMessagesParams.
        FindMessagesParams __docCasted = (FindMessagesParams) document;
        // The fully qualified type name must equal the one getSchema registers, or the document
        // will not belong to that schema.
        GenericDocument.Builder __genericDocumentBuilder = new GenericDocument.Builder(__docCasted.getNamespace(), __docCasted.getId(), "com.google.android.appfunctions.schema.common.v1.messages.FindMessagesParams");
        if (__docCasted.getQuery()!=null) {
            __genericDocumentBuilder.setPropertyString("senderId", __docCasted.getQuery());
        }
        // List values are copied into a new String array; a null list writes nothing, and reading
        // that document back gives an empty list, not null.
        if (__docCasted.getRecipientsIds()!=null) {
            __genericDocumentBuilder.setPropertyString("recipientsIds", __docCasted.getRecipientsIds().toArray(new String[0]));
        }
        if (__docCasted.getStartTime()!=null) {
            // The nested DateTime becomes its own GenericDocument through fromDocumentClass before
            // it is attached.
            __genericDocumentBuilder.setPropertyDocument("startTime", GenericDocument.fromDocumentClass(__docCasted.getStartTime()));
        }
        if (__docCasted.getEndTime()!=null) {
            __genericDocumentBuilder.setPropertyDocument("endTime", GenericDocument.fromDocumentClass(__docCasted.getEndTime()));
        }
        if (__docCasted.getMessageType()!=null) {
            __genericDocumentBuilder.setPropertyString("query", __docCasted.getMessageType());
        }
        if (__docCasted.getUnread()!=null) {
            __genericDocumentBuilder.setPropertyBoolean("read", __docCasted.getUnread());
        }
        // Written with no null check, so every document carries maxCount, in line with the
        // required cardinality 3 given to it in getSchema.
        __genericDocumentBuilder.setPropertyLong("maxCount", __docCasted.getLimit());
        return __genericDocumentBuilder.build();
    }

    @Override
    public AppSearchSchema getSchema() {
        AppSearchSchema.Builder __schemaBuilder = new AppSearchSchema.Builder("com.google.android.appfunctions.schema.common.v1.messages.FindMessagesParams");
        // In AppSearch's constants cardinality 2 is optional, and tokenizer, indexing and joinable
        // type 0 all mean none, so senderId is stored but not searchable by term.
        __schemaBuilder.addProperty(new StringPropertyConfig.Builder("senderId").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        // recipientsIds appears in this method only as the builder handed to this helper together
        // with the schema builder; the set the helper returns becomes startTime's nested-property
        // list.
        ArraySet __startTimeNested = DocumentPropertyBuilder.build(new StringPropertyConfig.Builder("recipientsIds").setCardinality(1).setTokenizerType(0), 0, 0, __schemaBuilder, 0);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        // The nested-property set is copied into a new list, so later changes to the set do not
        // reach the parcel.
        PropertyConfigParcel.DocumentIndexingConfigParcel __startTimeIndexing = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(__startTimeNested), false);
        // Data type 6 is document and cardinality 2 is optional, with the DateTime schema type
        // named in full; the other config slots are left null.
        PropertyConfigParcel __startTimeConfig = new PropertyConfigParcel("startTime", 6, 2, "com.google.android.appfunctions.schema.common.v1.types.DateTime", null, __startTimeIndexing,
                null, null, null);
        // A builder that was already built works on fresh copies before it changes
        if (__schemaBuilder.built) {
            __schemaBuilder.properties = new ArrayList<>(__schemaBuilder.properties);
            __schemaBuilder.parentTypes = new LinkedHashSet<>(__schemaBuilder.parentTypes);
            __schemaBuilder.built = false;
        }
        // Every check below uses this same name set. A false return from add means the name is
        // already present, and the throw happens before the config is passed on or appended.
        ArraySet __propertyNames = __schemaBuilder.propertyNames;
        String __startTimeName = __startTimeConfig.name;
        if (!__propertyNames.add(__startTimeName)) {
            throw new IllegalSchemaException("Property defined more than once: " + __startTimeName);
        }
        // startTime's config goes to this helper together with the properties list instead of
        // being appended here, and the set the helper returns becomes endTime's nested-property
        // list.
        ArraySet __endTimeNested = DependencyCollector.collect(__schemaBuilder.properties, __startTimeConfig, 0);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        PropertyConfigParcel.DocumentIndexingConfigParcel __endTimeIndexing = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(__endTimeNested), false);
        PropertyConfigParcel __endTimeConfig = new PropertyConfigParcel("endTime", 6, 2, "com.google.android.appfunctions.schema.common.v1.types.DateTime", null, __endTimeIndexing,
                null, null, null);
        // The guard is repeated before each mutation, so every change lands on lists this builder
        // owns, whatever state the earlier steps left it in.
        if (__schemaBuilder.built) {
            __schemaBuilder.properties = new ArrayList<>(__schemaBuilder.properties);
            __schemaBuilder.parentTypes = new LinkedHashSet<>(__schemaBuilder.parentTypes);
            __schemaBuilder.built = false;
        }
        String __endTimeName = __endTimeConfig.name;
        if (!__propertyNames.add(__endTimeName)) {
            throw new IllegalSchemaException("Property defined more than once: " + __endTimeName);
        }
        // endTime's config goes to this helper with the properties list, the name query and the
        // further arguments 2 and 0, and the helper's result is then passed to PropertyAdder with
        // the schema builder.
        PropertyAdder.add(ListBuilderHelper.addAndCreate(__schemaBuilder.properties, __endTimeConfig, "query", 2,
                0), 0, 0, __schemaBuilder);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        // Data type 4 is boolean and cardinality 2 is optional, matching the nullable Boolean that
        // fromGenericDocument reads back.
        PropertyConfigParcel __readConfig = new PropertyConfigParcel("read", 4, 2, null, null, null, null, null, null);
        if (__schemaBuilder.built) {
            __schemaBuilder.properties = new ArrayList<>(__schemaBuilder.properties);
            __schemaBuilder.parentTypes = new LinkedHashSet<>(__schemaBuilder.parentTypes);
            __schemaBuilder.built = false;
        }
        String __readName = __readConfig.name;
        if (!__propertyNames.add(__readName)) {
            throw new IllegalSchemaException("Property defined more than once: " + __readName);
        }
        // Unlike startTime and endTime, read is appended directly once its name check passes.
        __schemaBuilder.properties.add(__readConfig);
        Preconditions.checkArgumentInRange(3, 1, 3, "cardinality");
        // The indexing type 0 must lie in the range 0 to 1 before it is passed to PropertyConfigParcel.IntegerIndexingConfigParcel.
        Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
        // Data type 2 is long and cardinality 3 is required; the integer indexing config carries
        // type 0, none, so maxCount is stored but not range-searchable.
        PropertyConfigParcel __maxCountConfig = new PropertyConfigParcel("maxCount", 2, 3, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
        if (__schemaBuilder.built) {
            __schemaBuilder.properties = new ArrayList<>(__schemaBuilder.properties);
            __schemaBuilder.parentTypes = new LinkedHashSet<>(__schemaBuilder.parentTypes);
            __schemaBuilder.built = false;
        }
        String __maxCountName = __maxCountConfig.name;
        if (!__propertyNames.add(__maxCountName)) {
            throw new IllegalSchemaException("Property defined more than once: " + __maxCountName);
        }
        __schemaBuilder.properties.add(__maxCountConfig);
        // build produces the finished schema from the properties accumulated on the builder.
        return __schemaBuilder.build();
    }
}
