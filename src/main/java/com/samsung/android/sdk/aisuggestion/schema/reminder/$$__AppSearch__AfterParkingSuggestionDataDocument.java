/*
 * Maps AfterParkingSuggestionDataDocument objects to AppSearch GenericDocuments of type
 * ContextualInsightData:AfterParkingSuggestion and back, and builds the matching AppSearch schema.
 * getSchema reserves each hand-built property name in the builder's name set before the property
 * is passed on, so a repeated name throws IllegalSchemaException. The nested action properties
 * point at the PotentialAction type, which is why getDependencyDocumentClasses lists
 * PotentialActionDataDocument. toGenericDocument always writes schemaVersion and writes every
 * other field only when it is non-null. fromGenericDocument reads each property back as its first
 * value or null, so an unset field comes back as null after a round trip. Both conversions rely on
 * the same property names that the schema declares.
 */
package com.samsung.android.sdk.aisuggestion.schema.reminder;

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

import helpers.DependencyCollector;
import helpers.PropertyAdder;
import helpers.ClassListUtil;
import helpers.ClassListUtil;
import helpers.DependencyCollector;
import helpers.DocumentPropertyBuilder;
import helpers.PropertyAdder;


/**
 * Converts {@link AfterParkingSuggestionDataDocument} to and from generic AppSearch documents
 * and supplies its schema.
 */
public final class $$__AppSearch__AfterParkingSuggestionDataDocument implements DocumentClassFactory {
    /**
     * The schema type for this Document class.
     */
    public static final String SCHEMA_NAME = "ContextualInsightData:AfterParkingSuggestion";

    /**
     * Lists the document classes whose schemas this schema relies on, so they can be registered
     * with it. PotentialActionDataDocument backs every property that getSchema types as
     * ContextualInsightData:PotentialAction.
     */
    @Override
    public List<Class<?>> getDependencyDocumentClasses() throws AppSearchException {
        return ClassListUtil.listOf(AppDomainDataDocument.class, PotentialActionDataDocument.class);
    }

