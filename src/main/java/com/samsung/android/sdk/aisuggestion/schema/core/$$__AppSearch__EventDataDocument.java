/*
 * Converts an event object to and from an AppSearch GenericDocument under the schema type
 * ContextualInsightData:Event. The object has six fields: title, location, startDate, startTime,
 * endDate and endTime. All six are stored as optional string properties, so dates and times are
 * kept as text, not numbers. getSchema, fromGenericDocument and toGenericDocument name the
 * properties with the same literals, so they must change together. A null field is omitted on
 * write and reads back as null.
 */
package com.samsung.android.sdk.aisuggestion.schema.core;

import androidx.appsearch.exceptions.AppSearchException;
import androidx.appsearch.app.AppSearchSchema.StringPropertyConfig;

import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ConfigLogHelper;

import java.util.Collections;
import java.util.List;

import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;
import androidx.appsearch.safeparcel.GenericDocumentParcel;

import helpers.PropertyListUtil;


public final class $$__AppSearch__EventDataDocument implements DocumentClassFactory {
    /**
     * Schema type name stamped on every GenericDocument this factory writes.
     */
    public static final String SCHEMA_NAME = "ContextualInsightData:Event";

    /**
     * Empty because no property refers to another document class.
     */
    @Override // DocumentClassFactory
    public List<Class<?>> getDependencyDocumentClasses() throws AppSearchException {
        return Collections.EMPTY_LIST;
    }

    @Override // DocumentClassFactory
    public AppSearchSchema getSchema() throws AppSearchException {
        AppSearchSchema.Builder schemaBuilder = new AppSearchSchema.Builder(SCHEMA_NAME);
        // title is configured fully in one chain: cardinality 2, and tokenizer, indexing and
        // joinable types all 0. The next lines reuse these settings.
        schemaBuilder.addProperty(new StringPropertyConfig.Builder("title").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        // The location builder, the two zeros, the schema builder and the next name, startDate, go
        // to a helper. The builder it returns is given the same settings as title and then added.
        schemaBuilder.addProperty(ConfigLogHelper.createConfigured(new StringPropertyConfig.Builder("location").setCardinality(2).setTokenizerType(0), 0, 0, schemaBuilder, "startDate").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        // Same pattern for startTime, this time passing endDate as the extra name.
        schemaBuilder.addProperty(ConfigLogHelper.createConfigured(new StringPropertyConfig.Builder("startTime").setCardinality(2).setTokenizerType(0), 0, 0, schemaBuilder, "endDate").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        // endTime ends the chain, and the helper's result is the schema returned to the caller.
        // The names enter in the order title, location, startDate, startTime, endDate, endTime.
        return PropertyListUtil.addAndBuild(new StringPropertyConfig.Builder("endTime").setCardinality(2).setTokenizerType(0), 0, 0, schemaBuilder);
    }

    public String getSchemaName() {
        return SCHEMA_NAME;
    }

    @Override // DocumentClassFactory
    public GenericDocument toGenericDocument(Object obj) throws AppSearchException {
        // Casts before delegating; any other class fails with ClassCastException.
        return toGenericDocument((EventDataDocument) obj);
    }

    /**
     * Each property is read as an array and cut down to its first element. A null or empty array
     * gives null, so a stored title of ["Lunch", "Dinner"] yields "Lunch".
     */
    @Override // DocumentClassFactory
    public EventDataDocument fromGenericDocument(GenericDocument genericDocument, DocumentClassMappingContext documentClassMap) throws AppSearchException {
        String title;
        String location;
        String startDate;
        String startTime;
        String endDate;
        GenericDocumentParcel documentMetadata = genericDocument.metadata;
        String namespace = documentMetadata.namespace;
        String id = documentMetadata.id;
        String[] titles = genericDocument.getPropertyStringArray("title");
        // endTime starts as null and is overwritten only when a value exists, which matches what
        // the if/else blocks do for the other fields.
        String endTime = null;
        if (titles == null || titles.length == 0) {
            title = null;
        } else {
            title = titles[0];
        }
        String[] locations = genericDocument.getPropertyStringArray("location");
        if (locations == null || locations.length == 0) {
            location = null;
        } else {
            location = locations[0];
        }
        String[] startDates = genericDocument.getPropertyStringArray("startDate");
        if (startDates == null || startDates.length == 0) {
            startDate = null;
        } else {
            startDate = startDates[0];
        }
        String[] startTimes = genericDocument.getPropertyStringArray("startTime");
        if (startTimes == null || startTimes.length == 0) {
            startTime = null;
        } else {
            startTime = startTimes[0];
        }
        String[] endDates = genericDocument.getPropertyStringArray("endDate");
        if (endDates == null || endDates.length == 0) {
            endDate = null;
        } else {
            endDate = endDates[0];
        }
        // A null or empty endTime array leaves the initial null in place.
        String[] endTimes = genericDocument.getPropertyStringArray("endTime");
        if (endTimes != null && endTimes.length != 0) {
            endTime = endTimes[0];
        }
        return new EventDataDocument(namespace, id, title, location, startDate, startTime, endDate, endTime);
    }

    /**
     * Each field is written only when it is not null. An event with only title set therefore
     * stores a single property and reads back with the other five fields null.
     */
    public GenericDocument toGenericDocument(EventDataDocument eventDataDocument) throws AppSearchException {
        GenericDocument.Builder genericDocumentBuilder = new GenericDocument.Builder(eventDataDocument.namespace, eventDataDocument.id, SCHEMA_NAME);
        String title = eventDataDocument.title;
        if (title != null) {
            genericDocumentBuilder.setPropertyString("title", title);
        }
        String location = eventDataDocument.location;
        if (location != null) {
            genericDocumentBuilder.setPropertyString("location", location);
        }
        String startDate = eventDataDocument.startDate;
        if (startDate != null) {
            genericDocumentBuilder.setPropertyString("startDate", startDate);
        }
        String startTime = eventDataDocument.startTime;
        if (startTime != null) {
            genericDocumentBuilder.setPropertyString("startTime", startTime);
        }
        String endDate = eventDataDocument.endDate;
        if (endDate != null) {
            genericDocumentBuilder.setPropertyString("endDate", endDate);
        }
        String endTime = eventDataDocument.endTime;
        if (endTime != null) {
            genericDocumentBuilder.setPropertyString("endTime", endTime);
        }
        return genericDocumentBuilder.build();
    }
}
