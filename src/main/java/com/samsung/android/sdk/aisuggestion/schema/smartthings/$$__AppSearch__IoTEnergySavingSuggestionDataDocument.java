/*
 * Converts an energy-saving suggestion record to and from an AppSearch GenericDocument, and
 * declares its schema "ContextualInsightData:IoTEnergySavingSuggestion". The record nests three
 * kinds of document: refreshDocumentAction and runAction as PotentialAction documents, and a list
 * of IoT device documents. On read each nested document goes through the mapping context, and on
 * write through GenericDocument.fromDocumentClass. fromGenericDocument fills the record partly
 * through its constructor and partly by assigning fields afterwards. getSchema declares properties
 * under the names the converters look up, and getDependencyDocumentClasses lists the nested
 * classes.
 */
package com.samsung.android.sdk.aisuggestion.schema.smartthings;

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
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

import helpers.DependencyCollector;
import helpers.ClassListUtil;
import helpers.DependencyCollector;
import helpers.DocumentPropertyBuilder;



public final class $$__AppSearch__IoTEnergySavingSuggestionDataDocument implements DocumentClassFactory {
    /**
     * Stamped as the schema type of every document toGenericDocument builds, and used as the name
     * in getSchema.
     */
    public static final String SCHEMA_NAME = "ContextualInsightData:IoTEnergySavingSuggestion";

    /**
     * Namespace and id come from metadata. Each string property keeps only its first value, with
     * null for a missing or empty array: ["Turn off AC", "x"] gives "Turn off AC". A missing
     * schemaVersion reads as 0 from GenericDocument.
     */
    @Override
    public IoTEnergySavingSuggestionDataDocument fromGenericDocument(GenericDocument genericDoc, DocumentClassMappingContext documentClassMap) throws AppSearchException {
        GenericDocumentParcel identifier = genericDoc.metadata;
        String namespace = identifier.namespace;
        String id = identifier.id;
        long schemaVersion = genericDoc.getPropertyLong("schemaVersion");
        String[] reasonDescriptionCopy = genericDoc.getPropertyStringArray("reasonDescription");
        String reasonDescription;
        // Written as an if/else, but this follows the same rule as the ternaries below: the first
        // element, or null.
        if (reasonDescriptionCopy != null && reasonDescriptionCopy.length != 0) {
            reasonDescription = reasonDescriptionCopy[0];
        } else {
            reasonDescription = null;
        }
        String[] insightMessageTitleCopy = genericDoc.getPropertyStringArray("insightMessageTitle");
        String insightMessageTitle = insightMessageTitleCopy != null && insightMessageTitleCopy.length != 0
                ? insightMessageTitleCopy[0] : null;
        String[] insightMessageDescriptionCopy = genericDoc.getPropertyStringArray("insightMessageDescription");
        String insightMessageDescription = insightMessageDescriptionCopy != null
                && insightMessageDescriptionCopy.length != 0 ? insightMessageDescriptionCopy[0] : null;
        GenericDocument refreshDocumentActionCopy = genericDoc.getPropertyDocument("refreshDocumentAction");
        // A missing action stays null instead of being mapped; runAction below follows the same
        // rule.
        PotentialActionDataDocument refreshDocumentAction = refreshDocumentActionCopy != null
                ? (PotentialActionDataDocument) refreshDocumentActionCopy.toDocumentClass(PotentialActionDataDocument.class, documentClassMap) : null;
        String[] contentCategoryCopy = genericDoc.getPropertyStringArray("contentCategory");
        String contentCategory = contentCategoryCopy != null && contentCategoryCopy.length != 0
                ? contentCategoryCopy[0] : null;
        String[] scenarioCopy = genericDoc.getPropertyStringArray("scenario");
        String scenario = scenarioCopy != null && scenarioCopy.length != 0 ? scenarioCopy[0] : null;
        String[] locationNameCopy = genericDoc.getPropertyStringArray("locationName");
        String locationName = locationNameCopy != null && locationNameCopy.length != 0 ? locationNameCopy[0] : null;
        GenericDocument[] devicesCopy = genericDoc.getPropertyDocumentArray("devices");
        // devices starts as an empty list and is never left null on this path. Callers reading a
        // stored document can iterate it without a null check.
        List<IoTDeviceDataDocument> devices = Collections.emptyList();
        if (devicesCopy != null) {
            // Presized to the array length. Elements are converted in array order, so device order
            // is kept across a round trip.
            List<IoTDeviceDataDocument> deviceList = new ArrayList<>(devicesCopy.length);
            for (GenericDocument deviceCopy : devicesCopy) {
                deviceList.add((IoTDeviceDataDocument) deviceCopy.toDocumentClass(IoTDeviceDataDocument.class, documentClassMap));
            }
            devices = deviceList;
        }
        GenericDocument runActionCopy = genericDoc.getPropertyDocument("runAction");
        PotentialActionDataDocument runAction = runActionCopy != null
                ? (PotentialActionDataDocument) runActionCopy.toDocumentClass(PotentialActionDataDocument.class, documentClassMap) : null;
        // The constructor receives namespace, six content values and runAction, but not id,
        // schemaVersion, refreshDocumentAction or contentCategory. Those four are assigned to
        // fields just after, so any value the constructor gives them is replaced.
        IoTEnergySavingSuggestionDataDocument document = new IoTEnergySavingSuggestionDataDocument(namespace,
                reasonDescription, insightMessageTitle, insightMessageDescription, scenario, locationName, devices,
                runAction);
        document.id = id;
        document.schemaVersion = schemaVersion;
        document.refreshDocumentAction = refreshDocumentAction;
        document.contentCategory = contentCategory;
        return document;
    }