    /**
     * Builds the schema one property at a time on a single builder. Each hand-built
     * PropertyConfigParcel goes through the same steps: check the cardinality literal, create the
     * parcel, unfreeze the builder if it was already built, reserve the name in propertyNames,
     * then pass the parcel to the next helper call or add it directly. In AppSearch's constants,
     * cardinality 2 is OPTIONAL, and data types 2, 3 and 6 are LONG, DOUBLE and DOCUMENT.
     */
    @Override
    public AppSearchSchema getSchema() throws AppSearchException {
        AppSearchSchema.Builder myBuilder = new AppSearchSchema.Builder(SCHEMA_NAME);
        myBuilder.setDescription("");
        // Repeats the library's range checks on the cardinality (1 REPEATED to 3 REQUIRED) and on
        // the indexing type (0 to 1). The literals 2 and 0 both pass.
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
        // schemaVersion is an optional LONG property. Its integer indexing type 0 means the value
        // is stored but not range-indexed.
        PropertyConfigParcel schemaVersionProperty = new PropertyConfigParcel("schemaVersion", 2, 2, null, null, null,
                new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
        // An already built builder copies its collections before it changes them.
        if (myBuilder.built) {
            myBuilder.properties = new ArrayList<>(myBuilder.properties);
            myBuilder.parentTypes = new LinkedHashSet<>(myBuilder.parentTypes);
            myBuilder.built = false;
        }
        // propertyNames holds every name registered so far. ArraySet.add returns false for a name
        // that is already present, which turns a duplicate into an IllegalSchemaException before
        // the parcel reaches the property list.
        ArraySet propertyNames = myBuilder.propertyNames;
        String schemaVersionName = schemaVersionProperty.name;
        if (!propertyNames.add(schemaVersionName)) {
            throw new IllegalSchemaException("Property defined more than once: " + schemaVersionName);
        }
        // Passes the pending schemaVersion parcel and the builder's property list to the helpers,
        // together with the next string property names. The resulting StringPropertyConfig is
        // optional, untokenized, unindexed and not joinable, because each 0 constant means NONE.
        // It goes in through addProperty, which runs the library's own duplicate-name check.
        myBuilder.addProperty(ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(myBuilder.properties,
                        schemaVersionProperty, "reasonDescription", 2, 0), 0, 0, myBuilder, "insightMessageTitle").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        // The set returned here is used as the indexable nested property paths of
        // refreshDocumentAction. It is copied into an ArrayList because
        // DocumentIndexingConfigParcel takes a List.
        ArraySet refreshNestedProperties = DocumentPropertyBuilder.build(new StringPropertyConfig.Builder("insightMessageDescription").setCardinality(2).setTokenizerType(0), 0, 0, myBuilder, 0);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        // false turns off indexing of nested properties as a whole, so inside the nested
        // PotentialAction document only the listed paths are indexed.
        PropertyConfigParcel.DocumentIndexingConfigParcel refreshIndexingConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(
                new ArrayList<>(refreshNestedProperties), false);
        // A DOCUMENT property with optional cardinality whose schema type is
        // ContextualInsightData:PotentialAction. That type has to be present in the same schema
        // set, which is what the dependency list provides.
        PropertyConfigParcel refreshDocumentActionProperty = new PropertyConfigParcel("refreshDocumentAction", 6, 2,
                "ContextualInsightData:PotentialAction", null, refreshIndexingConfig, null, null, null);
        // The copy keeps a schema already returned by build() from sharing the lists that the
        // following steps change.
        if (myBuilder.built) {
            myBuilder.properties = new ArrayList<>(myBuilder.properties);
            myBuilder.parentTypes = new LinkedHashSet<>(myBuilder.parentTypes);
            myBuilder.built = false;
        }
        String refreshDocumentActionName = refreshDocumentActionProperty.name;
        if (!propertyNames.add(refreshDocumentActionName)) {
            throw new IllegalSchemaException(
                    "Property defined more than once: " + refreshDocumentActionName);
        }
        // The refreshDocumentAction parcel is passed on in the same way, together with the names
        // of the contentCategory and reminderUuid string properties.
        myBuilder.addProperty(ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(myBuilder.properties,
                        refreshDocumentActionProperty, "contentCategory", 2, 0), 0, 0, myBuilder, "reminderUuid").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        // primaryText and secondaryText use the same optional, untokenized, unindexed string
        // configuration as the earlier string properties.
        myBuilder.addProperty(ConfigLogHelper.createConfigured(new StringPropertyConfig.Builder("primaryText").setCardinality(2).setTokenizerType(0), 0, 0, myBuilder, "secondaryText").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        // The address builder and the schema builder go to PropertyAdder, and nothing is returned
        // to keep.
        PropertyAdder.add(new StringPropertyConfig.Builder("address").setCardinality(2).setTokenizerType(0), 0, 0,
                myBuilder);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        // latitude and longitude are optional DOUBLE properties with no indexing config, because
        // AppSearch offers no indexing for double values.
        PropertyConfigParcel latitudeProperty = new PropertyConfigParcel("latitude", 3, 2, null, null, null, null, null, null);
        if (myBuilder.built) {
            myBuilder.properties = new ArrayList<>(myBuilder.properties);
            myBuilder.parentTypes = new LinkedHashSet<>(myBuilder.parentTypes);
            myBuilder.built = false;
        }
        String latitudeName = latitudeProperty.name;
        if (!propertyNames.add(latitudeName)) {
            throw new IllegalSchemaException("Property defined more than once: " + latitudeName);
        }
        // latitude is appended straight to the property list after its name has been reserved.
        myBuilder.properties.add(latitudeProperty);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        PropertyConfigParcel longitudeProperty = new PropertyConfigParcel("longitude", 3, 2, null, null, null, null, null, null);
        if (myBuilder.built) {
            myBuilder.properties = new ArrayList<>(myBuilder.properties);
            myBuilder.parentTypes = new LinkedHashSet<>(myBuilder.parentTypes);
            myBuilder.built = false;
        }
        String longitudeName = longitudeProperty.name;
        if (!propertyNames.add(longitudeName)) {
            throw new IllegalSchemaException("Property defined more than once: " + longitudeName);
        }
        // The set returned from the call made with longitude becomes the indexed nested paths of
        // mapAction. Each later action takes its set from the call made with the action before it:
        // mapAction feeds cameraAction, cameraAction feeds imageViewerAction, and
        // imageViewerAction feeds saveAction.
        ArraySet mapNestedProperties = DependencyCollector.collect(myBuilder.properties, longitudeProperty, 0);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        PropertyConfigParcel.DocumentIndexingConfigParcel mapIndexingConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(mapNestedProperties),
                false);
        PropertyConfigParcel mapActionProperty = new PropertyConfigParcel("mapAction", 6, 2,
                "ContextualInsightData:PotentialAction", null, mapIndexingConfig, null, null, null);
        if (myBuilder.built) {
            myBuilder.properties = new ArrayList<>(myBuilder.properties);
            myBuilder.parentTypes = new LinkedHashSet<>(myBuilder.parentTypes);
            myBuilder.built = false;
        }
        String mapActionName = mapActionProperty.name;
        if (!propertyNames.add(mapActionName)) {
            throw new IllegalSchemaException("Property defined more than once: " + mapActionName);
        }
        ArraySet cameraNestedProperties = DependencyCollector.collect(myBuilder.properties, mapActionProperty,
                0);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        PropertyConfigParcel.DocumentIndexingConfigParcel cameraIndexingConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(
                new ArrayList<>(cameraNestedProperties), false);
        PropertyConfigParcel cameraActionProperty = new PropertyConfigParcel("cameraAction", 6, 2,
                "ContextualInsightData:PotentialAction", null, cameraIndexingConfig, null, null, null);
        if (myBuilder.built) {
            myBuilder.properties = new ArrayList<>(myBuilder.properties);
            myBuilder.parentTypes = new LinkedHashSet<>(myBuilder.parentTypes);
            myBuilder.built = false;
        }
        String cameraActionName = cameraActionProperty.name;
        if (!propertyNames.add(cameraActionName)) {
            throw new IllegalSchemaException("Property defined more than once: " + cameraActionName);
        }
        ArraySet imageViewerNestedProperties = DependencyCollector.collect(myBuilder.properties,
                cameraActionProperty, 0);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        PropertyConfigParcel.DocumentIndexingConfigParcel imageViewerIndexingConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(
                new ArrayList<>(imageViewerNestedProperties), false);
        PropertyConfigParcel imageViewerActionProperty = new PropertyConfigParcel("imageViewerAction", 6, 2,
                "ContextualInsightData:PotentialAction", null, imageViewerIndexingConfig, null, null, null);
        if (myBuilder.built) {
            myBuilder.properties = new ArrayList<>(myBuilder.properties);
            myBuilder.parentTypes = new LinkedHashSet<>(myBuilder.parentTypes);
            myBuilder.built = false;
        }
        String imageViewerActionName = imageViewerActionProperty.name;
        if (!propertyNames.add(imageViewerActionName)) {
            throw new IllegalSchemaException(
                    "Property defined more than once: " + imageViewerActionName);
        }
        ArraySet saveNestedProperties = DependencyCollector.collect(myBuilder.properties,
                imageViewerActionProperty, 0);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        PropertyConfigParcel.DocumentIndexingConfigParcel saveIndexingConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(saveNestedProperties),
                false);
        PropertyConfigParcel saveActionProperty = new PropertyConfigParcel("saveAction", 6, 2,
                "ContextualInsightData:PotentialAction", null, saveIndexingConfig, null, null, null);
        if (myBuilder.built) {
            myBuilder.properties = new ArrayList<>(myBuilder.properties);
            myBuilder.parentTypes = new LinkedHashSet<>(myBuilder.parentTypes);
            myBuilder.built = false;
        }
        String saveActionName = saveActionProperty.name;
        if (!propertyNames.add(saveActionName)) {
            throw new IllegalSchemaException("Property defined more than once: " + saveActionName);
        }
        // saveAction is passed on together with the name of the alarmDescription string property,
        // and the returned set configures openSavedReminderAction.
        ArraySet openSavedReminderNestedProperties = DocumentPropertyBuilder.build(
                ListBuilderHelper.addAndCreate(myBuilder.properties, saveActionProperty, "alarmDescription", 2, 0), 0,
                0, myBuilder, 0);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        PropertyConfigParcel.DocumentIndexingConfigParcel openSavedReminderIndexingConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(
                new ArrayList<>(openSavedReminderNestedProperties), false);
        PropertyConfigParcel openSavedReminderActionProperty = new PropertyConfigParcel("openSavedReminderAction", 6, 2,
                "ContextualInsightData:PotentialAction", null, openSavedReminderIndexingConfig, null, null, null);
        if (myBuilder.built) {
            myBuilder.properties = new ArrayList<>(myBuilder.properties);
            myBuilder.parentTypes = new LinkedHashSet<>(myBuilder.parentTypes);
            myBuilder.built = false;
        }
        String openSavedReminderActionName = openSavedReminderActionProperty.name;
        if (!propertyNames.add(openSavedReminderActionName)) {
            throw new IllegalSchemaException(
                    "Property defined more than once: " + openSavedReminderActionName);
        }
        // openSavedReminderAction is the last property. It goes directly into the list, and then
        // build() produces the schema from every property that was collected.
        myBuilder.properties.add(openSavedReminderActionProperty);
        return myBuilder.build();
    }

