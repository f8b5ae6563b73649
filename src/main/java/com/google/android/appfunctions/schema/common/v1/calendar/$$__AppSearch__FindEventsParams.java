/*
 * Maps FindEventsParams objects to AppSearch GenericDocument form and back, and supplies the
 * AppSearch schema for that type. fromGenericDocument reads each named property. It turns nested
 * documents into DateTime objects through the mapping context and keeps only the first value of
 * single-string properties. toGenericDocument writes the same property names and skips null
 * fields, so an absent property reads back as null or, for attendeeIds, as an empty list.
 * getSchema declares all six properties on one AppSearchSchema.Builder and rejects any name added
 * twice. getDependencyDocumentClasses names DateTime because startDate and endDate hold nested
 * DateTime documents.
 */
package com.google.android.appfunctions.schema.common.v1.calendar;
import androidx.appsearch.exceptions.AppSearchException;

import androidx.appsearch.exceptions.IllegalSchemaException;
import androidx.collection.ArraySet;
import androidx.appsearch.app.AppSearchSchema.StringPropertyConfig;

import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;
import androidx.appsearch.safeparcel.PropertyConfigParcel;
import androidx.core.util.Preconditions;

import com.google.android.appfunctions.schema.common.v1.types.DateTime;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ConfigLogHelper;
import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ListBuilderHelper;
import helpers.CardinalityHelper;
import helpers.ClassListUtil;
import helpers.DependencyCollector;
import helpers.PropertyListUtil;


/**
 * Converts {@link FindEventsParams} to and from its generic document form.
 */
public final class $$__AppSearch__FindEventsParams implements DocumentClassFactory {
    /**
     * Converts a {@link GenericDocument} to a {@link FindEventsParams} document.
     */
    @Override
    public final Object fromGenericDocument(GenericDocument genericDoc,
            DocumentClassMappingContext documentClassMap) throws AppSearchException {
        // Namespace and id come from the document metadata rather than from properties, and are
        // passed straight to the constructor so a round trip keeps the document identity.
        String namespace = genericDoc.metadata.namespace;
        String id = genericDoc.metadata.id;

        DateTime startDate;
        // getPropertyDocument yields null when no startDate was written, which is exactly what
        // toGenericDocument does for a null startDate, so null survives a round trip.
        GenericDocument startDate_dataDocumentValue = genericDoc.getPropertyDocument("startDate");
        if (startDate_dataDocumentValue != null) {
            // The same documentClassMap is handed down so the nested DateTime document is
            // converted through its own registered factory.
            startDate = (DateTime) startDate_dataDocumentValue.toDocumentClass(
                    DateTime.class, documentClassMap);
        } else {
            startDate = null;
        }
        DateTime endDate;
        GenericDocument endDate_dataDocumentValue = genericDoc.getPropertyDocument("endDate");
        if (endDate_dataDocumentValue != null) {
            endDate = (DateTime) endDate_dataDocumentValue.toDocumentClass(
                    DateTime.class, documentClassMap);
        } else {
            endDate = null;
        }
        String query;
        // String properties are stored as arrays and only index 0 is kept, so ["a", "b"] gives
        // query "a"; both a missing property and an empty array give null.
        String[] query_dataPropertyValue = genericDoc.getPropertyStringArray("query");
        if (query_dataPropertyValue != null && query_dataPropertyValue.length != 0) {
            query = query_dataPropertyValue[0];
        } else {
            query = null;
        }
        List<String> attendeeIds;
        String[] attendeeIds_fieldPropertyArr = genericDoc.getPropertyStringArray("attendeeIds");
        if (attendeeIds_fieldPropertyArr != null) {
            // Arrays.asList wraps the array in a fixed-size list, so add or remove on attendeeIds
            // throws UnsupportedOperationException.
            attendeeIds = Arrays.asList(attendeeIds_fieldPropertyArr);
        } else {
            // A missing property becomes an empty list, not null: a document written from a null
            // attendeeIds list reads back as an empty list.
            attendeeIds = Collections.emptyList();
        }
        int maxCount;
        // getPropertyLong gives 0 when the property is absent, and the int cast keeps only the low
        // 32 bits, so a stored 4294967297 becomes 1.
        maxCount = (int) genericDoc.getPropertyLong("maxCount");
        String orderBy;
        String[] orderBy_dataPropertyValue = genericDoc.getPropertyStringArray("orderBy");
        if (orderBy_dataPropertyValue != null && orderBy_dataPropertyValue.length != 0) {
            orderBy = orderBy_dataPropertyValue[0];
        } else {
            orderBy = null;
        }
        // Arguments must follow the constructor's parameter order; the inline names mark each
        // position.
        return new FindEventsParams(/* namespace= */ namespace, /* id= */ id,
                /* startDate= */ startDate,
                /* endDate= */ endDate,
                /* query= */ query,
                /* attendeeIds= */ attendeeIds,
                /* maxCount= */ maxCount,
                /* orderBy= */ orderBy
        );
    }

    /**
     * Returns the document classes this document depends on.
     */
    @Override
    public final List getDependencyDocumentClasses() {
        // DateTime is listed because both date properties nest DateTime documents, and that schema
        // has to be known alongside this one.
        return ClassListUtil.listOf(DateTime.class);
    }

