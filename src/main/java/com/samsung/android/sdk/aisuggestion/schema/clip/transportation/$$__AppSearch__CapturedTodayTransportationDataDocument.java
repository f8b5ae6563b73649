/*
 * Builds the AppSearch schema for ContextualInsightData:CapturedTodayTransportation and converts
 * CapturedTodayTransportationDataDocument objects to and from GenericDocuments of that type.
 * getSchema registers properties one after another. It checks the names of hand-built
 * PropertyConfigParcel entries against the builder's name set and passes the rest through helper
 * calls that take the builder. On write, schemaVersion goes in unconditionally and each other
 * field only when non-null; on read, every property is optional, a missing or empty array yields
 * null and only the first element of an array is kept. The nested refresh action is handled by
 * PotentialActionDataDocument's own mapping, which is why that class is listed as a dependency.
 */
package com.samsung.android.sdk.aisuggestion.schema.clip.transportation;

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


/**
 * Holds no instance fields, so the factory can be shared and its methods called in any order; each
 * call works only on its arguments and local builders.
 */
public final class $$__AppSearch__CapturedTodayTransportationDataDocument implements DocumentClassFactory {
    /**
     * getSchema and toGenericDocument repeat this string as a literal, so all three have to change
     * together; otherwise written documents would name a type the schema does not define.
     */
    public static final String SCHEMA_NAME = "ContextualInsightData:CapturedTodayTransportation";

    /**
     * refreshDocumentAction stores a PotentialActionDataDocument, so that class must be declared
     * here for its schema to be set along with this one; the list must change with any new nested
     * type.
     */
    @Override
    public List<Class<?>> getDependencyDocumentClasses() throws AppSearchException {
        return ClassListUtil.listOf(AppDomainDataDocument.class, PotentialActionDataDocument.class);
    }

    /**
     * Returns the constant without building anything, so it stays consistent with the type that
     * toGenericDocument writes.
     */
    public String getSchemaName() {
        return SCHEMA_NAME;
    }

