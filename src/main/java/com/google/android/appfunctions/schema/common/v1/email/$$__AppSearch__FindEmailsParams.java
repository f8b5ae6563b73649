/*
 * Converts FindEmailsParams objects to and from AppSearch GenericDocuments and builds the schema
 * type they are stored under. toGenericDocument writes each non-null field as a property and nests
 * the two DateTime values as documents. fromGenericDocument reads the same property names back and
 * rebuilds the DateTime objects through the mapping context. getDependencyDocumentClasses names
 * DateTime so its schema can be set up with this one. getSchema builds configs for query,
 * startTime, endTime, sent, read, senderIds, recipientIds, labels and maxCount, partly through
 * helper classes. Property names must agree across all four methods for a round trip to hold.
 */
package com.google.android.appfunctions.schema.common.v1.email;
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
import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ConfigLogHelper;
import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ListBuilderHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

import helpers.BooleanPropertyBuilder;
import helpers.DependencyCollector;
import helpers.PropertyAdder;
import helpers.BooleanPropertyBuilder;
import helpers.ClassListUtil;
import helpers.DependencyCollector;
import helpers.PropertyAdder;


public final class $$__AppSearch__FindEmailsParams implements DocumentClassFactory {

    @Override
    public final Object fromGenericDocument(GenericDocument genericDocument, DocumentClassMappingContext documentClassMap) throws AppSearchException {
        GenericDocumentParcel metadata = genericDocument.metadata;
        String namespace = metadata.namespace;
        String id = metadata.id;
        String[] propertyStrings = genericDocument.getPropertyStringArray("query");
        String query = (propertyStrings == null || propertyStrings.length == 0) ? null : propertyStrings[0];
        GenericDocument propertyDocument = genericDocument.getPropertyDocument("startTime");
        // A missing startTime stays null. Otherwise the nested document is turned back into a
        // DateTime through documentClassMap, which may throw AppSearchException.
        DateTime dateTime = (DateTime) (propertyDocument != null ? propertyDocument.toDocumentClass(DateTime.class, documentClassMap) : null);
        GenericDocument propertyDocument2 = genericDocument.getPropertyDocument("endTime");
        DateTime dateTime2 = (DateTime) (propertyDocument2 != null ? propertyDocument2.toDocumentClass(DateTime.class, documentClassMap) : null);
        boolean[] propertyBooleans = genericDocument.getPropertyBooleanArray("sent");
        // Boolean properties keep three states: missing or empty gives null, otherwise the first
        // stored value is boxed.
        Boolean bool = (propertyBooleans == null || propertyBooleans.length == 0) ? null : Boolean.valueOf(propertyBooleans[0]);
        boolean[] propertyBooleans2 = genericDocument.getPropertyBooleanArray("read");
        Boolean bool2 = (propertyBooleans2 == null || propertyBooleans2.length == 0) ? null : Boolean.valueOf(propertyBooleans2[0]);
        String[] propertyStrings2 = genericDocument.getPropertyStringArray("senderIds");
        // List fields never come back null. A missing property yields an immutable empty list, and
        // a present one yields a fixed-size list backed by the stored array.
        List emptyList = Collections.emptyList();
        if (propertyStrings2 != null) {
            emptyList = Arrays.asList(propertyStrings2);
        }
        String[] propertyStrings3 = genericDocument.getPropertyStringArray("recipientIds");
        List emptyList2 = Collections.emptyList();
        if (propertyStrings3 != null) {
            emptyList2 = Arrays.asList(propertyStrings3);
        }
        String[] propertyStrings4 = genericDocument.getPropertyStringArray("labels");
        List emptyList3 = Collections.emptyList();
        if (propertyStrings4 != null) {
            emptyList3 = Arrays.asList(propertyStrings4);
        }
        // A missing maxCount reads as 0, and the long is narrowed to int.
        int maxCount = (int) genericDocument.getPropertyLong("maxCount");
        return new FindEmailsParams(namespace, id, query, dateTime, dateTime2, bool, bool2, emptyList, emptyList2, emptyList3, maxCount);
    }

    @Override
    public final List getDependencyDocumentClasses() {
        // DateTime is the one nested type, used by both startTime and endTime.
        return ClassListUtil.listOf(DateTime.class);
    }

