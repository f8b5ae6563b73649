/*
 * Converts CapturedImminentEventDataDocument objects to and from AppSearch GenericDocuments of
 * type ContextualInsightData:CapturedImminentEvent, and builds the schema for that type. getSchema
 * adds properties in a fixed order. Some are hand-built PropertyConfigParcel entries whose names
 * it registers and checks itself; the rest go through helper calls that receive the schema
 * builder. toGenericDocument writes schemaVersion plus each non-null field as a single value, and
 * fromGenericDocument reads them back, turning a missing or empty property into null and keeping
 * only the first element of any array. The nested refresh action is converted through
 * PotentialActionDataDocument in both directions, which ties this factory to that class.
 */
package com.samsung.android.sdk.aisuggestion.schema.clip.event;

import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;
import androidx.appsearch.safeparcel.GenericDocumentParcel;
import androidx.appsearch.safeparcel.PropertyConfigParcel;
import androidx.core.util.Preconditions;

import androidx.appsearch.exceptions.AppSearchException;
import androidx.appsearch.exceptions.IllegalSchemaException;
import androidx.collection.ArraySet;
import androidx.appsearch.app.AppSearchSchema.StringPropertyConfig;

import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ConfigLogHelper;
import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ListBuilderHelper;
import com.samsung.android.sdk.aisuggestion.schema.core.AppDomainDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.core.PotentialActionDataDocument;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import helpers.ClassListUtil;
import helpers.DocumentPropertyBuilder;
import helpers.PropertyAdder;
import helpers.PropertyListUtil;


/**
 * Has no instance fields, so one instance can serve any number of schema and conversion calls in
 * any order, and no method depends on an earlier call having been made.
 */
public final class $$__AppSearch__CapturedImminentEventDataDocument implements DocumentClassFactory {
    /**
     * The same text appears as a literal in getSchema and toGenericDocument, so renaming the type
     * means changing all three places; otherwise documents would be written under a type the
     * schema does not declare.
     */
    public static final String SCHEMA_NAME = "ContextualInsightData:CapturedImminentEvent";

    /**
     * Names the document classes this schema relies on. refreshDocumentAction holds a
     * PotentialActionDataDocument, so that class's schema must be known when this one is set, and
     * a new nested type here needs a matching entry in this list.
     */
    @Override
    public List<Class<?>> getDependencyDocumentClasses() throws AppSearchException {
        return ClassListUtil.listOf(AppDomainDataDocument.class, PotentialActionDataDocument.class);
    }

    /**
     * Returns the constant directly without building the schema, so it is cheap to call and agrees
     * with the type passed to GenericDocument.Builder.
     */
    public String getSchemaName() {
        return SCHEMA_NAME;
    }