    /**
     * A fresh builder is made per call, so results do not depend on earlier calls; names are
     * checked against one set, and any clash aborts with IllegalSchemaException.
     */
    @Override
    public AppSearchSchema getSchema() throws AppSearchException {
        AppSearchSchema.Builder schemaBuilder = new AppSearchSchema.Builder("ContextualInsightData:CapturedTodayTransportation");
        schemaBuilder.setDescription("");
        // These checks confirm that the cardinality 2 and indexing type 0 passed to the next
        // PropertyConfigParcel fall within the allowed ranges.
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
        // Being a raw parcel, it is neither registered in propertyNames nor appended to the list
        // by itself; the block below does both for schemaVersion.
        PropertyConfigParcel schemaVersionProperty = new PropertyConfigParcel("schemaVersion", 2, 2, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
        // If build() has already run on this builder, its property list and parent-type set are
        // replaced with copies first, keeping any schema built earlier unchanged; resetting the
        // flag limits this to one copy.
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        // The builder's set of names in use, read once and reused for every later check here, so a
        // name clash between any two hand-built properties is caught.
        ArraySet propertyNames = schemaBuilder.propertyNames;
        String propertyName = schemaVersionProperty.name;
        // add returns false for a name already in the set, and the throw happens before the parcel
        // is stored, so the property list never holds the duplicate.
        if (!propertyNames.add(propertyName)) {
            throw new IllegalSchemaException("Property defined more than once: " + propertyName);
        }
        // Adds the pending property and the insight string properties through the shared helpers
        schemaBuilder.addProperty(ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(schemaBuilder.properties, schemaVersionProperty, "reasonDescription", 2, 0), 0, 0, schemaBuilder, "insightMessageTitle").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        // Yields the ArraySet later used as the nested-property selection for
        // refreshDocumentAction, so it has to be computed before that parcel is constructed.
        ArraySet nestedProperties = DocumentPropertyBuilder.build(new StringPropertyConfig.Builder("insightMessageDescription").setCardinality(2).setTokenizerType(0), 0, 0, schemaBuilder, 0);
        // Only cardinality is range-checked for the next parcel, as it carries a document indexing
        // config instead of an integer one.
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        // Copies the set into a new ArrayList, so the config owns its list and later edits to the
        // set do not reach it.
        PropertyConfigParcel.DocumentIndexingConfigParcel actionConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList(nestedProperties), false);
        // refreshDocumentAction must hold a nested document of type
        // ContextualInsightData:PotentialAction; reading and writing it both go through
        // PotentialActionDataDocument.
        PropertyConfigParcel refreshActionProperty = new PropertyConfigParcel("refreshDocumentAction", 6, 2, "ContextualInsightData:PotentialAction", null, actionConfig, null, null, null);
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        // Same check as for schemaVersion against the same set, so refreshDocumentAction cannot
        // reuse any earlier name.
        String propertyName2 = refreshActionProperty.name;
        if (!propertyNames.add(propertyName2)) {
            throw new IllegalSchemaException("Property defined more than once: " + propertyName2);
        }
        // The refresh action parcel and the name contentCategory go to ListBuilderHelper, and its
        // result goes straight into PropertyAdder.add with the schema builder; nothing is chained
        // onto it.
        PropertyAdder.add(ListBuilderHelper.addAndCreate(schemaBuilder.properties, refreshActionProperty, "contentCategory", 2, 0), 0, 0, schemaBuilder);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
        // The departure and arrival dates and times are stored as longs with PropertyConfigParcel.IntegerIndexingConfigParcel(0),
        // which keeps them out of numeric search.
        PropertyConfigParcel departureDateProperty = new PropertyConfigParcel("departureDate", 2, 2, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        String propertyName3 = departureDateProperty.name;
        if (!propertyNames.add(propertyName3)) {
            throw new IllegalSchemaException("Property defined more than once: " + propertyName3);
        }
        // Appended only once its name is accepted, so a rejected duplicate never enters the list.
        schemaBuilder.properties.add(departureDateProperty);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
        // Same settings as departureDate; the four date and time parcels differ only by name, and
        // each has its own range checks and name check.
        PropertyConfigParcel departureTimeProperty = new PropertyConfigParcel("departureTime", 2, 2, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        String propertyName4 = departureTimeProperty.name;
        if (!propertyNames.add(propertyName4)) {
            throw new IllegalSchemaException("Property defined more than once: " + propertyName4);
        }
        schemaBuilder.properties.add(departureTimeProperty);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
        PropertyConfigParcel arrivalDateProperty = new PropertyConfigParcel("arrivalDate", 2, 2, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        String propertyName5 = arrivalDateProperty.name;
        if (!propertyNames.add(propertyName5)) {
            throw new IllegalSchemaException("Property defined more than once: " + propertyName5);
        }
        schemaBuilder.properties.add(arrivalDateProperty);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
        // arrivalTime is the only one of the four not appended directly; after its name check it
        // goes through ListBuilderHelper on the addProperty line with departureLocation.
        PropertyConfigParcel arrivalTimeProperty = new PropertyConfigParcel("arrivalTime", 2, 2, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        String propertyName6 = arrivalTimeProperty.name;
        if (!propertyNames.add(propertyName6)) {
            throw new IllegalSchemaException("Property defined more than once: " + propertyName6);
        }
        // Passes arrivalTime on with the name departureLocation, then has ConfigLogHelper prepare
        // arrivalLocation, whose chained settings are applied before addProperty takes it.
        schemaBuilder.addProperty(ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(schemaBuilder.properties, arrivalTimeProperty, "departureLocation", 2, 0), 0, 0, schemaBuilder, "arrivalLocation").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        // transportationTitle's builder goes to ConfigLogHelper with the name imageUri, and the
        // configured result is the last property added before the schema is built.
        schemaBuilder.addProperty(ConfigLogHelper.createConfigured(new StringPropertyConfig.Builder("transportationTitle").setCardinality(2).setTokenizerType(0), 0, 0, schemaBuilder, "imageUri").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        // Builds directly from this builder; the next call to getSchema starts over with a new
        // one.
        return schemaBuilder.build();
    }

    /**
     * Casts unchecked, so any argument of another type throws ClassCastException before conversion
     * begins.
     */
    @Override
    public GenericDocument toGenericDocument(Object obj) throws AppSearchException {
        return toGenericDocument((CapturedTodayTransportationDataDocument) obj);
    }

    /**
     * Reads every property as optional. A missing or empty array becomes null, and a stored
     * departureTime of [900, 1000] comes back as 900, so writing the result out again keeps only
     * that one value.
     */
    @Override
    public CapturedTodayTransportationDataDocument fromGenericDocument(GenericDocument genericDocument, DocumentClassMappingContext documentClassMap) throws AppSearchException {
        String reasonDescription;
        String insightMessageTitle;
        PotentialActionDataDocument potentialActionDataDocument;
        String contentCategory;
        Long departureDate;
        Long departureTime;
        Long arrivalDate;
        Long arrivalTime;
        String transportationTitle;
        // Namespace and id are taken from metadata, not from properties.
        GenericDocumentParcel metadata = genericDocument.metadata;
        String namespace = metadata.namespace;
        String id = metadata.id;
        // getPropertyLong gives 0 when schemaVersion is missing, so such a document reads back as
        // version 0 without error.
        long schemaVersion = genericDocument.getPropertyLong("schemaVersion");
        String[] propertyStringArray = genericDocument.getPropertyStringArray("reasonDescription");
        // Declared without a value; every path below assigns it before the constructor call, as
        // Java's definite-assignment rule requires.
        String insightMessageDescription;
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
        // An empty array is turned into null first, so one null test then covers both cases.
        if (propertyStringArray3 == null || propertyStringArray3.length == 0) {
            propertyStringArray3 = null;
        }
        if (propertyStringArray3 == null) {
            insightMessageDescription = null;
        } else {
            insightMessageDescription = propertyStringArray3[0];
        }
        // Converted with the caller's mapping context; if the property is absent the result is
        // null, and a conversion failure propagates as AppSearchException.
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
        // Boxed so that absence stays distinct from zero: no property gives null, while a stored
        // [0] gives Long 0.
        long[] propertyLongArray = genericDocument.getPropertyLongArray("departureDate");
        if (propertyLongArray == null || propertyLongArray.length == 0) {
            departureDate = null;
        } else {
            departureDate = Long.valueOf(propertyLongArray[0]);
        }
        long[] propertyLongArray2 = genericDocument.getPropertyLongArray("departureTime");
        if (propertyLongArray2 == null || propertyLongArray2.length == 0) {
            departureTime = null;
        } else {
            departureTime = Long.valueOf(propertyLongArray2[0]);
        }
        long[] propertyLongArray3 = genericDocument.getPropertyLongArray("arrivalDate");
        if (propertyLongArray3 == null || propertyLongArray3.length == 0) {
            arrivalDate = null;
        } else {
            arrivalDate = Long.valueOf(propertyLongArray3[0]);
        }
        long[] propertyLongArray4 = genericDocument.getPropertyLongArray("arrivalTime");
        if (propertyLongArray4 == null || propertyLongArray4.length == 0) {
            arrivalTime = null;
        } else {
            arrivalTime = Long.valueOf(propertyLongArray4[0]);
        }
        String[] propertyStringArray5 = genericDocument.getPropertyStringArray("departureLocation");
        if (propertyStringArray5 == null || propertyStringArray5.length == 0) {
            propertyStringArray5 = null;
        }
        // Takes the first element or null in one expression, after empty arrays were mapped to
        // null just above.
        String departureLocation = propertyStringArray5 != null ? propertyStringArray5[0] : null;
        String[] propertyStringArray6 = genericDocument.getPropertyStringArray("arrivalLocation");
        if (propertyStringArray6 == null || propertyStringArray6.length == 0) {
            propertyStringArray6 = null;
        }
        String arrivalLocation = propertyStringArray6 != null ? propertyStringArray6[0] : null;
        String[] propertyStringArray7 = genericDocument.getPropertyStringArray("transportationTitle");
        if (propertyStringArray7 == null || propertyStringArray7.length == 0) {
            propertyStringArray7 = null;
        }
        if (propertyStringArray7 == null) {
            transportationTitle = null;
        } else {
            transportationTitle = propertyStringArray7[0];
        }
        String[] propertyStringArray8 = genericDocument.getPropertyStringArray("imageUri");
        // Folds the null and empty checks into one condition; the result matches the two-step form
        // used for transportationTitle.
        String imageUri = propertyStringArray8 != null && propertyStringArray8.length != 0 ? propertyStringArray8[0] : null;
        // Arguments are positional and neighbours share types, four Longs followed by four
        // Strings, so a swap would compile yet store values in the wrong fields; id,
        // schemaVersion, refreshDocumentAction and contentCategory are assigned afterwards.
        CapturedTodayTransportationDataDocument capturedTodayTransportationDataDocument = new CapturedTodayTransportationDataDocument(namespace, reasonDescription, insightMessageTitle, insightMessageDescription, departureDate, departureTime, arrivalDate, arrivalTime, departureLocation, arrivalLocation, transportationTitle, imageUri);
        capturedTodayTransportationDataDocument.id = id;
        capturedTodayTransportationDataDocument.schemaVersion = schemaVersion;
        capturedTodayTransportationDataDocument.refreshDocumentAction = potentialActionDataDocument;
        capturedTodayTransportationDataDocument.contentCategory = contentCategory;
        return capturedTodayTransportationDataDocument;
    }

    /**
     * schemaVersion is written regardless, being a primitive, and every other property only when
     * non-null, so a null read back by fromGenericDocument is omitted again instead of stored as
     * an empty value.
     */
    public GenericDocument toGenericDocument(CapturedTodayTransportationDataDocument capturedTodayTransportationDataDocument) throws AppSearchException {
        // The schema type literal must equal the one getSchema declares, or the document would not
        // match the registered schema.
        GenericDocument.Builder genericDocumentBuilder = new GenericDocument.Builder(capturedTodayTransportationDataDocument.namespace, capturedTodayTransportationDataDocument.id, "ContextualInsightData:CapturedTodayTransportation");
        genericDocumentBuilder.setPropertyLong("schemaVersion", capturedTodayTransportationDataDocument.schemaVersion);
        String reasonDescription = capturedTodayTransportationDataDocument.reasonDescription;
        if (reasonDescription != null) {
            genericDocumentBuilder.setPropertyString("reasonDescription", reasonDescription);
        }
        String insightMessageTitle = capturedTodayTransportationDataDocument.insightMessageTitle;
        if (insightMessageTitle != null) {
            genericDocumentBuilder.setPropertyString("insightMessageTitle", insightMessageTitle);
        }
        String insightMessageDescription = capturedTodayTransportationDataDocument.insightMessageDescription;
        if (insightMessageDescription != null) {
            genericDocumentBuilder.setPropertyString("insightMessageDescription", insightMessageDescription);
        }
        PotentialActionDataDocument refreshDocumentAction = capturedTodayTransportationDataDocument.refreshDocumentAction;
        if (refreshDocumentAction != null) {
            // The nested action is turned into a GenericDocument of its own through its document
            // class; a failure there throws AppSearchException out of this method.
            genericDocumentBuilder.setPropertyDocument("refreshDocumentAction", GenericDocument.fromDocumentClass(refreshDocumentAction));
        }
        String contentCategory = capturedTodayTransportationDataDocument.contentCategory;
        if (contentCategory != null) {
            genericDocumentBuilder.setPropertyString("contentCategory", contentCategory);
        }
        // From the dates on, values come through getters rather than field reads, so what is
        // stored is whatever those getters return.
        Long departureDate = capturedTodayTransportationDataDocument.getDepartureDate();
        if (departureDate != null) {
            // Each Long is unboxed only after its null check, so an unset date or time is skipped
            // rather than causing NullPointerException.
            genericDocumentBuilder.setPropertyLong("departureDate", departureDate.longValue());
        }
        Long departureTime = capturedTodayTransportationDataDocument.getDepartureTime();
        if (departureTime != null) {
            genericDocumentBuilder.setPropertyLong("departureTime", departureTime.longValue());
        }
        Long arrivalDate = capturedTodayTransportationDataDocument.getArrivalDate();
        if (arrivalDate != null) {
            genericDocumentBuilder.setPropertyLong("arrivalDate", arrivalDate.longValue());
        }
        Long arrivalTime = capturedTodayTransportationDataDocument.getArrivalTime();
        if (arrivalTime != null) {
            genericDocumentBuilder.setPropertyLong("arrivalTime", arrivalTime.longValue());
        }
        String departureLocation = capturedTodayTransportationDataDocument.getDepartureLocation();
        if (departureLocation != null) {
            genericDocumentBuilder.setPropertyString("departureLocation", departureLocation);
        }
        String arrivalLocation = capturedTodayTransportationDataDocument.getArrivalLocation();
        if (arrivalLocation != null) {
            genericDocumentBuilder.setPropertyString("arrivalLocation", arrivalLocation);
        }
        String transportationTitle = capturedTodayTransportationDataDocument.getTransportationTitle();
        if (transportationTitle != null) {
            genericDocumentBuilder.setPropertyString("transportationTitle", transportationTitle);
        }
        String imageUri = capturedTodayTransportationDataDocument.getImageUri();
        if (imageUri != null) {
            genericDocumentBuilder.setPropertyString("imageUri", imageUri);
        }
        // Builds the finished document; the builder is local to this call, so nothing is shared
        // between conversions.
        return genericDocumentBuilder.build();
    }
}