    /**
     * Called through the DocumentClassFactory interface. Any other object type fails the cast with
     * ClassCastException.
     */
    @Override
    public GenericDocument toGenericDocument(Object document) throws AppSearchException {
        return toGenericDocument((IoTEnergySavingSuggestionDataDocument) document);
    }

    /**
     * Writes each non-null value under its schema name and skips nulls, which fromGenericDocument
     * reads back as null. schemaVersion is always written.
     */
    public GenericDocument toGenericDocument(IoTEnergySavingSuggestionDataDocument dataClass) throws AppSearchException {
        GenericDocument.Builder builder = new GenericDocument.Builder(dataClass.namespace, dataClass.id, SCHEMA_NAME);
        builder.setPropertyLong("schemaVersion", dataClass.schemaVersion);
        String reasonDescription = dataClass.reasonDescription;
        if (reasonDescription != null) {
            builder.setPropertyString("reasonDescription", reasonDescription);
        }
        String insightMessageTitle = dataClass.insightMessageTitle;
        if (insightMessageTitle != null) {
            builder.setPropertyString("insightMessageTitle", insightMessageTitle);
        }
        String insightMessageDescription = dataClass.insightMessageDescription;
        if (insightMessageDescription != null) {
            builder.setPropertyString("insightMessageDescription", insightMessageDescription);
        }
        PotentialActionDataDocument refreshDocumentAction = dataClass.refreshDocumentAction;
        if (refreshDocumentAction != null) {
            builder.setPropertyDocument("refreshDocumentAction", GenericDocument.fromDocumentClass(refreshDocumentAction));
        }
        String contentCategory = dataClass.contentCategory;
        if (contentCategory != null) {
            builder.setPropertyString("contentCategory", contentCategory);
        }
        String scenario = dataClass.getScenario();
        if (scenario != null) {
            builder.setPropertyString("scenario", scenario);
        }
        String locationName = dataClass.getLocationName();
        if (locationName != null) {
            builder.setPropertyString("locationName", locationName);
        }
        List<IoTDeviceDataDocument> devices = dataClass.getDevices();
        // A null list writes nothing and an empty list writes an empty array; both read back as an
        // empty list. For two devices the array has length 2, and slots 0 and 1 are filled in
        // iteration order.
        if (devices != null) {
            GenericDocument[] propertyValue = new GenericDocument[devices.size()];
            int i = 0;
            for (IoTDeviceDataDocument device : devices) {
                propertyValue[i] = GenericDocument.fromDocumentClass(device);
                i++;
            }
            builder.setPropertyDocument("devices", propertyValue);
        }
        PotentialActionDataDocument runAction = dataClass.getRunAction();
        if (runAction != null) {
            builder.setPropertyDocument("runAction", GenericDocument.fromDocumentClass(runAction));
        }
        return builder.build();
    }

    public String getSchemaName() {
        return SCHEMA_NAME;
    }