    /**
     * Returns the same constant that toGenericDocument uses as the type of every GenericDocument
     * it writes.
     */
    public String getSchemaName() {
        return SCHEMA_NAME;
    }

    /**
     * Casts to the typed overload, so an object of any other class fails with ClassCastException.
     */
    @Override
    public GenericDocument toGenericDocument(Object data) throws AppSearchException {
        return toGenericDocument((AfterParkingSuggestionDataDocument) data);
    }

    /**
     * Rebuilds the document from a GenericDocument. Namespace and id come from the metadata
     * parcel. Each string or double property yields its first value, or null when it is missing.
     * Each nested document is converted through the mapping context. The constructor does not take
     * id, schemaVersion, refreshDocumentAction or contentCategory, so they are assigned
     * afterwards.
     */
    @Override
    public AfterParkingSuggestionDataDocument fromGenericDocument(GenericDocument genericDoc,
            DocumentClassMappingContext documentClassMap) throws AppSearchException {
        GenericDocumentParcel metadata = genericDoc.metadata;
        String namespace = metadata.namespace;
        String id = metadata.id;
        // getPropertyLong returns 0 when the property is absent, so a document without
        // schemaVersion reads back as version 0.
        long schemaVersion = genericDoc.getPropertyLong("schemaVersion");
        String[] reasonDescriptions = genericDoc.getPropertyStringArray("reasonDescription");
        // Only the first value is kept. For example, ["a", "b"] gives "a", while an absent
        // property or a zero-length array gives null.
        String reasonDescription = reasonDescriptions != null && reasonDescriptions.length != 0
                ? reasonDescriptions[0] : null;
        String[] insightMessageTitles = genericDoc.getPropertyStringArray("insightMessageTitle");
        String insightMessageTitle = insightMessageTitles != null && insightMessageTitles.length != 0
                ? insightMessageTitles[0] : null;
        String[] insightMessageDescriptions = genericDoc.getPropertyStringArray("insightMessageDescription");
        String insightMessageDescription = insightMessageDescriptions != null
                && insightMessageDescriptions.length != 0 ? insightMessageDescriptions[0] : null;
        // getPropertyDocument returns null for an absent property. That maps to a null action
        // rather than a conversion attempt.
        GenericDocument refreshDocumentActionDoc = genericDoc.getPropertyDocument("refreshDocumentAction");
        PotentialActionDataDocument refreshDocumentAction = refreshDocumentActionDoc != null
                ? (PotentialActionDataDocument) refreshDocumentActionDoc.toDocumentClass(
                        PotentialActionDataDocument.class, documentClassMap) : null;
        String[] contentCategories = genericDoc.getPropertyStringArray("contentCategory");
        String contentCategory = contentCategories != null && contentCategories.length != 0
                ? contentCategories[0] : null;
        String[] reminderUuids = genericDoc.getPropertyStringArray("reminderUuid");
        String reminderUuid = reminderUuids != null && reminderUuids.length != 0 ? reminderUuids[0] : null;
        String[] primaryTexts = genericDoc.getPropertyStringArray("primaryText");
        String primaryText = primaryTexts != null && primaryTexts.length != 0 ? primaryTexts[0] : null;
        String[] secondaryTexts = genericDoc.getPropertyStringArray("secondaryText");
        String secondaryText = secondaryTexts != null && secondaryTexts.length != 0 ? secondaryTexts[0] : null;
        String[] addresses = genericDoc.getPropertyStringArray("address");
        String address = addresses != null && addresses.length != 0 ? addresses[0] : null;
        double[] latitudes = genericDoc.getPropertyDoubleArray("latitude");
        // A boxed Double keeps "no value" apart from 0.0. An absent latitude stays null instead of
        // becoming 0.0.
        Double latitude = latitudes != null && latitudes.length != 0 ? Double.valueOf(latitudes[0]) : null;
        double[] longitudes = genericDoc.getPropertyDoubleArray("longitude");
        Double longitude = longitudes != null && longitudes.length != 0 ? Double.valueOf(longitudes[0]) : null;
        GenericDocument mapActionDoc = genericDoc.getPropertyDocument("mapAction");
        PotentialActionDataDocument mapAction = mapActionDoc != null
                ? (PotentialActionDataDocument) mapActionDoc.toDocumentClass(PotentialActionDataDocument.class,
                        documentClassMap) : null;
        GenericDocument cameraActionDoc = genericDoc.getPropertyDocument("cameraAction");
        PotentialActionDataDocument cameraAction = cameraActionDoc != null
                ? (PotentialActionDataDocument) cameraActionDoc.toDocumentClass(PotentialActionDataDocument.class,
                        documentClassMap) : null;
        GenericDocument imageViewerActionDoc = genericDoc.getPropertyDocument("imageViewerAction");
        PotentialActionDataDocument imageViewerAction = imageViewerActionDoc != null
                ? (PotentialActionDataDocument) imageViewerActionDoc.toDocumentClass(
                        PotentialActionDataDocument.class, documentClassMap) : null;
        GenericDocument saveActionDoc = genericDoc.getPropertyDocument("saveAction");
        PotentialActionDataDocument saveAction = saveActionDoc != null
                ? (PotentialActionDataDocument) saveActionDoc.toDocumentClass(PotentialActionDataDocument.class,
                        documentClassMap) : null;
        String[] alarmDescriptions = genericDoc.getPropertyStringArray("alarmDescription");
        String alarmDescription = alarmDescriptions != null && alarmDescriptions.length != 0
                ? alarmDescriptions[0] : null;
        GenericDocument openSavedReminderActionDoc = genericDoc.getPropertyDocument("openSavedReminderAction");
        PotentialActionDataDocument openSavedReminderAction = openSavedReminderActionDoc != null
                ? (PotentialActionDataDocument) openSavedReminderActionDoc.toDocumentClass(
                        PotentialActionDataDocument.class, documentClassMap) : null;
        // Every converted value except the four fields set below is passed to the constructor, in
        // the order the constructor expects.
        AfterParkingSuggestionDataDocument document = new AfterParkingSuggestionDataDocument(namespace,
                reasonDescription, insightMessageTitle, insightMessageDescription, reminderUuid, primaryText,
                secondaryText, address, latitude, longitude, mapAction, cameraAction, imageViewerAction, saveAction,
                alarmDescription, openSavedReminderAction);
        // These fields are not constructor parameters, so they are assigned after construction so
        // that the round trip still carries them.
        document.id = id;
        document.schemaVersion = schemaVersion;
        document.refreshDocumentAction = refreshDocumentAction;
        document.contentCategory = contentCategory;
        return document;
    }

