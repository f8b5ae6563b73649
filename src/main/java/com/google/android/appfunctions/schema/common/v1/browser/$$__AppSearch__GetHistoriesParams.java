/*
 * Converts GetHistoriesParams to and from AppSearch GenericDocuments and defines a schema with
 * startTime and endTime nested DateTime documents, a query string and an integer maxCount. The
 * object's getStartDate and getEndDate values are stored under startTime and endTime, and getLimit
 * under maxCount, so document names differ from the accessors. Those property names must stay
 * identical in getSchema, toGenericDocument and fromGenericDocument for stored documents to
 * round-trip. getSchema passes each helper's returned set on as the next nested property's
 * indexable list.
 */
package com.google.android.appfunctions.schema.common.v1.browser;

import androidx.appsearch.exceptions.AppSearchException;
import androidx.appsearch.exceptions.IllegalSchemaException;
import androidx.collection.ArraySet;

import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;
import androidx.appsearch.safeparcel.GenericDocumentParcel;
import androidx.appsearch.safeparcel.PropertyConfigParcel;
import androidx.core.util.Preconditions;

import com.google.android.appfunctions.schema.common.v1.types.DateTime;
import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ListBuilderHelper;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import helpers.DependencyCollector;
import helpers.PropertyAdder;
import helpers.CardinalityHelper;
import helpers.ClassListUtil;
import helpers.DependencyCollector;
import helpers.PropertyAdder;


public final class $$__AppSearch__GetHistoriesParams implements DocumentClassFactory {
    @Override
    public final Object fromGenericDocument(GenericDocument genericDocument, DocumentClassMappingContext documentClassMap) throws AppSearchException {
        GenericDocumentParcel metadata = genericDocument.metadata;
        String metadataNamespace = metadata.namespace;
        String metadataId = metadata.id;
        DateTime endDate = null;
        GenericDocument startDateDoc = genericDocument.getPropertyDocument("startTime");
        // The startTime property fills the local startDate; without a stored nested document it
        // stays null.
        DateTime startDate = startDateDoc != null ? (DateTime) startDateDoc.toDocumentClass(DateTime.class, documentClassMap) : null;
        GenericDocument endDateDoc = genericDocument.getPropertyDocument("endTime");
        if (endDateDoc != null) {
            // endTime is converted through the mapping context the same way and stays null when
            // absent.
            endDate = (DateTime) endDateDoc.toDocumentClass(DateTime.class, documentClassMap);
        }
        String[] queryArray = genericDocument.getPropertyStringArray("query");
        // Only the first stored query is kept; a missing or empty array yields null, so ["maps",
        // "mail"] gives "maps".
        String query = queryArray != null && queryArray.length != 0 ? queryArray[0] : null;
        // The long is narrowed to int, so 4294967297 becomes 1.
        int count = (int) genericDocument.getPropertyLong("maxCount");
        // Constructor arguments run count, start, end, namespace, id, query, which differs from
        // the read order.
        return new GetHistoriesParams(count, startDate, endDate, metadataNamespace, metadataId, query);
    }

    @Override
    public final List getDependencyDocumentClasses() {
        // DateTime is listed once although both startTime and endTime nest it.
        return ClassListUtil.listOf(DateTime.class);
    }

