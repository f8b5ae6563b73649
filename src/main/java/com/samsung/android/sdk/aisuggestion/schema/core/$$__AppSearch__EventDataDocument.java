package com.samsung.android.sdk.aisuggestion.schema.core;

import androidx.appsearch.exceptions.AppSearchException;
import androidx.appsearch.app.AppSearchSchema.StringPropertyConfig;

import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ConfigLogHelper;

import java.util.Collections;
import java.util.List;

import appsearch.DocumentClassMap;
import appsearch.DocumentConverter;
import appsearch.GenericDocument2;
import appsearch.GenericDocumentBuilder;
import appsearch.AppSearchSchema2;
import appsearch.SchemaBuilder;

import helpers.PropertyListUtil;

import config.DocumentMetadata;

/**
 * Converts between EventDataDocument objects and generic documents under the
 * "ContextualInsightData:Event" schema.
 */
public final class $$__AppSearch__EventDataDocument implements DocumentConverter {
    public static final String SCHEMA_NAME = "ContextualInsightData:Event";

    @Override // appsearch.DocumentConverter
    public List<Class<?>> getDependencyDocumentClasses() throws AppSearchException {
        // Event has only string properties and no nested documents, so it has no dependency
        // classes.
        return Collections.EMPTY_LIST;
    }

    @Override // appsearch.DocumentConverter
    public AppSearchSchema2 getSchema() throws AppSearchException {
        SchemaBuilder schemaBuilder = new SchemaBuilder(SCHEMA_NAME);
        // The nested calls add six properties in order: title, location, startDate, startTime,
        // endDate, endTime. Each call returns the builder state that the next call extends, so the
        // nesting order is the property order.
        schemaBuilder.addProperty(new StringPropertyConfig.Builder("title").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        schemaBuilder.addProperty(ConfigLogHelper.createConfigured(new StringPropertyConfig.Builder("location").setCardinality(2).setTokenizerType(0), 0, 0, schemaBuilder, "startDate").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        schemaBuilder.addProperty(ConfigLogHelper.createConfigured(new StringPropertyConfig.Builder("startTime").setCardinality(2).setTokenizerType(0), 0, 0, schemaBuilder, "endDate").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        return PropertyListUtil.buildSchema(new StringPropertyConfig.Builder("endTime").setCardinality(2).setTokenizerType(0), 0, 0, schemaBuilder);
    }

    public String getSchemaName() {
        return SCHEMA_NAME;
    }

    @Override // appsearch.DocumentConverter
    public GenericDocument2 toGenericDocument(Object obj) throws AppSearchException {
        return toGenericDocument((EventDataDocument) obj);
    }

    @Override // appsearch.DocumentConverter
    public EventDataDocument fromGenericDocument(GenericDocument2 genericDocument, DocumentClassMap documentClassMap) throws AppSearchException {
        String title;
        String location;
        // Dates and times are kept as separate strings rather than a single timestamp, so no
        // parsing or time-zone handling happens here.
        String startDate;
        String startTime;
        String endDate;
        DocumentMetadata documentMetadata = genericDocument.metadata;
        String namespace = documentMetadata.namespace;
        String id = documentMetadata.id;
        String[] titles = genericDocument.getPropertyStrings("title");
        String endTime = null;
        // Each property is read the same way: absent or empty gives null, otherwise the first
        // value is used and any extra values are dropped.
        if (titles == null || titles.length == 0) {
            title = null;
        } else {
            title = titles[0];
        }
        String[] locations = genericDocument.getPropertyStrings("location");
        if (locations == null || locations.length == 0) {
            location = null;
        } else {
            location = locations[0];
        }
        String[] startDates = genericDocument.getPropertyStrings("startDate");
        if (startDates == null || startDates.length == 0) {
            startDate = null;
        } else {
            startDate = startDates[0];
        }
        String[] startTimes = genericDocument.getPropertyStrings("startTime");
        if (startTimes == null || startTimes.length == 0) {
            startTime = null;
        } else {
            startTime = startTimes[0];
        }
        String[] endDates = genericDocument.getPropertyStrings("endDate");
        if (endDates == null || endDates.length == 0) {
            endDate = null;
        } else {
            endDate = endDates[0];
        }
        String[] endTimes = genericDocument.getPropertyStrings("endTime");
        if (endTimes != null && endTimes.length != 0) {
            endTime = endTimes[0];
        }
        return new EventDataDocument(namespace, id, title, location, startDate, startTime, endDate, endTime);
    }

    public GenericDocument2 toGenericDocument(EventDataDocument eventDataDocument) throws AppSearchException {
        // Every field is optional, so an event with all fields null still produces a valid
        // document that holds only its namespace, id and schema.
        GenericDocumentBuilder genericDocumentBuilder = new GenericDocumentBuilder(eventDataDocument.namespace, eventDataDocument.id, SCHEMA_NAME);
        String title = eventDataDocument.title;
        // Skipping nulls keeps the round trip stable, because fromGenericDocument turns a missing
        // property back into null.
        if (title != null) {
            genericDocumentBuilder.putPropertyString("title", title);
        }
        String location = eventDataDocument.location;
        if (location != null) {
            genericDocumentBuilder.putPropertyString("location", location);
        }
        String startDate = eventDataDocument.startDate;
        if (startDate != null) {
            genericDocumentBuilder.putPropertyString("startDate", startDate);
        }
        String startTime = eventDataDocument.startTime;
        if (startTime != null) {
            genericDocumentBuilder.putPropertyString("startTime", startTime);
        }
        String endDate = eventDataDocument.endDate;
        if (endDate != null) {
            genericDocumentBuilder.putPropertyString("endDate", endDate);
        }
        String endTime = eventDataDocument.endTime;
        if (endTime != null) {
            genericDocumentBuilder.putPropertyString("endTime", endTime);
        }
        return genericDocumentBuilder.build();
    }
}
