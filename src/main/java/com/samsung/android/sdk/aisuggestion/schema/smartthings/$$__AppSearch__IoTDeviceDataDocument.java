/*
 * Maps an IoT device record to and from an AppSearch GenericDocument, and declares the matching
 * schema "ContextualInsightData:IoTDevice". fromGenericDocument reads each property by its string
 * name and turns the nested deviceIcon document back into an ImageResourceDataDocument through the
 * mapping context. toGenericDocument writes the same names and skips null strings and a null icon.
 * The converters and getSchema must agree on every property name, because values are looked up
 * only by string. getDependencyDocumentClasses names the icon's document class as the one nested
 * type.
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
import com.samsung.android.sdk.aisuggestion.schema.core.ImageResourceDataDocument;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import helpers.DependencyCollector;
import helpers.ClassListUtil;
import helpers.DependencyCollector;


public final class $$__AppSearch__IoTDeviceDataDocument implements DocumentClassFactory {
    /**
     * Used as the schema type of every document toGenericDocument builds and as the name of the
     * schema in getSchema, so the two stay in step. The devices property of the energy-saving
     * suggestion schema refers to this same string.
     */
    public static final String SCHEMA_NAME = "ContextualInsightData:IoTDevice";

    /**
     * Namespace and id come from the document metadata, not from properties. Each string property
     * keeps only its first value, and a missing or empty array gives null: ["Lamp", "Spare"]
     * yields "Lamp". schemaVersion and the two flags are read as scalars, and GenericDocument
     * reads a missing long as 0 and a missing boolean as false. A stored false therefore looks the
     * same as an absent flag.
     */
    @Override
    public IoTDeviceDataDocument fromGenericDocument(GenericDocument genericDoc, DocumentClassMappingContext documentClassMap) throws AppSearchException {
        GenericDocumentParcel identifier = genericDoc.metadata;
        String namespace = identifier.namespace;
        String id = identifier.id;
        long schemaVersion = genericDoc.getPropertyLong("schemaVersion");
        GenericDocument deviceIconCopy = genericDoc.getPropertyDocument("deviceIcon");
        ImageResourceDataDocument deviceIcon = deviceIconCopy != null
                ? (ImageResourceDataDocument) deviceIconCopy.toDocumentClass(ImageResourceDataDocument.class, documentClassMap) : null;
        String[] deviceNameCopy = genericDoc.getPropertyStringArray("deviceName");
        String deviceName = deviceNameCopy != null && deviceNameCopy.length != 0 ? deviceNameCopy[0] : null;
        String[] deviceIdCopy = genericDoc.getPropertyStringArray("deviceId");
        String deviceId = deviceIdCopy != null && deviceIdCopy.length != 0 ? deviceIdCopy[0] : null;
        String[] roomNameCopy = genericDoc.getPropertyStringArray("roomName");
        String roomName = roomNameCopy != null && roomNameCopy.length != 0 ? roomNameCopy[0] : null;
        String[] descriptionCopy = genericDoc.getPropertyStringArray("description");
        String description = descriptionCopy != null && descriptionCopy.length != 0 ? descriptionCopy[0] : null;
        boolean isActivated = genericDoc.getPropertyBoolean("isActivated");
        boolean isNormalState = genericDoc.getPropertyBoolean("isNormalState");
        // Arguments follow the constructor's order. deviceName, deviceId, roomName and description
        // are all Strings, so swapping two of them would still compile and would silently exchange
        // their values.
        return new IoTDeviceDataDocument(namespace, id, schemaVersion, deviceIcon, deviceName, deviceId, roomName,
                description, isActivated, isNormalState);
    }

    /**
     * Called through the DocumentClassFactory interface. Any object that is not an
     * IoTDeviceDataDocument fails the cast with ClassCastException.
     */
    @Override
    public GenericDocument toGenericDocument(Object document) throws AppSearchException {
        return toGenericDocument((IoTDeviceDataDocument) document);
    }

    /**
     * Builds the stored form under the record's own namespace and id. Null strings and a null icon
     * are left unset instead of being written, and fromGenericDocument reads them back as null, so
     * null survives a round trip. schemaVersion and both flags are always written.
     */
    public GenericDocument toGenericDocument(IoTDeviceDataDocument dataClass) throws AppSearchException {
        GenericDocument.Builder builder = new GenericDocument.Builder(dataClass.getNamespace(), dataClass.getId(), SCHEMA_NAME);
        builder.setPropertyLong("schemaVersion", dataClass.getSchemaVersion());
        ImageResourceDataDocument deviceIcon = dataClass.getDeviceIcon();
        if (deviceIcon != null) {
            // The icon is converted through its own document class mapping. Its class is the one
            // getDependencyDocumentClasses returns.
            builder.setPropertyDocument("deviceIcon", GenericDocument.fromDocumentClass(deviceIcon));
        }
        String deviceName = dataClass.getDeviceName();
        if (deviceName != null) {
            builder.setPropertyString("deviceName", deviceName);
        }
        String deviceId = dataClass.getDeviceId();
        if (deviceId != null) {
            builder.setPropertyString("deviceId", deviceId);
        }
        String roomName = dataClass.getRoomName();
        if (roomName != null) {
            builder.setPropertyString("roomName", roomName);
        }
        String description = dataClass.getDescription();
        if (description != null) {
            builder.setPropertyString("description", description);
        }
        builder.setPropertyBoolean("isActivated", dataClass.isActivated());
        builder.setPropertyBoolean("isNormalState", dataClass.isNormalState());
        return builder.build();
    }

    public String getSchemaName() {
        return SCHEMA_NAME;
    }

    @Override
    public AppSearchSchema getSchema() throws AppSearchException {
        AppSearchSchema.Builder builder = new AppSearchSchema.Builder(SCHEMA_NAME);
        // Each property's cardinality and indexing type are range-checked before the
        // PropertyConfigParcel is made. For example cardinality 2 is checked against 1..3, and indexing
        // type 0 against 0..1.
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
        // schemaVersionConfig is never appended with properties.add here. It is handed to
        // DependencyCollector.collect together with builder.properties below.
        PropertyConfigParcel schemaVersionConfig = new PropertyConfigParcel("schemaVersion", 2, 2, null, null, null,
                new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
        // An already built builder copies its collections before it is changed again.
        if (builder.built) {
            builder.properties = new ArrayList<>(builder.properties);
            builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
            builder.built = false;
        }
        // This is the builder's own name set, fetched once and reused for every later property.
        // Each name added afterwards is checked against all earlier ones.
        ArraySet propertyNames = builder.propertyNames;
        String schemaVersionName = schemaVersionConfig.name;
        // ArraySet.add returns false for a name already present. That turns a duplicate into
        // IllegalSchemaException before anything else is registered for this property.
        if (!propertyNames.add(schemaVersionName)) {
            throw new IllegalSchemaException("Property defined more than once: " + schemaVersionName);
        }
        // Appends schemaVersion and returns the set of nested property paths for deviceIcon. Here
        // it is empty, and false is passed alongside it in PropertyConfigParcel.DocumentIndexingConfigParcel.
        ArraySet deviceIconNestedProperties = DependencyCollector.collect(builder.properties,
                schemaVersionConfig, 0);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        // The returned set is copied into a new ArrayList before it goes into the parcel, so later
        // changes to the set do not reach deviceIcon's indexing config.
        PropertyConfigParcel.DocumentIndexingConfigParcel deviceIconIndexing = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(deviceIconNestedProperties),
                false);
        // Refers to the nested schema only by its name string,
        // "ContextualInsightData:ImageResource". If that string does not match a registered
        // schema, documents in deviceIcon cannot be described.
        PropertyConfigParcel deviceIconConfig = new PropertyConfigParcel("deviceIcon", 6, 2, "ContextualInsightData:ImageResource",
                null, deviceIconIndexing, null, null, null);
        if (builder.built) {
            builder.properties = new ArrayList<>(builder.properties);
            builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
            builder.built = false;
        }
        String deviceIconName = deviceIconConfig.name;
        if (!propertyNames.add(deviceIconName)) {
            throw new IllegalSchemaException("Property defined more than once: " + deviceIconName);
        }
        // Adds the string properties deviceName, deviceId, roomName and description.
        builder.addProperty(ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(builder.properties,
                deviceIconConfig, "deviceName", 2, 0), 0, 0, builder, "deviceId").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        // The trailing setters apply cardinality 2, tokenizer 0, indexing 0 and joinable type 0 to
        // the config builder that createConfigured returns. builder.addProperty then appends the
        // built config.
        builder.addProperty(ConfigLogHelper.createConfigured(new StringPropertyConfig.Builder("roomName").setCardinality(2).setTokenizerType(0), 0, 0,
                builder, "description").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        // The booleans take no PropertyConfigParcel.IntegerIndexingConfigParcel, unlike schemaVersion. Only the property name, type
        // 4 and cardinality 2 are set.
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        PropertyConfigParcel isActivatedConfig = new PropertyConfigParcel("isActivated", 4, 2, null, null, null, null, null, null);
        if (builder.built) {
            builder.properties = new ArrayList<>(builder.properties);
            builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
            builder.built = false;
        }
        String isActivatedName = isActivatedConfig.name;
        if (!propertyNames.add(isActivatedName)) {
            throw new IllegalSchemaException("Property defined more than once: " + isActivatedName);
        }
        // Booleans are appended straight to builder.properties after the name check. The document
        // and string properties above go through helpers instead.
        builder.properties.add(isActivatedConfig);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        PropertyConfigParcel isNormalStateConfig = new PropertyConfigParcel("isNormalState", 4, 2, null, null, null, null, null,
                null);
        if (builder.built) {
            builder.properties = new ArrayList<>(builder.properties);
            builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
            builder.built = false;
        }
        String isNormalStateName = isNormalStateConfig.name;
        if (!propertyNames.add(isNormalStateName)) {
            throw new IllegalSchemaException("Property defined more than once: " + isNormalStateName);
        }
        // isNormalState is the last property; it is appended the same way as isActivated.
        builder.properties.add(isNormalStateConfig);
        // Returns the schema holding every property registered above. Both converters depend on
        // its names matching theirs exactly.
        return builder.build();
    }

    /**
     * deviceIcon is the only document-valued property here, so ImageResourceDataDocument is the
     * one class listed.
     */
    @Override
    public List<Class<?>> getDependencyDocumentClasses() throws AppSearchException {
        return ClassListUtil.listOf(ImageResourceDataDocument.class);
    }
}