    /**
     * Returns the schema of the document.
     */
    @Override
    public final AppSearchSchema getSchema() {
        // This type string must equal the one toGenericDocument puts on every document it builds,
        // so written documents match this schema.
        AppSearchSchema.Builder bldr = new AppSearchSchema.Builder(
                "com.google.android.appfunctions.schema.common.v1.calendar.FindEventsParams");

        ArraySet startDateBldr_dataTypes = CardinalityHelper.create(0, "cardinality", 2, 1, 3);
        PropertyConfigParcel.DocumentIndexingConfigParcel startDateBldr_documentPropertyConfig =
                new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(startDateBldr_dataTypes), false);
        // startDate's config names DateTime's full class name as its nested schema type, matching
        // the dependency list.
        PropertyConfigParcel startDateBldr = new PropertyConfigParcel("startDate", 6, 2,
                "com.google.android.appfunctions.schema.common.v1.types.DateTime", null,
                startDateBldr_documentPropertyConfig, null, null, null);
        // A builder that was already built copies its collections before changing them.
        if (bldr.built) {
            bldr.properties = new ArrayList<>(bldr.properties);
            bldr.parentTypes = new LinkedHashSet<>(bldr.parentTypes);
            bldr.built = false;
        }
        ArraySet propertyNames = bldr.propertyNames;
        String startDateName = startDateBldr.name;
        // propertyNames holds every name already declared on the builder; add returns false for a
        // repeat, so redefining a property throws before its config goes any further.
        if (!propertyNames.add(startDateName)) {
            throw new IllegalSchemaException(
                    "Property defined more than once: " + startDateName);
        }

        // The builder's property list is passed along with the finished startDate config, and the
        // returned set feeds endDate's indexing config below.
        ArraySet endDateBldr_dataTypes = DependencyCollector.collect(bldr.properties, startDateBldr, 0);
        // checkArgumentInRange throws IllegalArgumentException when the first value lies outside
        // the inclusive bounds; here it is the constant 2 within 1..3, so the check always passes.
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        PropertyConfigParcel.DocumentIndexingConfigParcel endDateBldr_documentPropertyConfig =
                new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(endDateBldr_dataTypes), false);
        PropertyConfigParcel endDateBldr = new PropertyConfigParcel("endDate", 6, 2,
                "com.google.android.appfunctions.schema.common.v1.types.DateTime", null,
                endDateBldr_documentPropertyConfig, null, null, null);
        // The same copy step runs again before endDate's name is registered, since calls in
        // between receive the builder's collections.
        if (bldr.built) {
            bldr.properties = new ArrayList<>(bldr.properties);
            bldr.parentTypes = new LinkedHashSet<>(bldr.parentTypes);
            bldr.built = false;
        }
        String endDateName = endDateBldr.name;
        // endDate is reserved in the name set before its config is handed to the next call.
        if (!propertyNames.add(endDateName)) {
            throw new IllegalSchemaException(
                    "Property defined more than once: " + endDateName);
        }

        // Adds endDate and the string properties query and attendeeIds.
        bldr.addProperty(ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(
                bldr.properties, endDateBldr, "query", 2, 0), 0, 0, bldr, "attendeeIds").setCardinality(1).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());

        // Both checks test constants, 3 in 1..3 and 0 in 0..1, so neither can fail.
        Preconditions.checkArgumentInRange(3, 1, 3, "cardinality");
        Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
        // maxCount is the only property here built with an IntegerIndexingConfigParcel instead of
        // a document indexing config.
        PropertyConfigParcel maxCountBldr = new PropertyConfigParcel("maxCount", 2, 3, null, null, null,
                new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
        if (bldr.built) {
            bldr.properties = new ArrayList<>(bldr.properties);
            bldr.parentTypes = new LinkedHashSet<>(bldr.parentTypes);
            bldr.built = false;
        }
        String maxCountName = maxCountBldr.name;
        // A duplicate maxCount name throws here, before the final add-and-build call runs.
        if (!propertyNames.add(maxCountName)) {
            throw new IllegalSchemaException(
                    "Property defined more than once: " + maxCountName);
        }

        // Adds maxCount and the string property orderBy, then builds the schema.
        return PropertyListUtil.addAndBuild(ListBuilderHelper.addAndCreate(
                bldr.properties, maxCountBldr, "orderBy", 2, 0), 0, 0, bldr);
    }

    /**
     * Converts a {@link FindEventsParams} document to a {@link GenericDocument}.
     */
    @Override
    public final GenericDocument toGenericDocument(Object dataClass) throws AppSearchException {
        // The cast throws ClassCastException if any other type is passed in.
        FindEventsParams document = (FindEventsParams) dataClass;
        // Namespace, id and the schema type string must match what getSchema declares and what
        // fromGenericDocument reads back.
        GenericDocument.Builder builder =
                new GenericDocument.Builder(document.getNamespace(), document.getId(),
                        "com.google.android.appfunctions.schema.common.v1.calendar.FindEventsParams");
        // Each null field is skipped, leaving the property absent, which fromGenericDocument turns
        // back into null.
        if (document.getStartDate() != null) {
            builder.setPropertyDocument("startDate",
                    GenericDocument.fromDocumentClass(document.getStartDate())
                    );
        }
        if (document.getEndDate() != null) {
            builder.setPropertyDocument("endDate",
                    GenericDocument.fromDocumentClass(document.getEndDate())
                    );
        }
        if (document.getQuery() != null) {
            builder.setPropertyString("query",
                    document.getQuery()
                    );
        }
        // toArray(new String[0]) fills a fresh array of the right size; an empty list writes an
        // empty array, which reads back as an empty list.
        if (document.getAttendeeIds() != null) {
            builder.setPropertyString("attendeeIds",
                    document.getAttendeeIds().toArray(new String[0])
                    );
        }
        // maxCount is written with no null check, so every built document carries it, taken from
        // getLimit.
        builder.setPropertyLong("maxCount",
                document.getLimit()
                );
        // The getCalendarId value is stored under "orderBy", which fromGenericDocument passes as
        // the orderBy constructor argument.
        if (document.getCalendarId() != null) {
            builder.setPropertyString("orderBy",
                    document.getCalendarId()
                    );
        }
        return builder.build();
    }
}