    /**
     * Writes the document under its own namespace and id with this factory's schema type. Skipping
     * null fields leaves those properties absent, and fromGenericDocument turns an absent property
     * back into null.
     */
    public GenericDocument toGenericDocument(AfterParkingSuggestionDataDocument document) throws AppSearchException {
        GenericDocument.Builder builder = new GenericDocument.Builder(document.namespace, document.id, SCHEMA_NAME);
        // schemaVersion is written unconditionally, so every stored document carries a version, 0
        // included.
        builder.setPropertyLong("schemaVersion", document.schemaVersion);
        String reasonDescription = document.reasonDescription;
        if (reasonDescription != null) {
            builder.setPropertyString("reasonDescription", reasonDescription);
        }
        String insightMessageTitle = document.insightMessageTitle;
        if (insightMessageTitle != null) {
            builder.setPropertyString("insightMessageTitle", insightMessageTitle);
        }
        String insightMessageDescription = document.insightMessageDescription;
        if (insightMessageDescription != null) {
            builder.setPropertyString("insightMessageDescription", insightMessageDescription);
        }
        PotentialActionDataDocument refreshDocumentAction = document.refreshDocumentAction;
        if (refreshDocumentAction != null) {
            // Each nested action is converted into a GenericDocument through its own document
            // class before it is stored as a property.
            builder.setPropertyDocument("refreshDocumentAction",
                    GenericDocument.fromDocumentClass(refreshDocumentAction));
        }
        String contentCategory = document.contentCategory;
        if (contentCategory != null) {
            builder.setPropertyString("contentCategory", contentCategory);
        }
        String reminderUuid = document.getReminderUuid();
        if (reminderUuid != null) {
            builder.setPropertyString("reminderUuid", reminderUuid);
        }
        String primaryText = document.getPrimaryText();
        if (primaryText != null) {
            builder.setPropertyString("primaryText", primaryText);
        }
        String secondaryText = document.getSecondaryText();
        if (secondaryText != null) {
            builder.setPropertyString("secondaryText", secondaryText);
        }
        String address = document.getAddress();
        if (address != null) {
            builder.setPropertyString("address", address);
        }
        Double latitude = document.getLatitude();
        if (latitude != null) {
            // The null check also guards the unboxing into a primitive double, which would throw
            // NullPointerException on a null Double.
            builder.setPropertyDouble("latitude", latitude);
        }
        Double longitude = document.getLongitude();
        if (longitude != null) {
            builder.setPropertyDouble("longitude", longitude);
        }
        PotentialActionDataDocument mapAction = document.getMapAction();
        if (mapAction != null) {
            builder.setPropertyDocument("mapAction", GenericDocument.fromDocumentClass(mapAction));
        }
        PotentialActionDataDocument cameraAction = document.getCameraAction();
        if (cameraAction != null) {
            builder.setPropertyDocument("cameraAction", GenericDocument.fromDocumentClass(cameraAction));
        }
        PotentialActionDataDocument imageViewerAction = document.getImageViewerAction();
        if (imageViewerAction != null) {
            builder.setPropertyDocument("imageViewerAction", GenericDocument.fromDocumentClass(imageViewerAction));
        }
        PotentialActionDataDocument saveAction = document.getSaveAction();
        if (saveAction != null) {
            builder.setPropertyDocument("saveAction", GenericDocument.fromDocumentClass(saveAction));
        }
        String alarmDescription = document.getAlarmDescription();
        if (alarmDescription != null) {
            builder.setPropertyString("alarmDescription", alarmDescription);
        }
        PotentialActionDataDocument openSavedReminderAction = document.getOpenSavedReminderAction();
        if (openSavedReminderAction != null) {
            builder.setPropertyDocument("openSavedReminderAction",
                    GenericDocument.fromDocumentClass(openSavedReminderAction));
        }
        return builder.build();
    }
}
