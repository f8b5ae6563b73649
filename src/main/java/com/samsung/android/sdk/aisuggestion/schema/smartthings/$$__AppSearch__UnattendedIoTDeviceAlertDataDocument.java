/*
 * Converts UnattendedIoTDeviceAlertDataDocument objects to and from AppSearch GenericDocuments of
 * type ContextualInsightData:UnattendedIoTDeviceAlert, and declares that schema. The schema holds
 * schemaVersion, six strings and two nested ContextualInsightData:PotentialAction documents,
 * refreshDocumentAction and runAction. getSchema claims schemaVersion, refreshDocumentAction and
 * runAction in propertyNames, throwing IllegalSchemaException on a repeat, and passes the string
 * names through helper calls between those claims. fromGenericDocument builds the object through
 * its constructor, then assigns id, schemaVersion, refreshDocumentAction and contentCategory
 * directly. toGenericDocument reads the same fields back, mixing direct field access with getters.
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
import java.util.LinkedHashSet;
import java.util.List;

import helpers.ClassListUtil;
import helpers.DocumentPropertyBuilder;
import helpers.ClassListUtil;
import helpers.DocumentPropertyBuilder;


public final class $$__AppSearch__UnattendedIoTDeviceAlertDataDocument implements DocumentClassFactory {
    /**
     * Name stamped on every document from toGenericDocument and given to the schema builder.
     */
    public static final String SCHEMA_NAME = "ContextualInsightData:UnattendedIoTDeviceAlert";

    @Override // DocumentClassFactory
    public List<Class<?>> getDependencyDocumentClasses() throws AppSearchException {
        // PotentialActionDataDocument backs both nested action properties; both listed classes
        // have their schemas set alongside this one.
        return ClassListUtil.listOf(AppDomainDataDocument.class, PotentialActionDataDocument.class);
    }

    @Override // DocumentClassFactory
    public AppSearchSchema getSchema() throws AppSearchException {
        AppSearchSchema.Builder schemaBuilder = new AppSearchSchema.Builder(SCHEMA_NAME);
        schemaBuilder.setDescription("");
        // Confirms that cardinality 2 lies in the accepted 1–3 range before the first config is
        // made.
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
        PropertyConfigParcel schemaVersionConfig = new PropertyConfigParcel("schemaVersion", 2, 2, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
        // copy the builder's collections before changing them
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        // propertyNames collects each claimed name; ArraySet.add returns false for a repeat, which
        // selects the matching throw at the end.
        ArraySet propertyNames = schemaBuilder.propertyNames;
        String schemaVersionName = schemaVersionConfig.name;
        if (propertyNames.add(schemaVersionName)) {
            // Once schemaVersion is claimed, reasonDescription and insightMessageTitle pass
            // through the helper chain. The builder it returns gets cardinality 2 and tokenizer,
            // indexing and joinable types 0 before being added.
            schemaBuilder.addProperty(ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(schemaBuilder.properties, schemaVersionConfig, "reasonDescription", 2, 0), 0, 0, schemaBuilder, "insightMessageTitle").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
            // insightMessageDescription is set up as a string builder and passed to
            // DocumentPropertyBuilder.build with the schema builder; the set it returns becomes
            // refreshDocumentAction's nested-property list.
            ArraySet nestedProperties = DocumentPropertyBuilder.build(new StringPropertyConfig.Builder("insightMessageDescription").setCardinality(2).setTokenizerType(0), 0, 0, schemaBuilder, 0);
            Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
            // The collected names are copied into a new ArrayList, so later changes to
            // nestedProperties do not reach this indexing config.
            PropertyConfigParcel.DocumentIndexingConfigParcel documentPropertyConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList(nestedProperties), false);
            // refreshDocumentAction and runAction share the schema type
            // ContextualInsightData:PotentialAction, matching the PotentialActionDataDocument
            // dependency.
            PropertyConfigParcel refreshDocumentActionConfig = new PropertyConfigParcel("refreshDocumentAction", 6, 2, "ContextualInsightData:PotentialAction", null, documentPropertyConfig, null, null, null);
            if (schemaBuilder.built) {
                schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
                schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
                schemaBuilder.built = false;
            }
            String refreshDocumentActionName = refreshDocumentActionConfig.name;
            // A repeat claim of refreshDocumentAction skips every later property and ends in the
            // throw below.
            if (propertyNames.add(refreshDocumentActionName)) {
                // contentCategory and deviceName follow refreshDocumentAction through the same
                // helper chain, with the same cardinality and zero tokenizer, indexing and
                // joinable settings.
                schemaBuilder.addProperty(ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(schemaBuilder.properties, refreshDocumentActionConfig, "contentCategory", 2, 0), 0, 0, schemaBuilder, "deviceName").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
                // message is built the same way as insightMessageDescription, and its returned set
                // becomes runAction's nested-property list.
                ArraySet nestedProperties2 = DocumentPropertyBuilder.build(new StringPropertyConfig.Builder("message").setCardinality(2).setTokenizerType(0), 0, 0, schemaBuilder, 0);
                Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
                PropertyConfigParcel.DocumentIndexingConfigParcel documentPropertyConfig2 = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList(nestedProperties2), false);
                PropertyConfigParcel runActionConfig = new PropertyConfigParcel("runAction", 6, 2, "ContextualInsightData:PotentialAction", null, documentPropertyConfig2, null, null, null);
                if (schemaBuilder.built) {
                    schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
                    schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
                    schemaBuilder.built = false;
                }
                String runActionName = runActionConfig.name;
                if (propertyNames.add(runActionName)) {
                    // runAction is the final property, so the schema is built right after it is
                    // added.
                    schemaBuilder.properties.add(runActionConfig);
                    return schemaBuilder.build();
                }
                // Thrown only when runAction's name was already claimed.
                throw new IllegalSchemaException("Property defined more than once: " + runActionName);
            }
            throw new IllegalSchemaException("Property defined more than once: " + refreshDocumentActionName);
        }
        throw new IllegalSchemaException("Property defined more than once: " + schemaVersionName);
    }

    public String getSchemaName() {
        return SCHEMA_NAME;
    }

    @Override // DocumentClassFactory
    public GenericDocument toGenericDocument(Object obj) throws AppSearchException {
        return toGenericDocument((UnattendedIoTDeviceAlertDataDocument) obj);
    }

    @Override // DocumentClassFactory
    public UnattendedIoTDeviceAlertDataDocument fromGenericDocument(GenericDocument genericDocument, DocumentClassMappingContext documentClassMap) throws AppSearchException {
        GenericDocumentParcel documentMetadata = genericDocument.metadata;
        String namespace = documentMetadata.namespace;
        String id = documentMetadata.id;
        // A document without schemaVersion reads as 0.
        long propertyLong = genericDocument.getPropertyLong("schemaVersion");
        String[] propertyStringArray = genericDocument.getPropertyStringArray("reasonDescription");
        // message starts as null and is replaced only when the stored array holds a value.
        String message = null;
        // Each string keeps only its first stored value: ["Door open", "Light on"] gives "Door
        // open", while a missing or empty array gives null.
        String reasonDescription = (propertyStringArray == null || propertyStringArray.length == 0) ? null : propertyStringArray[0];
        String[] propertyStringArray2 = genericDocument.getPropertyStringArray("insightMessageTitle");
        String insightMessageTitle = (propertyStringArray2 == null || propertyStringArray2.length == 0) ? null : propertyStringArray2[0];
        String[] propertyStringArray3 = genericDocument.getPropertyStringArray("insightMessageDescription");
        String insightMessageDescription = (propertyStringArray3 == null || propertyStringArray3.length == 0) ? null : propertyStringArray3[0];
        GenericDocument propertyDocument = genericDocument.getPropertyDocument("refreshDocumentAction");
        // A missing refreshDocumentAction stays null; otherwise the nested document becomes a
        // PotentialActionDataDocument through documentClassMap.
        PotentialActionDataDocument potentialActionDataDocument = propertyDocument != null ? (PotentialActionDataDocument) propertyDocument.toDocumentClass(PotentialActionDataDocument.class, documentClassMap) : null;
        String[] propertyStringArray4 = genericDocument.getPropertyStringArray("contentCategory");
        String contentCategory = (propertyStringArray4 == null || propertyStringArray4.length == 0) ? null : propertyStringArray4[0];
        String[] propertyStringArray5 = genericDocument.getPropertyStringArray("deviceName");
        String deviceName = (propertyStringArray5 == null || propertyStringArray5.length == 0) ? null : propertyStringArray5[0];
        String[] propertyStringArray6 = genericDocument.getPropertyStringArray("message");
        if (propertyStringArray6 != null && propertyStringArray6.length != 0) {
            message = propertyStringArray6[0];
        }
        GenericDocument propertyDocument2 = genericDocument.getPropertyDocument("runAction");
        PotentialActionDataDocument potentialActionDataDocument2 = propertyDocument2 != null ? (PotentialActionDataDocument) propertyDocument2.toDocumentClass(PotentialActionDataDocument.class, documentClassMap) : null;
        // The constructor takes namespace, the three description strings, deviceName, message and
        // runAction. id, schemaVersion, refreshDocumentAction and contentCategory are not among
        // its arguments, so they are set on the fields right after.
        UnattendedIoTDeviceAlertDataDocument unattendedIoTDeviceAlertDataDocument = new UnattendedIoTDeviceAlertDataDocument(namespace, reasonDescription, insightMessageTitle, insightMessageDescription, deviceName, message, potentialActionDataDocument2);
        unattendedIoTDeviceAlertDataDocument.id = id;
        unattendedIoTDeviceAlertDataDocument.schemaVersion = propertyLong;
        unattendedIoTDeviceAlertDataDocument.refreshDocumentAction = potentialActionDataDocument;
        unattendedIoTDeviceAlertDataDocument.contentCategory = contentCategory;
        return unattendedIoTDeviceAlertDataDocument;
    }

    public GenericDocument toGenericDocument(UnattendedIoTDeviceAlertDataDocument unattendedIoTDeviceAlertDataDocument) throws AppSearchException {
        // namespace and id come straight from the fields that fromGenericDocument fills, so the
        // metadata survives a round trip.
        GenericDocument.Builder genericDocumentBuilder = new GenericDocument.Builder(unattendedIoTDeviceAlertDataDocument.namespace, unattendedIoTDeviceAlertDataDocument.id, SCHEMA_NAME);
        // schemaVersion is always written, so a restored object keeps the stored version instead
        // of defaulting to 0.
        genericDocumentBuilder.setPropertyLong("schemaVersion", unattendedIoTDeviceAlertDataDocument.schemaVersion);
        String reasonDescription = unattendedIoTDeviceAlertDataDocument.reasonDescription;
        // Each nullable field is written only when non-null, and a skipped field comes back as
        // null from fromGenericDocument.
        if (reasonDescription != null) {
            genericDocumentBuilder.setPropertyString("reasonDescription", reasonDescription);
        }
        String insightMessageTitle = unattendedIoTDeviceAlertDataDocument.insightMessageTitle;
        if (insightMessageTitle != null) {
            genericDocumentBuilder.setPropertyString("insightMessageTitle", insightMessageTitle);
        }
        String insightMessageDescription = unattendedIoTDeviceAlertDataDocument.insightMessageDescription;
        if (insightMessageDescription != null) {
            genericDocumentBuilder.setPropertyString("insightMessageDescription", insightMessageDescription);
        }
        PotentialActionDataDocument potentialActionDataDocument = unattendedIoTDeviceAlertDataDocument.refreshDocumentAction;
        if (potentialActionDataDocument != null) {
            genericDocumentBuilder.setPropertyDocument("refreshDocumentAction", GenericDocument.fromDocumentClass(potentialActionDataDocument));
        }
        String contentCategory = unattendedIoTDeviceAlertDataDocument.contentCategory;
        if (contentCategory != null) {
            genericDocumentBuilder.setPropertyString("contentCategory", contentCategory);
        }
        // deviceName, message and runAction are read through getters, while the earlier fields are
        // read directly.
        String deviceName = unattendedIoTDeviceAlertDataDocument.getDeviceName();
        if (deviceName != null) {
            genericDocumentBuilder.setPropertyString("deviceName", deviceName);
        }
        String message = unattendedIoTDeviceAlertDataDocument.getMessage();
        if (message != null) {
            genericDocumentBuilder.setPropertyString("message", message);
        }
        PotentialActionDataDocument runAction = unattendedIoTDeviceAlertDataDocument.getRunAction();
        if (runAction != null) {
            genericDocumentBuilder.setPropertyDocument("runAction", GenericDocument.fromDocumentClass(runAction));
        }
        return genericDocumentBuilder.build();
    }
}