    /**
     * Registers properties in source order, partly through helper calls that receive
     * builder.properties and the previous config. A name registered twice through the
     * propertyNames checks throws IllegalSchemaException.
     */
    @Override
    public AppSearchSchema getSchema() throws AppSearchException {
        AppSearchSchema.Builder builder = new AppSearchSchema.Builder(SCHEMA_NAME);
        builder.setDescription("");
        // The checks take constants: 2 lies within 1..3 and 0 within 0..1, so both pass. Changing
        // the cardinality constant to 4 would make Preconditions throw IllegalArgumentException
        // here.
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
        PropertyConfigParcel schemaVersionConfig = new PropertyConfigParcel("schemaVersion", 2, 2, null, null, null,
                new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
        // An already built builder copies its collections before it is changed again.
        if (builder.built) {
            builder.properties = new ArrayList<>(builder.properties);
            builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
            builder.built = false;
        }
        // The builder's own name set. Every later name check in this method runs against it.
        ArraySet propertyNames = builder.propertyNames;
        String schemaVersionName = schemaVersionConfig.name;
        if (!propertyNames.add(schemaVersionName)) {
            throw new IllegalSchemaException("Property defined more than once: " + schemaVersionName);
        }
        // Adds the string properties reasonDescription, insightMessageTitle and insightMessageDescription.
        builder.addProperty(ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(builder.properties,
                schemaVersionConfig, "reasonDescription", 2, 0), 0, 0, builder, "insightMessageTitle").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        // insightMessageDescription's config builder is passed to DocumentPropertyBuilder.build.
        // The set it returns becomes refreshDocumentAction's nested property list below.
        ArraySet refreshDocumentActionNestedProperties = DocumentPropertyBuilder.build(new StringPropertyConfig.Builder("insightMessageDescription").setCardinality(2).setTokenizerType(0), 0, 0, builder, 0);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        // The set is copied into a new ArrayList and passed with false, the same way as for
        // runAction and devices.
        PropertyConfigParcel.DocumentIndexingConfigParcel refreshDocumentActionIndexing = new PropertyConfigParcel.DocumentIndexingConfigParcel(
                new ArrayList<>(refreshDocumentActionNestedProperties), false);
        // Names the nested schema "ContextualInsightData:PotentialAction" by string.
        // PotentialActionDataDocument is among the dependency classes.
        PropertyConfigParcel refreshDocumentActionConfig = new PropertyConfigParcel("refreshDocumentAction", 6, 2,
                "ContextualInsightData:PotentialAction", null, refreshDocumentActionIndexing, null, null, null);
        if (builder.built) {
            builder.properties = new ArrayList<>(builder.properties);
            builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
            builder.built = false;
        }
        String refreshDocumentActionName = refreshDocumentActionConfig.name;
        if (!propertyNames.add(refreshDocumentActionName)) {
            throw new IllegalSchemaException("Property defined more than once: " + refreshDocumentActionName);
        }
        // Adds the string properties contentCategory, scenario and locationName.
        builder.addProperty(ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(builder.properties,
                refreshDocumentActionConfig, "contentCategory", 2, 0), 0, 0, builder, "scenario").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        // locationName's config builder is handed to DocumentPropertyBuilder.build. The returned
        // set serves as the nested property list for devices.
        ArraySet devicesNestedProperties = DocumentPropertyBuilder.build(new StringPropertyConfig.Builder("locationName").setCardinality(2).setTokenizerType(0), 0, 0, builder, 0);
        // devices is the only property here checked and declared with cardinality 1; every other
        // one uses 2. It is also the only property read and written as an array of documents.
        Preconditions.checkArgumentInRange(1, 1, 3, "cardinality");
        PropertyConfigParcel.DocumentIndexingConfigParcel devicesIndexing = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(devicesNestedProperties), false);
        // The nested type string equals the SCHEMA_NAME of the IoT device factory,
        // "ContextualInsightData:IoTDevice".
        PropertyConfigParcel devicesConfig = new PropertyConfigParcel("devices", 6, 1, "ContextualInsightData:IoTDevice", null,
                devicesIndexing, null, null, null);
        if (builder.built) {
            builder.properties = new ArrayList<>(builder.properties);
            builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
            builder.built = false;
        }
        String devicesName = devicesConfig.name;
        if (!propertyNames.add(devicesName)) {
            throw new IllegalSchemaException("Property defined more than once: " + devicesName);
        }
        // devicesConfig is handed to DependencyCollector.collect with builder.properties. The set
        // it returns becomes runAction's nested property list.
        ArraySet runActionNestedProperties = DependencyCollector.collect(builder.properties, devicesConfig, 0);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        PropertyConfigParcel.DocumentIndexingConfigParcel runActionIndexing = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(runActionNestedProperties),
                false);
        PropertyConfigParcel runActionConfig = new PropertyConfigParcel("runAction", 6, 2, "ContextualInsightData:PotentialAction",
                null, runActionIndexing, null, null, null);
        if (builder.built) {
            builder.properties = new ArrayList<>(builder.properties);
            builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
            builder.built = false;
        }
        String runActionName = runActionConfig.name;
        if (!propertyNames.add(runActionName)) {
            throw new IllegalSchemaException("Property defined more than once: " + runActionName);
        }
        // runAction, the last property, is appended directly after its name check.
        builder.properties.add(runActionConfig);
        return builder.build();
    }

    /**
     * Lists PotentialActionDataDocument for the two actions and IoTDeviceDataDocument for devices,
     * along with AppDomainDataDocument.
     */
    @Override
    public List<Class<?>> getDependencyDocumentClasses() throws AppSearchException {
        return ClassListUtil.listOf(AppDomainDataDocument.class, PotentialActionDataDocument.class, IoTDeviceDataDocument.class);
    }
}