    @Override
    public final AppSearchSchema getSchema() {
        AppSearchSchema.Builder schemaBuilder = new AppSearchSchema.Builder("com.google.android.appfunctions.schema.common.v1.browser.GetHistoriesParams");
        // A helper given 0, "cardinality", 2, 1 and 3 returns the set used as startTime's
        // indexable nested property list.
        ArraySet startDatePropIndexRefs = CardinalityHelper.create(0, "cardinality", 2, 1, 3);
        PropertyConfigParcel.DocumentIndexingConfigParcel documentPropertyConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList(startDatePropIndexRefs), false);
        // startTime is declared with cardinality 2 and nests the DateTime schema type.
        PropertyConfigParcel propertyConfig = new PropertyConfigParcel("startTime", 6, 2, "com.google.android.appfunctions.schema.common.v1.types.DateTime", null, documentPropertyConfig, null, null, null);
        // After an earlier build(), the property list and parent types are copied before changing,
        // so the collections of that build stay untouched.
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        ArraySet propertyNames = schemaBuilder.propertyNames;
        String str = propertyConfig.name;
        // A name already recorded makes add return false, so a duplicate startTime throws
        // IllegalSchemaException.
        if (!propertyNames.add(str)) {
            throw new IllegalSchemaException("Property defined more than once: " + str);
        }
        // The builder's property list and the startTime config go to a helper, whose returned set
        // becomes endTime's indexable nested property list.
        ArraySet endDatePropIndexRefs = DependencyCollector.collect(schemaBuilder.properties, propertyConfig, 0);
        // Checks the literal cardinality 2 for endTime lies in 1..3, otherwise
        // IllegalArgumentException.
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        PropertyConfigParcel.DocumentIndexingConfigParcel documentPropertyConfig2 = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList(endDatePropIndexRefs), false);
        PropertyConfigParcel propertyConfig2 = new PropertyConfigParcel("endTime", 6, 2, "com.google.android.appfunctions.schema.common.v1.types.DateTime", null, documentPropertyConfig2, null, null, null);
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        String str2 = propertyConfig2.name;
        // propertyNames is the same set as above, so endTime is checked against every name
        // recorded so far.
        if (!propertyNames.add(str2)) {
            throw new IllegalSchemaException("Property defined more than once: " + str2);
        }
        // The only mention of "query" in getSchema is this helper call, which also receives the
        // property list, the endTime config and the builder.
        PropertyAdder.add(ListBuilderHelper.addAndCreate(schemaBuilder.properties, propertyConfig2, "query", 2, 0), 0, 0, schemaBuilder);
        Preconditions.checkArgumentInRange(3, 1, 3, "cardinality");
        // maxCount's cardinality 3 and integer indexing type 0 are range-checked before the config
        // is built.
        Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
        PropertyConfigParcel propertyConfig3 = new PropertyConfigParcel("maxCount", 2, 3, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
        // Same copy step, so adding maxCount does not change lists used by a previous build.
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        String str3 = propertyConfig3.name;
        if (!propertyNames.add(str3)) {
            // A repeated maxCount would throw IllegalSchemaException naming it.
            throw new IllegalSchemaException("Property defined more than once: " + str3);
        }
        schemaBuilder.properties.add(propertyConfig3);
        return schemaBuilder.build();
    }

    @Override
    public final GenericDocument toGenericDocument(Object obj) throws AppSearchException {
        // A non-GetHistoriesParams argument fails this cast with ClassCastException.
        GetHistoriesParams getHistoriesParams = (GetHistoriesParams) obj;
        GenericDocument.Builder genericDocumentBuilder = new GenericDocument.Builder(getHistoriesParams.getNamespace(), getHistoriesParams.getId(), "com.google.android.appfunctions.schema.common.v1.browser.GetHistoriesParams");
        DateTime dateTime = getHistoriesParams.getStartDate();
        if (dateTime != null) {
            // The start date is written under startTime, the name that fromGenericDocument reads;
            // null is skipped.
            genericDocumentBuilder.setPropertyDocument("startTime", GenericDocument.fromDocumentClass(dateTime));
        }
        DateTime dateTime2 = getHistoriesParams.getEndDate();
        if (dateTime2 != null) {
            genericDocumentBuilder.setPropertyDocument("endTime", GenericDocument.fromDocumentClass(dateTime2));
        }
        String str = getHistoriesParams.getQuery();
        // A null query is left unset and reads back as null.
        if (str != null) {
            genericDocumentBuilder.setPropertyString("query", str);
        }
        // maxCount is written unconditionally from getLimit, widened to long.
        genericDocumentBuilder.setPropertyLong("maxCount", getHistoriesParams.getLimit());
        return genericDocumentBuilder.build();
    }
}