    @Override
    public final GenericDocument toGenericDocument(Object obj) throws AppSearchException {
        FindEmailsParams findEmailsParams = (FindEmailsParams) obj;
        GenericDocument.Builder genericDocumentBuilder = new GenericDocument.Builder(findEmailsParams.getNamespace(), findEmailsParams.getId(), "com.google.android.appfunctions.schema.common.v1.email.FindEmailsParams");
        String query = findEmailsParams.getQuery();
        if (query != null) {
            genericDocumentBuilder.setPropertyString("query", query);
        }
        DateTime dateTime = findEmailsParams.getStartDate();
        if (dateTime != null) {
            // fromDocumentClass converts the DateTime through its own document class factory and
            // throws AppSearchException if that fails.
            genericDocumentBuilder.setPropertyDocument("startTime", GenericDocument.fromDocumentClass(dateTime));
        }
        DateTime dateTime2 = findEmailsParams.getEndDate();
        if (dateTime2 != null) {
            genericDocumentBuilder.setPropertyDocument("endTime", GenericDocument.fromDocumentClass(dateTime2));
        }
        Boolean bool = findEmailsParams.isRead();
        if (bool != null) {
            // isRead() is stored under "sent" and isStarred() below under "read".
            // fromGenericDocument passes "sent" and "read" as the sixth and seventh constructor
            // values.
            genericDocumentBuilder.setPropertyBoolean("sent", bool);
        }
        Boolean bool2 = findEmailsParams.isStarred();
        if (bool2 != null) {
            genericDocumentBuilder.setPropertyBoolean("read", bool2);
        }
        List list = findEmailsParams.getSenderIds();
        if (list != null) {
            // A null list is skipped and read back as an empty list, so null and empty cannot be
            // told apart after a round trip.
            genericDocumentBuilder.setPropertyString("senderIds", (String[]) list.toArray(new String[list.size()]));
        }
        List list2 = findEmailsParams.getRecipientIds();
        if (list2 != null) {
            genericDocumentBuilder.setPropertyString("recipientIds", (String[]) list2.toArray(new String[list2.size()]));
        }
        List list3 = findEmailsParams.getLabels();
        if (list3 != null) {
            genericDocumentBuilder.setPropertyString("labels", (String[]) list3.toArray(new String[list3.size()]));
        }
        // maxCount is written unconditionally, so every document built here carries it.
        genericDocumentBuilder.setPropertyLong("maxCount", findEmailsParams.getMaxResults());
        return genericDocumentBuilder.build();
    }

    @Override
    public final AppSearchSchema getSchema() {
        AppSearchSchema.Builder schemaBuilder = new AppSearchSchema.Builder("com.google.android.appfunctions.schema.common.v1.email.FindEmailsParams");
        // The query config goes to a helper together with the builder. The ArraySet it returns
        // becomes startTime's nested-property list.
        ArraySet addPropertyNames = BooleanPropertyBuilder.addAndCreateSet(schemaBuilder, new StringPropertyConfig.Builder("query").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build(), 0);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        // startTime has data type 6 (document) of the DateTime type and cardinality 2 (optional).
        // new ArrayList copies the set, so later changes to the set do not reach this config.
        PropertyConfigParcel propertyConfig = new PropertyConfigParcel("startTime", 6, 2, "com.google.android.appfunctions.schema.common.v1.types.DateTime", null, new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList(addPropertyNames), false), null, null, null);
        // Copy the shared collections before changing a builder that was already built
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        ArraySet propertyNames = schemaBuilder.propertyNames;
        String name = propertyConfig.name;
        // A name already in the builder's set throws IllegalSchemaException before this property
        // changes anything further.
        if (!propertyNames.add(name)) {
            throw new IllegalSchemaException("Property defined more than once: " + name);
        }
        // startTime is passed with the builder's property list to a helper rather than appended
        // with properties.add. The set the helper returns feeds endTime's nested-property list.
        ArraySet collect = DependencyCollector.collect(schemaBuilder.properties, propertyConfig, 0);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        PropertyConfigParcel propertyConfig2 = new PropertyConfigParcel("endTime", 6, 2, "com.google.android.appfunctions.schema.common.v1.types.DateTime", null, new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList(collect), false), null, null, null);
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        String name2 = propertyConfig2.name;
        if (!propertyNames.add(name2)) {
            throw new IllegalSchemaException("Property defined more than once: " + name2);
        }
        schemaBuilder.properties.add(propertyConfig2);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        // sent and read are plain booleans: data type 4, cardinality 2 (optional), with no
        // indexing config.
        PropertyConfigParcel propertyConfig3 = new PropertyConfigParcel("sent", 4, 2, null, null, null, null, null, null);
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        String name3 = propertyConfig3.name;
        if (!propertyNames.add(name3)) {
            throw new IllegalSchemaException("Property defined more than once: " + name3);
        }
        schemaBuilder.properties.add(propertyConfig3);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        PropertyConfigParcel propertyConfig4 = new PropertyConfigParcel("read", 4, 2, null, null, null, null, null, null);
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        String name4 = propertyConfig4.name;
        if (!propertyNames.add(name4)) {
            throw new IllegalSchemaException("Property defined more than once: " + name4);
        }
        // After read's name passes the check, one helper chain receives the property list, read's
        // config and the names senderIds and recipientIds. The returned builder is set to
        // cardinality 1 (repeated) with no tokenizing, indexing or joining, then added through
        // addProperty.
        schemaBuilder.addProperty(ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(schemaBuilder.properties, propertyConfig4, "senderIds", 1, 0), 0, 0, schemaBuilder, "recipientIds").setCardinality(1).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        // labels is set up as a repeated, untokenized string and handed to a helper with the
        // builder to be added.
        PropertyAdder.add(new StringPropertyConfig.Builder("labels").setCardinality(1).setTokenizerType(0), 0, 0, schemaBuilder);
        Preconditions.checkArgumentInRange(3, 1, 3, "cardinality");
        Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
        // maxCount is the only property with cardinality 3, and it uses PropertyConfigParcel.IntegerIndexingConfigParcel(0).
        PropertyConfigParcel propertyConfig5 = new PropertyConfigParcel("maxCount", 2, 3, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        String name5 = propertyConfig5.name;
        if (!propertyNames.add(name5)) {
            throw new IllegalSchemaException("Property defined more than once: " + name5);
        }
        // maxCount is appended last, after its name passes the duplicate check. The schema
        // returned then holds the properties added on this builder.
        schemaBuilder.properties.add(propertyConfig5);
        return schemaBuilder.build();
    }
}