    /**
     * Creates a new builder on each call, so repeated calls yield equal schemas and share no
     * state; a property name seen twice in the shared name set ends the build with
     * IllegalSchemaException.
     */
    @Override
    public AppSearchSchema getSchema() throws AppSearchException {
        AppSearchSchema.Builder schemaBuilder = new AppSearchSchema.Builder("ContextualInsightData:CapturedImminentEvent");
        schemaBuilder.setDescription("");
        // checkArgumentInRange throws IllegalArgumentException when the first value falls outside
        // the inclusive bounds; with 2 in 1..3 and 0 in 0..1 both pass, and they vouch for the
        // values given to the parcel on the next line.
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
        // Because this parcel is constructed directly rather than through a property builder, its
        // name registration and list insertion are carried out by hand in the steps below.
        PropertyConfigParcel schemaVersionProperty = new PropertyConfigParcel("schemaVersion", 2, 2, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
        // When the builder has already produced a schema, its property list and parent-type set
        // are copied before anything changes, so the earlier schema keeps its contents; clearing
        // the flag means the copy happens once, not before every later property.
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        // The builder's own set of names in use; the same reference serves every later name check
        // in this method, so a clash between any two hand-built properties is caught.
        ArraySet propertyNames = schemaBuilder.propertyNames;
        String propertyName = schemaVersionProperty.name;
        // ArraySet.add returns false if the name is already there, for example a second
        // schemaVersion parcel; the exception is thrown before the parcel is added, leaving the
        // property list unchanged.
        if (!propertyNames.add(propertyName)) {
            throw new IllegalSchemaException("Property defined more than once: " + propertyName);
        }
        // Adds the pending property and the insight string properties through the shared helpers
        schemaBuilder.addProperty(ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(schemaBuilder.properties, schemaVersionProperty, "reasonDescription", 2, 0), 0, 0, schemaBuilder, "insightMessageTitle").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        // The ArraySet returned here becomes the nested-property selection for
        // refreshDocumentAction, so it must be obtained before the document parcel below is built.
        ArraySet nestedProperties = DocumentPropertyBuilder.build(new StringPropertyConfig.Builder("insightMessageDescription").setCardinality(2).setTokenizerType(0), 0, 0, schemaBuilder, 0);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        // new ArrayList copies the set's current elements, giving the indexing config a list of
        // its own that later changes to the set do not touch.
        PropertyConfigParcel.DocumentIndexingConfigParcel actionConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList(nestedProperties), false);
        // Declares refreshDocumentAction as a nested document whose type must be
        // ContextualInsightData:PotentialAction; both conversion methods map this property with
        // PotentialActionDataDocument.
        PropertyConfigParcel refreshActionProperty = new PropertyConfigParcel("refreshDocumentAction", 6, 2, "ContextualInsightData:PotentialAction", null, actionConfig, null, null, null);
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        // Same duplicate-name guard as for schemaVersion, run against the same set, so
        // refreshDocumentAction may not reuse any name registered earlier.
        String propertyName2 = refreshActionProperty.name;
        if (!propertyNames.add(propertyName2)) {
            throw new IllegalSchemaException("Property defined more than once: " + propertyName2);
        }
        // Hands the refresh action parcel on with the name contentCategory, then configures
        // eventTitle in the same chain before addProperty receives it.
        schemaBuilder.addProperty(ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(schemaBuilder.properties, refreshActionProperty, "contentCategory", 2, 0), 0, 0, schemaBuilder, "eventTitle").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        // PropertyAdder.add gets the eventLocation builder and the schema builder; no value is
        // kept from this call.
        PropertyAdder.add(new StringPropertyConfig.Builder("eventLocation").setCardinality(2).setTokenizerType(0), 0, 0, schemaBuilder);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
        // Opens a run of four parcels with identical settings that differ only in name:
        // eventStartingTime, eventStartingDate, eventEndingTime and eventEndingDate, each guarded
        // by the same range checks and name check.
        PropertyConfigParcel startingTimeProperty = new PropertyConfigParcel("eventStartingTime", 2, 2, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        String propertyName3 = startingTimeProperty.name;
        if (!propertyNames.add(propertyName3)) {
            throw new IllegalSchemaException("Property defined more than once: " + propertyName3);
        }
        // The four event date and time properties are 64-bit numbers that are stored but not
        // indexed, as the PropertyConfigParcel.IntegerIndexingConfigParcel(0) they share implies.
        schemaBuilder.properties.add(startingTimeProperty);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
        PropertyConfigParcel startingDateProperty = new PropertyConfigParcel("eventStartingDate", 2, 2, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        String propertyName4 = startingDateProperty.name;
        if (!propertyNames.add(propertyName4)) {
            throw new IllegalSchemaException("Property defined more than once: " + propertyName4);
        }
        // Each parcel is appended straight after its name check, so a duplicate never reaches the
        // list and these three keep their declaration order in the schema.
        schemaBuilder.properties.add(startingDateProperty);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
        PropertyConfigParcel endingTimeProperty = new PropertyConfigParcel("eventEndingTime", 2, 2, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        String propertyName5 = endingTimeProperty.name;
        if (!propertyNames.add(propertyName5)) {
            throw new IllegalSchemaException("Property defined more than once: " + propertyName5);
        }
        schemaBuilder.properties.add(endingTimeProperty);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
        // Unlike the three before it, this parcel is not appended directly; it goes to
        // ListBuilderHelper on the return line together with the imageUri name.
        PropertyConfigParcel endingDateProperty = new PropertyConfigParcel("eventEndingDate", 2, 2, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        String propertyName6 = endingDateProperty.name;
        if (!propertyNames.add(propertyName6)) {
            throw new IllegalSchemaException("Property defined more than once: " + propertyName6);
        }
        // The schema returned to the caller is whatever PropertyListUtil.addAndBuild yields after
        // receiving the builder, so imageUri is the last property handed over.
        return PropertyListUtil.addAndBuild(ListBuilderHelper.addAndCreate(schemaBuilder.properties, endingDateProperty, "imageUri", 2, 0), 0, 0, schemaBuilder);
    }

    /**
     * Casts without a check, so an argument of any other type fails with ClassCastException before
     * conversion starts.
     */
    @Override
    public GenericDocument toGenericDocument(Object obj) throws AppSearchException {
        return toGenericDocument((CapturedImminentEventDataDocument) obj);
    }

    /**
     * Reads each property as optional. A missing or empty array gives null, and for a stored array
     * such as eventTitle = ["Lunch", "Gym"] only "Lunch" survives, so a round trip through
     * toGenericDocument keeps one value.
     */
    @Override
    public CapturedImminentEventDataDocument fromGenericDocument(GenericDocument genericDocument, DocumentClassMappingContext documentClassMap) throws AppSearchException {
        String reasonDescription;
        String insightMessageTitle;
        PotentialActionDataDocument potentialActionDataDocument;
        String contentCategory;
        String eventTitle;
        Long eventStartingTime;
        Long eventStartingDate;
        Long eventEndingTime;
        Long eventEndingDate;
        String imageUri;
        String eventLocation;
        // Namespace and id come from the document metadata rather than from properties, and are
        // used as stored.
        GenericDocumentParcel metadata = genericDocument.metadata;
        String namespace = metadata.namespace;
        String id = metadata.id;
        // getPropertyLong returns 0 when schemaVersion is absent, so a document without it reads
        // back as version 0 instead of failing.
        long schemaVersion = genericDocument.getPropertyLong("schemaVersion");
        String[] propertyStringArray = genericDocument.getPropertyStringArray("reasonDescription");
        // Starts as null so the single branch below leaves it null when the array is missing or
        // empty.
        String insightMessageDescription = null;
        if (propertyStringArray == null || propertyStringArray.length == 0) {
            reasonDescription = null;
        } else {
            reasonDescription = propertyStringArray[0];
        }
        String[] propertyStringArray2 = genericDocument.getPropertyStringArray("insightMessageTitle");
        if (propertyStringArray2 == null || propertyStringArray2.length == 0) {
            insightMessageTitle = null;
        } else {
            insightMessageTitle = propertyStringArray2[0];
        }
        String[] propertyStringArray3 = genericDocument.getPropertyStringArray("insightMessageDescription");
        if (propertyStringArray3 != null && propertyStringArray3.length != 0) {
            insightMessageDescription = propertyStringArray3[0];
        }
        // The nested action is mapped with the caller's DocumentClassMappingContext. When
        // refreshDocumentAction is absent the field is simply null, and a conversion error
        // propagates as AppSearchException.
        GenericDocument propertyDocument = genericDocument.getPropertyDocument("refreshDocumentAction");
        if (propertyDocument != null) {
            potentialActionDataDocument = (PotentialActionDataDocument) propertyDocument.toDocumentClass(PotentialActionDataDocument.class, documentClassMap);
        } else {
            potentialActionDataDocument = null;
        }
        String[] propertyStringArray4 = genericDocument.getPropertyStringArray("contentCategory");
        if (propertyStringArray4 == null || propertyStringArray4.length == 0) {
            contentCategory = null;
        } else {
            contentCategory = propertyStringArray4[0];
        }
        String[] propertyStringArray5 = genericDocument.getPropertyStringArray("eventTitle");
        if (propertyStringArray5 == null || propertyStringArray5.length == 0) {
            eventTitle = null;
        } else {
            eventTitle = propertyStringArray5[0];
        }
        // An empty array is first turned into null, so the following check handles both cases with
        // one test.
        String[] propertyStringArray6 = genericDocument.getPropertyStringArray("eventLocation");
        if (propertyStringArray6 == null || propertyStringArray6.length == 0) {
            propertyStringArray6 = null;
        }
        if (propertyStringArray6 == null) {
            eventLocation = null;
        } else {
            eventLocation = propertyStringArray6[0];
        }
        // Long results are boxed so a missing value stays distinct from zero: no property gives
        // null, while a stored [0] gives Long 0.
        long[] propertyLongArray = genericDocument.getPropertyLongArray("eventStartingTime");
        if (propertyLongArray == null || propertyLongArray.length == 0) {
            eventStartingTime = null;
        } else {
            eventStartingTime = Long.valueOf(propertyLongArray[0]);
        }
        long[] propertyLongArray2 = genericDocument.getPropertyLongArray("eventStartingDate");
        if (propertyLongArray2 == null || propertyLongArray2.length == 0) {
            eventStartingDate = null;
        } else {
            eventStartingDate = Long.valueOf(propertyLongArray2[0]);
        }
        long[] propertyLongArray3 = genericDocument.getPropertyLongArray("eventEndingTime");
        if (propertyLongArray3 == null || propertyLongArray3.length == 0) {
            eventEndingTime = null;
        } else {
            eventEndingTime = Long.valueOf(propertyLongArray3[0]);
        }
        long[] propertyLongArray4 = genericDocument.getPropertyLongArray("eventEndingDate");
        if (propertyLongArray4 == null || propertyLongArray4.length == 0) {
            eventEndingDate = null;
        } else {
            eventEndingDate = Long.valueOf(propertyLongArray4[0]);
        }
        String[] propertyStringArray7 = genericDocument.getPropertyStringArray("imageUri");
        if (propertyStringArray7 != null && propertyStringArray7.length != 0) {
            imageUri = propertyStringArray7[0];
        } else {
            imageUri = null;
        }
        // The constructor receives namespace and the content fields by position, and several
        // neighbouring arguments share a type, so a swap here would compile yet fill the wrong
        // fields; id, schemaVersion, refreshDocumentAction and contentCategory are set as fields
        // afterwards.
        CapturedImminentEventDataDocument capturedImminentEventDataDocument = new CapturedImminentEventDataDocument(namespace, reasonDescription, insightMessageTitle, insightMessageDescription, eventTitle, eventLocation, eventStartingTime, eventStartingDate, eventEndingTime, eventEndingDate, imageUri);
        capturedImminentEventDataDocument.id = id;
        capturedImminentEventDataDocument.schemaVersion = schemaVersion;
        capturedImminentEventDataDocument.refreshDocumentAction = potentialActionDataDocument;
        capturedImminentEventDataDocument.contentCategory = contentCategory;
        return capturedImminentEventDataDocument;
    }

    /**
     * schemaVersion is written unconditionally because it is a primitive, and every other property
     * only when non-null, so a field that read back as null is left out again rather than stored
     * empty.
     */
    public GenericDocument toGenericDocument(CapturedImminentEventDataDocument capturedImminentEventDataDocument) throws AppSearchException {
        // Namespace, id and schema type go into the builder's constructor; the type literal must
        // match the schema built by getSchema.
        GenericDocument.Builder genericDocumentBuilder = new GenericDocument.Builder(capturedImminentEventDataDocument.namespace, capturedImminentEventDataDocument.id, "ContextualInsightData:CapturedImminentEvent");
        genericDocumentBuilder.setPropertyLong("schemaVersion", capturedImminentEventDataDocument.schemaVersion);
        String reasonDescription = capturedImminentEventDataDocument.reasonDescription;
        if (reasonDescription != null) {
            genericDocumentBuilder.setPropertyString("reasonDescription", reasonDescription);
        }
        String insightMessageTitle = capturedImminentEventDataDocument.insightMessageTitle;
        if (insightMessageTitle != null) {
            genericDocumentBuilder.setPropertyString("insightMessageTitle", insightMessageTitle);
        }
        String insightMessageDescription = capturedImminentEventDataDocument.insightMessageDescription;
        if (insightMessageDescription != null) {
            genericDocumentBuilder.setPropertyString("insightMessageDescription", insightMessageDescription);
        }
        PotentialActionDataDocument refreshDocumentAction = capturedImminentEventDataDocument.refreshDocumentAction;
        if (refreshDocumentAction != null) {
            // The nested action becomes its own GenericDocument through its document class;
            // fromDocumentClass can throw AppSearchException, which propagates to the caller.
            genericDocumentBuilder.setPropertyDocument("refreshDocumentAction", GenericDocument.fromDocumentClass(refreshDocumentAction));
        }
        String contentCategory = capturedImminentEventDataDocument.contentCategory;
        if (contentCategory != null) {
            genericDocumentBuilder.setPropertyString("contentCategory", contentCategory);
        }
        // From eventTitle on, values come through getters rather than direct field reads, so what
        // is stored is whatever those getters return.
        String eventTitle = capturedImminentEventDataDocument.getEventTitle();
        if (eventTitle != null) {
            genericDocumentBuilder.setPropertyString("eventTitle", eventTitle);
        }
        String eventLocation = capturedImminentEventDataDocument.getEventLocation();
        if (eventLocation != null) {
            genericDocumentBuilder.setPropertyString("eventLocation", eventLocation);
        }
        // Each Long is unboxed only after the null check, so an unset time is skipped rather than
        // raising NullPointerException.
        Long eventStartingTime = capturedImminentEventDataDocument.getEventStartingTime();
        if (eventStartingTime != null) {
            genericDocumentBuilder.setPropertyLong("eventStartingTime", eventStartingTime.longValue());
        }
        Long eventStartingDate = capturedImminentEventDataDocument.getEventStartingDate();
        if (eventStartingDate != null) {
            genericDocumentBuilder.setPropertyLong("eventStartingDate", eventStartingDate.longValue());
        }
        Long eventEndingTime = capturedImminentEventDataDocument.getEventEndingTime();
        if (eventEndingTime != null) {
            genericDocumentBuilder.setPropertyLong("eventEndingTime", eventEndingTime.longValue());
        }
        Long eventEndingDate = capturedImminentEventDataDocument.getEventEndingDate();
        if (eventEndingDate != null) {
            genericDocumentBuilder.setPropertyLong("eventEndingDate", eventEndingDate.longValue());
        }
        String imageUri = capturedImminentEventDataDocument.getImageUri();
        if (imageUri != null) {
            genericDocumentBuilder.setPropertyString("imageUri", imageUri);
        }
        // Produces the document; the builder is local, so nothing carries over between calls.
        return genericDocumentBuilder.build();
    }
}
